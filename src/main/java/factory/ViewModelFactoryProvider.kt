package factory

import faq.FaqRepository

class ViewModelFactoryProvider {

    /**
     * Each call returns a new factory holding a new repository; nothing is shared.
     */
    fun viewModelFactory(): ViewModelFactory {
        return ViewModelFactory(FaqRepository())
    }

    companion object {
        val instance: ViewModelFactoryProvider by lazy { ViewModelFactoryProvider() }
    }
}
