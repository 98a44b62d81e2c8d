/*
 * Creates MainViewModel instances, and every one of them shares the single MainRepository passed
 * in.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.mainactivity.MainViewModel

class MainViewModelFactory(
    private val repository: MainRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =

        when {
            // isAssignableFrom also accepts supertypes such as ViewModel, while any other class
            // reaches the else branch and throws instead of casting.
            modelClass.isAssignableFrom(MainViewModel::class.java) -> {

                MainViewModel(repository) as T
            }
            else -> {
                throw IllegalStateException("ViewModel Cannot be Converted")
            }
        }
}
