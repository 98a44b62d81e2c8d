package app.storelocator

import api.ApiClient
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import io.reactivex.Single

class StoreLocatorRepository {
    /**
     * Forwards to serverApi.getStoreDetail with no caching; each call returns that Single.
     */
    fun fetchStoreDetails(): Single<StoreLocatorResponse> {
        return ApiClient.instance.serverApi.getStoreDetail()
    }
}
