/*
 * Builds a CardSelectionViewModelFactory that is wired to a new CardSelectionRepository on every
 * createFactory call.
 */
package app.cardselection

object CardSelectionFactoryProvider {

    private fun createRepository(): CardSelectionRepository {
        return CardSelectionRepository()
    }

    fun createFactory(): CardSelectionViewModelFactory {
        return CardSelectionViewModelFactory(
            createRepository()
        )
    }
}
