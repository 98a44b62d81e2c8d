/*
 * Hands the repository it was built with to every RequestHelpViewModel it creates. create throws
 * IllegalStateException for any requested class that is neither RequestHelpViewModel nor one of
 * its supertypes.
 */
package app.requesthelp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.requesthelp.RequestHelpViewModel

class RequestHelpViewModelFactory(
    repository: RequestHelpRepository
)
    : ViewModelProvider.NewInstanceFactory() {

    private val repository: RequestHelpRepository = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(RequestHelpViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        @Suppress("UNCHECKED_CAST")
        return RequestHelpViewModel(repository) as T
    }
}
