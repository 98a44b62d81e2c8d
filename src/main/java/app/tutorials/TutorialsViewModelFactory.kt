/*
 * Builds TutorialsViewModel instances for a ViewModelProvider, passing each one the repository
 * this factory was constructed with. Asking create for any other view model class throws
 * IllegalStateException instead of falling back to a no-argument constructor.
 */
package app.tutorials

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tutorial.TutorialsRepository

import com.talnotia.ui.activities.tutorials.TutorialsViewModel

class TutorialsViewModelFactory(
    private val mUserProfileRepositry: TutorialsRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        return when {
            isAssignableFrom(TutorialsViewModel::class.java) ->
                TutorialsViewModel(mUserProfileRepositry)
            else -> throw IllegalStateException("ViewModel cannot be casted")
        } as T
    }
}
