package app.callback

/**
 * A gift card's subscribe or renew tap: the confirmation message and the offer's fields, as seven non-null strings.
 */
interface PaymentCallback {
    fun onPaymentResult(message: String, offeringId: String, offerName: String, remember: String, enabledForLoyalty: String, loyaltyPoints: String, loyaltyBonusOnPurchase: String)
}
