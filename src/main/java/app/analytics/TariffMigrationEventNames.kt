/*
 * Constant event-name strings for tariff migration analytics; two of the four are private here.
 */
package app.analytics

object TariffMigrationEventNames {

    val tariffMigration: String = "tariff_migration"
    val migration: String = "migration"
    private val specialTariffMigration: String = "special_tariff_migration"
    private val subscription: String = "subscription"
}
