package app.usage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.usagehistory.UsageHistoryViewModel

class UsageHistoryViewModelFactory(mUsageHistoryRepositry: UsageHistoryRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Every ViewModel this factory creates shares this one repository.
     */
    private val repository: UsageHistoryRepository = mUsageHistoryRepositry

    /**
     * Creates a new instance of the given `Class`.
     *
     * The derived class should call its corresponding
     * ViewModel constructor defined by the developer
     *
     * @param modelClass a `Class` whose instance is requested
     * @param <T>        The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches when modelClass is UsageHistoryViewModel or one of its supertypes; each call
        // builds a new instance.
        return when {
            modelClass.isAssignableFrom(UsageHistoryViewModel::class.java) -> {
                UsageHistoryViewModel(repository) as T
            }
            else -> {
                // Any other requested class fails here.
                throw IllegalStateException("ViewModel cannot be casted")
            }
        }
    }


}
