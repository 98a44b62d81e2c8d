/*
 * ViewModelFactoryProvider.get builds this around a new OperationsHistoryRepository on every call,
 * and ViewModelProvider passes the requested class to create.
 */
package m2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.operationshistory.OperationsHistoryViewModel
import operationshistory.OperationsHistoryRepository

/**
 * Builds OperationsHistoryViewModel from the given repository and rejects any other ViewModel class.
 */
class ViewModelFactory(private val operationsHistoryRepository: OperationsHistoryRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The guard accepts the class itself or a supertype such as ViewModel. Any other class
        // throws before a view model is built.
        if (!modelClass.isAssignableFrom(OperationsHistoryViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        @Suppress("UNCHECKED_CAST")
        return OperationsHistoryViewModel(operationsHistoryRepository) as T
    }
}
