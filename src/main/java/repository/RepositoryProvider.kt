package repository

import app.repository.SpecialOffersRepository

object RepositoryProvider {

    /**
     * Each call returns a new factory holding a new repository.
     */
    fun provideViewModelFactory(): OtpVerifyViewModelFactory {
        return OtpVerifyViewModelFactory(OtpVerifyRepository())
    }

    fun getInstance(): Repository = Repository(SupplementaryOffersRepository())

    val specialOffersRepository: SpecialOffersRepository
        get() = SpecialOffersRepository()
}
