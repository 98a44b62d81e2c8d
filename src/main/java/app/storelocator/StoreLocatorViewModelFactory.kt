/*
 * Supplies StoreLocatorViewModel instances that all share the one repository given when the
 * factory is built. Any requested class other than StoreLocatorViewModel or one of its supertypes
 * throws IllegalStateException.
 */
package app.storelocator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.storelocator.StoreLocatorViewModel

class StoreLocatorViewModelFactory(private val mStoreRepository: StoreLocatorRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StoreLocatorViewModel::class.java)) {
            return StoreLocatorViewModel(mStoreRepository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }

}
