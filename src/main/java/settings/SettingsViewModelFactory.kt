/*
 * Creates SettingsViewModel around the injected repository and throws IllegalStateException for
 * any other class.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.settings.SettingsViewModel

class SettingsViewModelFactory(private val mSettingsRepository: SettingsRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The assignability check limits T to SettingsViewModel or a supertype, so the cast holds.
        return if (modelClass.isAssignableFrom(SettingsViewModel::class.java))
            SettingsViewModel(mSettingsRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
