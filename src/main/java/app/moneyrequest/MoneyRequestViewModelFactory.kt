/*
 * Hands the repository to MoneyRequestViewModel when that class is requested. Any class it cannot
 * satisfy gets an IllegalStateException instead of a view model.
 */
package app.moneyrequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.moneyrequest.MoneyRequestViewModel

/**
 * Creates [MoneyRequestViewModel] instances backed by the given repository.
 */
class MoneyRequestViewModelFactory(private val repository: MoneyRequestRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check asks whether a MoneyRequestViewModel fits modelClass, so a request for
        // ViewModel itself also passes.
        if (modelClass.isAssignableFrom(MoneyRequestViewModel::class.java)) {
            return MoneyRequestViewModel(repository) as T
        }
        throw  IllegalStateException("ViewModel cannot be casted")
    }

}
