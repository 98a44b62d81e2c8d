/*
 * Gives data-bound fragments a shared lifecycle: onCreateView inflates the subclass layout into a
 * binding, then onViewCreated fetches the view model from a provider and hands over to
 * onViewReady. isActivityScoped decides whether the view model lives in the host activity's store
 * or in the fragment's own, so activity-scoped fragments asking for the same class share one
 * instance. Both binding and view model are lateinit, so reading them before onCreateView or
 * onViewCreated throws. The ApiView callbacks are empty defaults for subclasses to override.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.ApiView
import com.talnotia.api.pojo.response.BaseResponse
import com.talnotia.bases.BaseViewModel

abstract class BaseFragment<F:ViewDataBinding,Factory:ViewModelProvider.NewInstanceFactory,V: BaseViewModel>: Fragment(),ApiView {

    lateinit var mFragmentViewDataBinding: F
    lateinit var mViewModel: V
    val binding: F get() = mFragmentViewDataBinding
    val viewModel: V get() = mViewModel

    private var isViewCreated:Boolean = false
    private var isViewDestroyed = false

    /**
     * Defaults to setupActivityScopedViewModel, so a subclass can override either one.
     */
    protected open fun isActivityScoped():Boolean = setupActivityScopedViewModel()
    protected abstract fun createViewModelFactory():Factory
    protected abstract fun getViewModelClass():Class<V>
    protected abstract fun getLayoutId():Int
    protected abstract fun onViewReady(view: View, savedInstanceState: Bundle?)
    protected open fun releaseResources() {}
    // Subclasses name their view model class, scope and setup steps in either of these forms.
    protected open fun setupActivityScopedViewModel(): Boolean = false
    protected open fun clearViews() {}
    protected open fun setupObservers() {}
    protected open fun initObservers() {}
    protected open fun initComponents() {}
    protected open fun initUi() {}
    protected open fun initUiEvents() {}
    protected open fun initViews() {}
    protected open fun hasDataBinding(): Boolean = true
    protected open fun isBindingEnabled(): Boolean = true
    private val keepViewModel:Boolean = true

    private var isReady: Boolean = true

    fun initViewModel() {
        // Share the view model with the host activity when activity scoped
        if(isActivityScoped()){
            // activity is null while the fragment is detached and the cast would then throw, so
            // this must run while the fragment is attached.
            mViewModel = ViewModelProviders.of(activity as FragmentActivity, createViewModelFactory()).get(getViewModelClass())
        } else {
            mViewModel = ViewModelProviders.of(this, createViewModelFactory()).get(getViewModelClass())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mFragmentViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        return mFragmentViewDataBinding.root
    }

    override fun onDestroyView() {
        this.isViewDestroyed = true
        this.isViewCreated = false

        // Subclass cleanup runs before unbind, so it can still reach the binding.
        releaseResources()
        mFragmentViewDataBinding.unbind()
        super.onDestroyView()
    }

    override fun hideLoading() {}
    override fun showLoading() {}

    override fun showMessage(msg: String) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is in place before onViewReady, so subclasses can use viewModel there.
        initViewModel()

        onViewReady(view, savedInstanceState)
        this.isViewCreated = true
        this.isViewDestroyed = false
    }

    override fun onError(e: Throwable) {}

    /**
     * Reports every response as handled by default.
     */
    override fun <T> handleResponse(response: BaseResponse<T>): Boolean {
        return true
    }
}
