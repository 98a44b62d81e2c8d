/*
 * Hands out TopupViewModel instances built on the one repository given to this factory, so each
 * view model it creates shares that TopupRepository; any other requested class throws
 * IllegalStateException.
 */
package app.topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.topup.TopupViewModel

class TopupViewModelFactory(private val mTopupRepositry: TopupRepository) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TopupViewModel::class.java)) {
            return TopupViewModel(mTopupRepositry) as T
        } else {
            throw IllegalStateException("ViewModel cannot be casted")
        }
    }
}
