package app.data

import io.reactivex.r_2
import u6.a_2

/**
 * Makes the stream it is applied to subscribe on a background scheduler and deliver its results on the Main (UI) Thread.
 */
fun <T> applyIoToMain() = r_2<T, T> { upstream ->
    upstream
        .subscribeOn(p7.a_2.b())
        .observeOn(a_2.a())
}
