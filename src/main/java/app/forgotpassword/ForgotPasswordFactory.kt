package app.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel
import repositories.ForgotPasswordRepository

/**
 * Builds only ForgotPasswordViewModel with this repository; asking for any other ViewModel class
 * throws IllegalStateException. The activity and its three steps share one view model (the
 * fragments are activity scoped), so whichever asks first creates it.
 */
class ForgotPasswordFactory(mForgotPasswordRepository: ForgotPasswordRepository) : ViewModelProvider.NewInstanceFactory() {
    private val forgotPasswordRepository = mForgotPasswordRepository
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java))
            ForgotPasswordViewModel(this.forgotPasswordRepository) as T
        else
            throw IllegalStateException("ViewModel Cannot be Casted")
    }
}
