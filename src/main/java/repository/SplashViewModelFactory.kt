/*
 * ViewModelProvider calls create with the requested class. The SplashRepository handed in, whose
 * only call is checkAppUpdate, goes into the SplashViewModel.
 */
package repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.splashactivity.SplashViewModel

/**
 * Builds only SplashViewModel with this repository; any other ViewModel class throws.
 */
class SplashViewModelFactory(private val splashRepository: SplashRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes match too, so asking for ViewModel itself returns a SplashViewModel.
        return if (modelClass.isAssignableFrom(SplashViewModel::class.java))
            SplashViewModel(splashRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
