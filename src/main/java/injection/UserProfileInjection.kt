package injection

import repositories.UserProfileRepository

object UserProfileInjection {

    /**
     * Each call returns a new factory holding a new repository.
     */
    fun provideFactory(): UserProfileFactory {
        return UserProfileFactory(UserProfileRepository())
    }
}
