/*
 * Creates RequestHelpSettingsViewModel for ViewModelProvider, passing every instance the single
 * repository supplied to the constructor; any unrelated class makes create throw
 * IllegalStateException.
 */
package requesthelp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.requesthelpsettings.RequestHelpSettingsViewModel

class RequestHelpSettingsViewModelFactory(private val repository: RequestHelpSettingsRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is RequestHelpSettingsViewModel or one of its
        // supertypes, such as ViewModel.
        if (! modelClass.isAssignableFrom(RequestHelpSettingsViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        return RequestHelpSettingsViewModel(repository) as T
    }
}
