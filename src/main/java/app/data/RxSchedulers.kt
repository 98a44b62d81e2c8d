package app.data

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

object RxSchedulers {
/**
 * Makes the stream it is applied to subscribe on a background scheduler and deliver its results on the Main (UI) Thread.
 */
fun <T> applyIoToMain() = ObservableTransformer<T, T> { upstream ->
    upstream
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
}
