/*
 * ViewModelProvider calls create with a class, and the branches are tried in order. A branch
 * matches only when its repository was passed in, so each factory from ViewModelFactoryProvider
 * serves one screen's view model.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.exchangeservice.ExchangeServiceViewModel
import com.talnotia.ui.activities.faq.FaqViewModel
import com.talnotia.ui.activities.fnf.FnFViewModel
import faq.FaqRepository
import repository.FnfRepository
import repository.ServiceRepository

/**
 * Builds FaqViewModel, ExchangeServiceViewModel or FnFViewModel from the repository it was given
 * and rejects any other ViewModel class.
 */
class ViewModelFactory(
    private val faqRepository: FaqRepository? = null,
    private val serviceRepository: ServiceRepository? = null,
    private val fnfRepository: FnfRepository? = null
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * isAssignableFrom also matches supertypes, so asking for ViewModel returns the first branch
     * whose repository is set.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            // Example: a factory made with only FaqRepository and asked for FnFViewModel reaches
            // else and throws.
            faqRepository != null && modelClass.isAssignableFrom(FaqViewModel::class.java) ->
                FaqViewModel(faqRepository) as T
            serviceRepository != null && modelClass.isAssignableFrom(ExchangeServiceViewModel::class.java) ->
                ExchangeServiceViewModel(serviceRepository) as T
            fnfRepository != null && modelClass.isAssignableFrom(FnFViewModel::class.java) ->
                FnFViewModel(fnfRepository) as T
            else -> throw IllegalStateException("ViewModel cannot be casted")
        }
    }
}
