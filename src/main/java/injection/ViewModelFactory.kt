/*
 * create tests the two classes in order. It builds each view model around a repository made on
 * that call, so no two view models share one.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.autopayment.AutoPaymentViewModel
import com.talnotia.ui.activities.newautopayment.NewAutoPaymentViewModel

/**
 * Builds the auto-payment list and new-schedule view models, each around a new repository.
 */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes match too, so asking for ViewModel itself yields an AutoPaymentViewModel.
        if (modelClass.isAssignableFrom(AutoPaymentViewModel::class.java)) {
            return AutoPaymentViewModel(AutoPaymentRepository()) as T
        }
        if (modelClass.isAssignableFrom(NewAutoPaymentViewModel::class.java)) {
            return NewAutoPaymentViewModel(NewAutoPaymentRepository()) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}

/**
 * ViewModelFactories.create and ViewModelFactoryProvider.get both return a new factory of this
 * same type.
 */
object ViewModelFactories {
    fun create() = ViewModelFactory()
}

object ViewModelFactoryProvider {
    fun get() = ViewModelFactory()
}
