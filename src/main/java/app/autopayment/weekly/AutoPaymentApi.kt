package app.autopayment.weekly

/**
 * The weekly schedule form's data source: the form hands its values to the hosting screen, which
 * sends them, so it calls nothing.
 */
class AutoPaymentApi
