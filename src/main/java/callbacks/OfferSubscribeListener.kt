package callbacks

import app.callback.SevenFieldCallback

/**
 * Subscribe (or renew) tapped on an offer card. The card adapter's seven fields arrive in this
 * order.
 */
interface OfferSubscribeListener : SevenFieldCallback {
    fun onSubscribe(
        titleMessage: String,
        offeringId: String,
        offeringName: String,
        actionType: String,
        isBonusEnable: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String,
    )

    override fun onDataReceived(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, seventh: String) {
        onSubscribe(first, second, third, fourth, fifth, sixth, seventh)
    }
}
