package app.callback

/**
 * Payment outcome as seven non-null strings; unused fields still need some String value.
 */
interface PaymentCallback {
    fun onPaymentResult(orderId: String, status: String, error: String, paymentId: String, reason: String, token: String, code: String)
}
