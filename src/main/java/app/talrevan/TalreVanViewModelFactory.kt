package app.talrevan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.talrevan.TalreVanViewModel

class TalreVanViewModelFactory(private val talreVanRepository: TalreVanRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Only TalreVanViewModel, or a supertype of it, can be built; any other class throws
     * IllegalStateException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TalreVanViewModel::class.java)) {
            return TalreVanViewModel(talreVanRepository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }

}
