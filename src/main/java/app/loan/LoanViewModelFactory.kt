package app.loan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.loan.LoanViewModel

class LoanViewModelFactory(mLoanRepositry: LoanRepository) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Every ViewModel this factory creates shares this one repository.
     */
    private val repository: LoanRepository = mLoanRepositry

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
        // Matches when modelClass is LoanViewModel or one of its supertypes; each call builds a
        // new instance.
        return when {
            modelClass.isAssignableFrom(LoanViewModel::class.java) -> {
                LoanViewModel(repository) as T
            }
            else -> {
                // Any other requested class fails here.
                throw IllegalStateException("ViewModel cannot be casted")
            }
        }
    }
}
