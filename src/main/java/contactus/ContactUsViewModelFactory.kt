/*
 * Creates ContactUsViewModel for ViewModelProvider, giving every instance the same repository
 * passed to the constructor; other classes throw IllegalStateException.
 */
package contactus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.contactus.ContactUsViewModel

class ContactUsViewModelFactory(private val repository: ContactUsRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for ContactUsViewModel itself or any of its supertypes, such as
        // ViewModel.
        if (! modelClass.isAssignableFrom(ContactUsViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        return ContactUsViewModel(repository) as T
    }
}
