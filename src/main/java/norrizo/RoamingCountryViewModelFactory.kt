/*
 * Creates RoamingCountryViewModel for ViewModelProvider, handing every instance the one repository
 * given to the constructor; requests for unrelated classes throw IllegalStateException.
 */
package norrizo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.norrizo.RoamingCountryViewModel

class RoamingCountryViewModelFactory(private val repository: RoamingCountryRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is RoamingCountryViewModel or one of its supertypes,
        // such as ViewModel.
        if (! modelClass.isAssignableFrom(RoamingCountryViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        return RoamingCountryViewModel(repository) as T
    }
}
