package repository

object ViewModelFactoryProvider {

    /**
     * Each call returns a new factory holding a new repository.
     */
    fun create(): ViewModelFactory {
        return ViewModelFactory(MoneyTransferRepository())
    }
}
