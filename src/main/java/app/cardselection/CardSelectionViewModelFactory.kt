/*
 * Hands the repository it was built with to every CardSelectionViewModel it creates. create throws
 * IllegalStateException for any requested class that is neither CardSelectionViewModel nor one of
 * its supertypes.
 */
package app.cardselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.cardselection.CardSelectionViewModel

class CardSelectionViewModelFactory(
    repository: CardSelectionRepository
)
    : ViewModelProvider.NewInstanceFactory() {

    private val repository: CardSelectionRepository = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(CardSelectionViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        @Suppress("UNCHECKED_CAST")
        return CardSelectionViewModel(repository) as T
    }
}
