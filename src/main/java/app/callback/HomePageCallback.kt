/*
 * Two handlers: one signals loading, the other receives the non-null home page response.
 */
package app.callback

import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse

interface HomePageCallback {
    fun onLoading()
    fun onHomePageLoaded(response: GetHomePageResponse)
}
