package com.talnotia.bases

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.common.ApiView
import reactive.Disposable
import reactive.DisposableManager
import java.lang.ref.WeakReference

open class BaseViewModel: ViewModel() , LifecycleObserver{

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

    /**
     * Before attachView creates the manager, the disposable is silently dropped.
     */
    fun addDisposable(disposable: Disposable) {
        if (null != disposables) {
            disposables!!.add(disposable)
        }
    }

    fun attachView(view: ApiView) {
        viewRef = WeakReference(view)
        // The manager survives reattachment, and only the view reference is replaced.
        if (disposables == null) {
            disposables = DisposableManager()
        }
        view.getLifecycle().a(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {

    }

    /**
     * Subscriptions are cleared on every pause, so work must be restarted after resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        if (null != disposables) {
            disposables!!.clear()
        }
    }

    /**
     * Unregisters from the destroyed view's lifecycle. Nothing runs if the reference is already
     * gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun cleanup() {
        viewRef?.get()?.getLifecycle()?.c(this)
    }

    protected fun getView(): ApiView? {
        return if (null == viewRef) null else viewRef!!.get()
    }
}
