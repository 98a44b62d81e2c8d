/*
 * Creates DailyAutoPaymentViewModel instances for ViewModelProvider, passing each one the
 * repository this factory was built with.
 */
package autopayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.fragment.newautopayment.daily.DailyAutoPaymentViewModel

class DailyAutoPaymentViewModelFactory(dailyAutoPaymentRepository: DailyAutoPaymentRepository) :
    ViewModelProvider.NewInstanceFactory() {
    private val repository = dailyAutoPaymentRepository

    /**
     * Any requested class assignable from DailyAutoPaymentViewModel gets a new instance cast to T;
     * any other class throws IllegalStateException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(DailyAutoPaymentViewModel::class.java))
            DailyAutoPaymentViewModel(repository) as T
        else
            throw IllegalStateException("ViewModel Cannot be Converted")
    }
}
