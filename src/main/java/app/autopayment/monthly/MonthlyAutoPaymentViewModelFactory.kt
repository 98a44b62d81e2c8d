/*
 * Creates the monthly auto-payment view model around the repository given to the factory, for
 * ViewModelProvider to call when the view model is requested.
 */
package app.autopayment.monthly

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.fragment.newautopayment.monthly.MonthlyAutoPaymentViewModel

class MonthlyAutoPaymentViewModelFactory(private val monthlyAutoPaymentRepository: MonthlyAutoPaymentRepository) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes for a supertype of the view model, such as ViewModel itself. Any
        // unrelated class throws.
        if (modelClass.isAssignableFrom(MonthlyAutoPaymentViewModel::class.java)) {
            return MonthlyAutoPaymentViewModel(monthlyAutoPaymentRepository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}
