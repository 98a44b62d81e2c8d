/*
 * RepositoryProvider.provideViewModelFactory builds this with a new OtpVerifyRepository on each
 * call, and ViewModelProvider passes the requested class to create.
 */
package repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.otpverifyactivity.OTPVerifyModel

/**
 * Builds OTPVerifyModel with this repository; any other ViewModel class throws.
 */
class OtpVerifyViewModelFactory(private val otpVerifyRepository: OtpVerifyRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes match too, so asking for ViewModel itself returns an OTPVerifyModel.
        return if (modelClass.isAssignableFrom(OTPVerifyModel::class.java))
            OTPVerifyModel(otpVerifyRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
