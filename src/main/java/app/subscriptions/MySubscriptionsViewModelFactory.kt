/*
 * Creates the subscriptions view model for a ViewModelProvider, giving it the repository passed in
 * at construction.
 */
package app.subscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talnotia.ui.activities.mysubscriptions.MySubscriptionsViewModel

class MySubscriptionsViewModelFactory(mMySubscriptionsRepositry: MySubscriptionsRepository) :
    ViewModelProvider.NewInstanceFactory() {

    private val repository: MySubscriptionsRepository = mMySubscriptionsRepositry

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only MySubscriptionsViewModel or one of its supertypes passes this check, and any other
        // requested class throws IllegalStateException.
        if (modelClass.isAssignableFrom(MySubscriptionsViewModel::class.java)) {
            return MySubscriptionsViewModel(
                repository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}
