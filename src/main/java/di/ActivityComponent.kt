/*
 * ComponentFactory.createActivityComponent supplies the repository, a new LoginRepository on each
 * call, and ViewModelProvider passes the requested class to create.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.loginactivity.LoginViewModel

/**
 * The login screens' view-model factory: builds only LoginViewModel with this repository.
 */
class ActivityComponent(private val loginRepository: LoginRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself yields a
        // LoginViewModel.
        return if (modelClass.isAssignableFrom(LoginViewModel::class.java))
            LoginViewModel(loginRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
