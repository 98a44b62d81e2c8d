package app.torroren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.torroren.TorroRenViewModel

class TorroRenViewModelFactory(private val mTorroRenRepositry: TorroRenRepository) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom means a request for TorroRenViewModel or any supertype of it gets a
        // TorroRenViewModel; every other class throws.
        if (modelClass.isAssignableFrom(TorroRenViewModel::class.java)) {
            return TorroRenViewModel(mTorroRenRepositry) as T
        } else {
            throw IllegalStateException("ViewModel cannot be casted")
        }
    }
}
