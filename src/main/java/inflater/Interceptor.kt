/*
 * An interceptor reads the chain's inflate request and may forward one through proceed.
 */
package inflater

import io.github.inflationx.viewpump.InflateResult

interface Interceptor {
    fun intercept(chain: Chain): InflateResult

    interface Chain {
        fun request(): InflateRequest

        fun proceed(request: InflateRequest): InflateResult
    }
}
