/*
 * Builds DataWithOutPackViewModel instances around the repository it was given and refuses every
 * other view-model class.
 */
package app.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.datawithoutpack.DataWithOutPackViewModel

class DataWithOutPackViewModelFactory(private val dataWithOutPackRepository: DataWithOutPackRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only for DataWithOutPackViewModel or its supertypes, so the unchecked cast to T
        // holds.
        return if (modelClass.isAssignableFrom(DataWithOutPackViewModel::class.java))
            DataWithOutPackViewModel(dataWithOutPackRepository) as T
        else
            throw IllegalStateException("ViewModel cannot be casted")
    }

}
