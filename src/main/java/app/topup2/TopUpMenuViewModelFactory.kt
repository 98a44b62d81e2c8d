/*
 * Creates TopUpMenuViewModel instances around the one TopUpRepository given at construction.
 * Requests for TopUpMenuViewModel or any supertype of it get a new instance, and any other class
 * is rejected with IllegalStateException.
 */
package app.topup2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.topupmenu.TopUpMenuViewModel

class TopUpMenuViewModelFactory(
    private val topUpRepository: TopUpRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress(
        "UNCHECKED_CAST"
    )
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TopUpMenuViewModel::class.java)) {
            return TopUpMenuViewModel(topUpRepository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}
