/*
 * Two handlers: one receives a non-null packs response, the other takes no arguments.
 */
package app.callback

import com.talnotia.api.pojo.response.internetpackresponse.InternetPacksResponse

interface InternetPacksCallback {
    fun onPacksLoaded(response: InternetPacksResponse)
    fun onPacksEmpty()
}
