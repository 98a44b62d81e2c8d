package email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.activities.emailactivity.EmailViewModel

/**
 * Builds EmailViewModel instances that share the one repository passed in, and throws
 * IllegalStateException when asked for a class not assignable from EmailViewModel.
 */
class EmailViewModelFactory(mEmailRepositry: EmailRepository) : ViewModelProvider.NewInstanceFactory() {
    private val emailRepository = mEmailRepositry

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(EmailViewModel::class.java))
            EmailViewModel(this.emailRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
