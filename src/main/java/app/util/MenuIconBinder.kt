/*
 * Sets an ImageView's icon from a menu key, leaving the image unchanged for null, unknown or two
 * service keys.
 */
package app.util

import android.widget.ImageView
import com.nar.ecare.R

object MenuIconBinder {

    /**
     * Static, so Java callers can invoke MenuIconBinder.setMenuIcon directly.
     */
    @JvmStatic
    fun setMenuIcon(mView: ImageView, key: String?) {

        // A null key skips the lookup entirely, so the view keeps whatever image it already had.
        if (key != null)
            // Matching is exact and case-sensitive with no else branch; exchange and VAS keys are
            // matched only to do nothing, and special and supplementary offers share one drawable.
            when (key) {
                "topup_topup" ->
                    mView.setImageResource(R.drawable.ic_top_up)
                "topup_money_transfer" ->
                    mView.setImageResource(R.drawable.ic_money_transfer)
                "services_special_offers" ->
                    mView.setImageResource(R.drawable.ic_special_offers)
                "myaccount_my_subscriptions" ->
                    mView.setImageResource(R.drawable.ic_my_subscriptions)
                "myaccount_operations_history" ->
                    mView.setImageResource(R.drawable.ic_operations_history)
                "myaccount_usage_history" ->
                    mView.setImageResource(R.drawable.ic_usage_history)
                "services_exchange_service", "services_vas_services" -> {
                }
                "services_supplementary_offers" ->
                    mView.setImageResource(R.drawable.ic_special_offers)
                "services_free_sms" ->
                    mView.setImageResource(R.drawable.ic_free_sms)
                "topup_loan" ->
                    mView.setImageResource(R.drawable.ic_loan)


                "services_nar_tv" ->
                    mView.setImageResource(R.drawable.ic_nar_tv)
                "services_fnf" ->
                    mView.setImageResource(R.drawable.ic_fnf)
            }
    }
}
