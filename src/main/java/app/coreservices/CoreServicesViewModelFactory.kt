/*
 * Creates CoreServicesViewModel instances, and every one of them shares the single repository
 * passed in.
 */
package app.coreservices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.privedor.CoreServicesViewModel

class CoreServicesViewModelFactory(
    private val repository: CoreServicesRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts supertypes such as ViewModel itself, while any unrelated
        // class throws before the unchecked cast.
        if (!modelClass.isAssignableFrom(CoreServicesViewModel::class.java)) {

            throw IllegalStateException("ViewModel cannot be casted")
        }

        return CoreServicesViewModel(repository) as T
    }
}
