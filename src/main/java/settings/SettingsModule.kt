/*
 * Every call wraps a new repository in a new settings view-model factory.
 */
package settings

object SettingsModule {
    fun getViewModelFactory(): SettingsViewModelFactory {
        return SettingsViewModelFactory(createRepository())
    }

    private fun createRepository(): SettingsRepository {
        return SettingsRepository()
    }
}
