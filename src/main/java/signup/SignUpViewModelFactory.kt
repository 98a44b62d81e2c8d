/*
 * Builds SignUpViewModel instances with the repository this factory holds, and throws
 * IllegalStateException when asked for a class not assignable from SignUpViewModel.
 */
package signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.activities.signupactivity.SignUpViewModel

class SignUpViewModelFactory(mSignUpRepository: SignUpRepository) : ViewModelProvider.NewInstanceFactory() {
    private val signUpRepository = mSignUpRepository
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(SignUpViewModel::class.java))
            SignUpViewModel(this.signUpRepository) as T
        else
            throw IllegalStateException("ViewModel Cannot be Casted")
    }
}
