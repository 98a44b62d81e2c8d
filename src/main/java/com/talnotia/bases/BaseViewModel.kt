/*
 * Base view model that holds its ApiView weakly and groups RxJava subscriptions in a composite,
 * following the view's lifecycle as an observer. attachView must run first: it creates the
 * composite and registers the observer, and addDisposable silently drops anything added before
 * then. Pause clears the subscriptions but keeps the composite reusable, and onCleared disposes it
 * permanently.
 */
package com.talnotia.bases

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.common.ApiView
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable as DisposableManager
import java.lang.ref.WeakReference

open class BaseViewModel: ViewModel() , LifecycleObserver{

    /**
     * The reference is weak, so a model that outlives its activity does not keep that activity
     * from being collected.
     */
    @Volatile
    private var viewRef: WeakReference<ApiView>? = null
    protected var disposables: DisposableManager? = null
        private set

    override fun onCleared() {
        super.onCleared()
        if (null != disposables) {
            disposables!!.dispose()
        }
    }

    fun addDisposable(disposable: Disposable) {
        if (null != disposables) {
            disposables!!.add(disposable)
        }
    }

    fun attachView(view: ApiView) {
        viewRef = WeakReference(view)
        if (disposables == null) {
            disposables = DisposableManager()
        }
        view.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        if (null != disposables) {
            disposables!!.clear()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun cleanup() {
        viewRef?.get()?.lifecycle?.removeObserver(this)
    }

    protected fun getView(): ApiView? {
        // Returns null when no view was attached or the attached view has been collected.
        return if (null == viewRef) null else viewRef!!.get()
    }

    protected val view: ApiView?
        @JvmName("view") get() = getView()

    protected fun ApiView.showError(e: Throwable) = onError(e)
}
