/*
 * One handler receiving a single non-null PlansItem, with no other context.
 */
package app.callback

import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.PlansItem

interface PlanCallback {
    fun onPlanSelected(item: PlansItem)
}
