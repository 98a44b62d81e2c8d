/*
 * Lets a ViewModelProvider create ManageAccountViewModel with the injected LogoutRepository. A
 * requested class that is neither ManageAccountViewModel nor one of its supertypes makes create
 * throw IllegalStateException; otherwise the unchecked cast returns the new model.
 */
package app.manageaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.manageaccount.ManageAccountViewModel

class ManageAccountViewModelFactory(private val logoutRepository: LogoutRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ManageAccountViewModel::class.java)) {
            throw IllegalStateException("ViewModel Cannot be Casted")
        }

        return ManageAccountViewModel(logoutRepository) as T
    }
}
