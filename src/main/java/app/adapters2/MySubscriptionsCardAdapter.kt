/*
 * Renders subscribed-offer cards in a RecyclerView. Each bind rebuilds the card's usage, attribute
 * and roaming rows from scratch. Button taps go through changeOffer, which reads the offer's
 * header again at tap time and passes it on to the view model.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nar.ecare.R
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions
import com.talnotia.api.pojo.response.mysubscriptions.response.UsageItem
import com.talnotia.ui.activities.mysubscriptions.MySubscriptionsViewModel
import ui.subscriptions.DetailPriceAttributesView
import ui.subscriptions.RoamingView
import ui.subscriptions.UsageViewItem

/**
 * Cards of the customer's subscribed offers (My subscriptions): name, validity, one usage row per
 * usage item (remaining of total, and the renewal date), the offer's attributes, its roaming
 * countries, and the renew / deactivate buttons the header allows ("1"). Renewing sends action
 * type "1", deactivating "3", through the view model; the screen shows the answer.
 * isRoaming with a selectedCountryName limits the roaming countries shown to that country.
 */
class MySubscriptionsCardAdapter(
    private val context: Context,
    private val offers: List<Subscriptions>,
    private val isRoaming: Boolean,
    private val selectedCountryName: String,
    private val selectedCountryFlag: String,
    private val isSpecialOffers: Boolean,
    private val viewModel: MySubscriptionsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The child views are looked up once for each holder, and later binds of a reused holder use
     * them again.
     */
    private class CardHolder(card: View) : RecyclerView.ViewHolder(card) {
        val offerNameTV: TextView = card.findViewById(R.id.offerNameTV)
        val validityLabel: TextView = card.findViewById(R.id.subscriptionValidityLabel)
        val validityValue: TextView = card.findViewById(R.id.subscriptionValidityValue)
        val usageLayout: LinearLayout = card.findViewById(R.id.subscriptionUsageLayout)
        val attributesLayout: LinearLayout = card.findViewById(R.id.subscriptionAttributesLayout)
        val roamingLayout: LinearLayout = card.findViewById(R.id.subscriptionRoamingLayout)
        val renewButton: Button = card.findViewById(R.id.renewButton)
        val deactivateButton: Button = card.findViewById(R.id.deactivateButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_my_subscriptions_card, parent, false))

    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates CardHolder.
        val card = holder as CardHolder
        // A null header gives null texts, no usage or attribute rows and both buttons hidden. Its
        // buttons also send nothing, because changeOffer returns early.
        val header = offers[position].header
        card.offerNameTV.text = header?.offerName
        card.validityLabel.text = header?.validityTitle
        card.validityValue.text = header?.validityValue

        // A reused holder still holds the previous card's rows, so each container is emptied
        // before it is filled. Without this, rows would pile up.
        card.usageLayout.removeAllViews()
        header?.usage?.forEach { card.usageLayout.addView(usageRow(it)) }

        card.attributesLayout.removeAllViews()
        header?.attributeList?.forEach { attribute ->
            val row = DetailPriceAttributesView(context)
            row.detailPriceAttributeViewItemLabel.text = attribute.title
            // A value of "5" with unit "GB" shows "5 GB". A null unit shows "5", and both null
            // show an empty text.
            row.detailPriceAttributeItemValue.text = listOfNotNull(attribute.value, attribute.unit).joinToString(" ")
            card.attributesLayout.addView(row)
        }

        card.roamingLayout.removeAllViews()
        // A country is kept when the card is not roaming, when no country name is selected, or
        // when its name is exactly equal to the selected one, with case counting. If isRoaming is
        // true and a name is selected, only countries with exactly that name remain.
        offers[position].details?.roamingDetails?.roamingDetailsCountriesList
            ?.filter { !isRoaming || selectedCountryName.isEmpty() || it.countryName == selectedCountryName }
            ?.forEach { country ->
                val row = RoamingView(context)
                row.detailsRoamingCountryLabel.text = country.countryName
                // The operator container is cleared, then gets one plain TextView for each
                // operator name.
                row.getroamingOperatorsLayout().removeAllViews()
                country.operatorList?.forEach { operator ->
                    row.getroamingOperatorsLayout().addView(TextView(context).apply { text = operator })
                }
                card.roamingLayout.addView(row)
            }

        // A button shows only when its flag is exactly "1". Any other value, including null, hides
        // it.
        card.renewButton.visibility = if (header?.btnRenew == "1") View.VISIBLE else View.GONE
        card.deactivateButton.visibility = if (header?.btnDeactivate == "1") View.VISIBLE else View.GONE
        // The listeners capture the position of this bind, and changeOffer looks that offer up
        // again when tapped.
        card.renewButton.setOnClickListener { changeOffer(position, "1") }
        card.deactivateButton.setOnClickListener { changeOffer(position, "3") }
    }

    /**
     * Builds one usage row. Both amounts are parsed as doubles, and a missing or non-numeric value
     * counts as 0.
     */
    private fun usageRow(usage: UsageItem): UsageViewItem {
        val row = UsageViewItem(context)
        val total = usage.totalUsage?.toDoubleOrNull() ?: 0.0
        val remaining = usage.remainingUsage?.toDoubleOrNull() ?: 0.0
        row.titleLeftAboveUsageProgress.text = usage.remainingTitle
        // For example, "2.5 / 10 GB". A missing part becomes empty and only the ends are trimmed,
        // so with no unit it reads "2.5 / 10".
        row.titleRightAboveUsageProgress.text = "${usage.remainingUsage ?: ""} / ${usage.totalUsage ?: ""} ${usage.unit ?: ""}".trim()
        row.usageProgressBar.max = 100
        // This is the remaining share as a whole percent, with the fraction dropped. Remaining 2.5
        // of 10 gives 25, and a total of 0 or one that cannot be parsed gives 0.
        row.usageProgressBar.progress = if (total > 0) (remaining * 100 / total).toInt() else 0
        row.titleLeftBelowUsageProgress.text = usage.activationDate
        row.titleRightBelowUsageProgress.text = usage.renewalDate
        row.titleLeftAboveRenewalProgress.text = usage.renewalTitle
        row.titleRightAboveRenewalProgress.text = usage.renewalDate
        return row
    }

    private fun changeOffer(position: Int, actionType: String) {
        // Null header fields are sent as empty strings, and the last argument is always "0".
        val header = offers[position].header ?: return
        viewModel.subscribeSupplementaryOffer(
            header.offerName ?: "", header.offeringId ?: "", actionType,
            header.loyaltyPoints ?: "", header.loyaltyBonusOnPurchase ?: "", "0"
        )
    }
}
