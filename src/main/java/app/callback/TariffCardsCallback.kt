package app.callback

/**
 * Registration slot for the tariff cards; it has no events of its own.
 */
interface TariffCardsCallback
