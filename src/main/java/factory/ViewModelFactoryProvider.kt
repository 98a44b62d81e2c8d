package factory

import faq.FaqRepository
import repository.FnfRepository
import repository.ServiceRepository

class ViewModelFactoryProvider {

    /**
     * Each call returns a new factory holding a new repository; nothing is shared.
     */
    fun viewModelFactory(): ViewModelFactory {
        return ViewModelFactory(FaqRepository())
    }

    /**
     * A new factory holding a new FnfRepository, for the friends-and-family screen.
     */
    fun create(): ViewModelFactory {
        return ViewModelFactory(fnfRepository = FnfRepository())
    }

    companion object {
        val instance: ViewModelFactoryProvider by lazy { ViewModelFactoryProvider() }

        /**
         * A new factory holding a new ServiceRepository, for the exchange-service screen.
         */
        fun provide(): ViewModelFactory {
            return ViewModelFactory(serviceRepository = ServiceRepository())
        }
    }
}
