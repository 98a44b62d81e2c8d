package app.callback

/**
 * Registration slot for the offers pagers; it has no events of its own.
 */
interface OffersStateListener
