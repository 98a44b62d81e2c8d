/*
 * Four handlers: start and finish take nothing, while loaded and updated each receive a
 * TariffsResponse.
 */
package app.callback

import com.talnotia.api.pojo.response.tariffsresponse.TariffsResponse

interface TariffsCallback {
    fun onTariffsStart()
    fun onTariffsFinish()
    fun onTariffsLoaded(response: TariffsResponse)
    fun onTariffsUpdated(response: TariffsResponse)
}
