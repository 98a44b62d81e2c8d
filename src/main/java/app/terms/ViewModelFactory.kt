/*
 * TermsModule.createFactory builds one of these per call, each with its own TermsRepository.
 */
package app.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.termsandconditions.TermsAndConditionsViewModel

/**
 * Builds TermsAndConditionsViewModel from the given repository and rejects any other ViewModel class.
 */
class ViewModelFactory(private val repository: TermsRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for TermsAndConditionsViewModel or any supertype of it, such as ViewModel itself;
        // anything else throws.
        if (!modelClass.isAssignableFrom(TermsAndConditionsViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        @Suppress("UNCHECKED_CAST")
        return TermsAndConditionsViewModel(repository) as T
    }
}
