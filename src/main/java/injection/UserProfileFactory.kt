/*
 * UserProfileInjection.provideFactory builds this with a new UserProfileRepository on every call,
 * and ViewModelProvider hands the requested class to create.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.userprofile.UserProfileViewModel
import repositories.UserProfileRepository

/**
 * Builds UserProfileViewModel with this repository; any other ViewModel class throws.
 */
class UserProfileFactory(private val userProfileRepository: UserProfileRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // UserProfileViewModel.
        return if (modelClass.isAssignableFrom(UserProfileViewModel::class.java))
            UserProfileViewModel(userProfileRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
