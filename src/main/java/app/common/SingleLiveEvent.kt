/*
 * A MutableLiveData that hands each set value to at most one observer. setValue raises a pending
 * flag, and each wrapped observer must atomically clear it before delivering, so re-observing
 * replays nothing.
 */
package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        hasActiveObservers()

        super.observe(owner) { t ->
            // Deliver only a value that has not been consumed yet
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    companion object
}
