/*
 * ViewModelProvider calls create with the class it needs. Each weekly view model it builds gets
 * the same AutoPaymentApi instance.
 */
package app.autopayment.weekly

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.fragment.newautopayment.weekly.WeeklyAutoPaymentViewModel

/**
 * The weekly schedule form's view-model factory, built around its AutoPaymentApi.
 */
class AutoPaymentRepository(private val autoPaymentApi: AutoPaymentApi) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when a supertype is requested, since isAssignableFrom checks the
        // requested class against the view model's class. Anything else throws
        // IllegalStateException.
        if (modelClass.isAssignableFrom(WeeklyAutoPaymentViewModel::class.java)) {
            return WeeklyAutoPaymentViewModel(autoPaymentApi) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}
