package bonuses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.activities.elvatec.ElvaTecViewModel

/**
 * View-model factory of the bonus screens: builds ElvaTecViewModel over the given data source; any
 * other ViewModel class throws IllegalStateException.
 */
class BonusesRepository(private val bonusesRemoteDataSource: BonusesRemoteDataSource) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(ElvaTecViewModel::class.java))
            ElvaTecViewModel(bonusesRemoteDataSource) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }
}
