/*
 * Gives the view-model provider a MoneyTransferViewModel built around the one repository passed to
 * this factory. Asking for any other class ends in an exception.
 */
package repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.moneytransfer.MoneyTransferViewModel

/**
 * Builds MoneyTransferViewModel with this repository; any other ViewModel class throws.
 */
class ViewModelFactory(private val moneyTransferRepository: MoneyTransferRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype of MoneyTransferViewModel, such
        // as ViewModel itself.
        return if (modelClass.isAssignableFrom(MoneyTransferViewModel::class.java))
            MoneyTransferViewModel(moneyTransferRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
