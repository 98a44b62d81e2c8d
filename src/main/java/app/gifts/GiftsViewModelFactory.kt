/*
 * Creates GiftsViewModel instances around the single GiftsRepository given at construction, so
 * every view model it builds shares that repository. Requests for GiftsViewModel or any supertype
 * of it get a new GiftsViewModel, and any other class is rejected with IllegalStateException.
 */
package app.gifts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.gifts.GiftsViewModel

class GiftsViewModelFactory(
    private val giftsRepository: GiftsRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress(
        "UNCHECKED_CAST"
    )
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(GiftsViewModel::class.java)) {
            return GiftsViewModel(giftsRepository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}
