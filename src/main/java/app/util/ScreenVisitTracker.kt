/*
 * Reports a screen visit to the server when the given name appears in the session's predefined
 * screen list. trackScreenVisit scans that list and starts one request through the API client for
 * each matching entry. Both outcomes of a request only write to the log.
 */
package app.util

import app.api.ApiClient
import app.data.RxSchedulers
import app.session.AppSession
import com.talnotia.api.pojo.request.VisitScreen
import com.talnotia.api.pojo.response.screenvisit.ScreenVisitedResponse
import io.reactivex.disposables.Disposable

/**
 * Utility to report screen visits to the server for screens listed in the predefined data.
 */
object ScreenVisitTracker {

    val instance: ScreenVisitTracker get() = this

    /**
     * Another name callers use for trackScreenVisit.
     */
    fun trackScreenView(screenName: String) = trackScreenVisit(screenName)

    /**
     * Holds the subscription of the most recent request only.
     */
    private var visitSubscription: Disposable? = null

    /**
     * Checks cached predefined data for the screen and posts a Visit event
     * for each matching entry.
     */
    fun trackScreenVisit(screenName: String) {
        val predefined = AppSession.getPredefinedData()
        // Null when there is no predefined data, no bonus section or no data list, and then
        // nothing is reported.
        val screensFromServer = predefined?.bonus?.data
        if (screensFromServer != null) {
            // Every entry is checked. With a list of five where one matches, one request is sent
            // and four "Not visit" lines are logged, and duplicate matches send duplicate
            // requests.
            for (screen in screensFromServer) {
                if (screen.screenName == screenName) {
                    visitSubscription = ApiClient.getInstance()
                        .getServerApi()
                        .requestScreenVisited(VisitScreen(screenName))
                        .compose(RxSchedulers.applyIoToMain())
                        .subscribe(
                            { screenVisitedResponse: ScreenVisitedResponse -> onScreenVisitSuccess(screenName, screenVisitedResponse) },
                            { throwable: Throwable -> onScreenVisitError(screenName, throwable) }
                        )
                } else {
                    Logger.logKeyValue("ScreenVisit", "Not visit $screenName")
                }
            }
        } else {
            Logger.logKeyValue("ScreenVisit", "screensFromServer is Null")
        }
    }

    private fun onScreenVisitSuccess(screenName: String, response: ScreenVisitedResponse?) {
        Logger.logKeyValue("ScreenVisit", "Success $screenName")
    }

    private fun onScreenVisitError(screenName: String, throwable: Throwable) {
        Logger.logKeyValue("ScreenVisit", "fail $screenName - $throwable")
    }
}
