package app.tutorials

object TutorialsProvider {
    /**
     * Every call builds a new factory with a fresh repository; nothing is cached.
     */
    fun provideViewModelFactory() = TutorialsViewModelFactory(provideRepository())

    fun provideRepository() = UserProfileRepository()
}
