/*
 * Builds the tutorials view model factory around a new TutorialsRepository.
 */
package app.tutorials

import tutorial.TutorialsRepository

object TutorialsProvider {
    /**
     * Each call creates a new repository, so factories from separate calls share no repository
     * state.
     */
    fun provideViewModelFactory() = TutorialsViewModelFactory(provideRepository())

    fun provideRepository() = TutorialsRepository()
}
