/*
 * Creates ChangePasswordViewModel for ViewModelProvider, handing every instance the one repository
 * given to the constructor; requests for unrelated classes throw IllegalStateException.
 */
package changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.changepassword.ChangePasswordViewModel

class ChangePasswordViewModelFactory(private val repository: ChangePasswordRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is ChangePasswordViewModel or one of its supertypes,
        // such as ViewModel.
        if (! modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            throw IllegalStateException("ViewModel cannot be casted")
        }
        return ChangePasswordViewModel(repository) as T
    }
}
