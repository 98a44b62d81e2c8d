/*
 * Builds each ActivityComponent around a fresh LoginRepository; the object keeps no state.
 */
package di

object ComponentFactory {
    fun createActivityComponent(): ActivityComponent {
        return ActivityComponent(createRepository())
    }

    fun createRepository(): LoginRepository {
        return LoginRepository()
    }
}
