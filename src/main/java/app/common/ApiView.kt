/*
 * Lifecycle-aware screen contract: shows messages, toggles loading, judges BaseResponse results as
 * Boolean, and receives errors.
 */
package app.common

import androidx.lifecycle.LifecycleOwner
import com.talnotia.api.pojo.response.BaseResponse

interface ApiView : LifecycleOwner {

    fun showMessage(message: String)

    fun hideLoading()

    fun showLoading()

    fun <T> handleResponse(response: BaseResponse<T>): Boolean

    fun onError(throwable: Throwable)
}
