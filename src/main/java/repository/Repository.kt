/*
 * Repository is a ViewModelProvider factory. RepositoryProvider.getInstance builds a new one
 * around a new SupplementaryOffersRepository on every call.
 */
package repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersViewModel

/**
 * Makes the SupplementaryOffersViewModel that the supplementary offers screen and its tabs share.
 */
class Repository(private val repository: SupplementaryOffersRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes match too, so asking for ViewModel itself returns a
        // SupplementaryOffersViewModel, and any unrelated class throws.
        if (modelClass.isAssignableFrom(SupplementaryOffersViewModel::class.java)) {
            return SupplementaryOffersViewModel(repository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}
