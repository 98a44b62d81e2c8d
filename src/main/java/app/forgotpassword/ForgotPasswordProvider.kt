package app.forgotpassword

import repositories.ForgotPasswordRepository

/**
 * Every factory gets a fresh repository; nothing is cached or shared between calls. The activity
 * reads `factory`, the step fragments call createFactory(); both give a new factory.
 */
object ForgotPasswordProvider {
    val factory: ForgotPasswordFactory
        get() = createFactory()

    fun createFactory(): ForgotPasswordFactory {
        return ForgotPasswordFactory(createRepository())
    }

    fun createRepository(): ForgotPasswordRepository {
        return ForgotPasswordRepository()
    }
}
