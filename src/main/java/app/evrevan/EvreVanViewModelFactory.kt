/*
 * Builds EvreVanViewModel instances for the lifecycle library, passing each the same repository,
 * which the base no-argument factory cannot do.
 */
package app.evrevan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.activities.evrevan.EvreVanViewModel

class EvreVanViewModelFactory constructor(evreVanRepositry: EvreVanRepository) :
    ViewModelProvider.NewInstanceFactory() {
    private val repository =  evreVanRepositry

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =

        when(modelClass.isAssignableFrom(EvreVanViewModel::class.java)) {
            true -> EvreVanViewModel(repository) as T
            else -> throw IllegalStateException("ViewModel cannot be casted")
    }
}
