package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.faq.FaqViewModel
import faq.FaqRepository

/**
 * Builds FaqViewModel from the given repository and rejects any other ViewModel class.
 */
class ViewModelFactory(private val faqRepository: FaqRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(FaqViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        @Suppress("UNCHECKED_CAST")
        return FaqViewModel(faqRepository) as T
    }
}
