package app.callback

/**
 * Registration slot for the my-subscriptions pager; it has no events of its own.
 */
interface SubscriptionsAdapterUpdateCallback
