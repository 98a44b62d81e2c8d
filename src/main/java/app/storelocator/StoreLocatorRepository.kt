package app.storelocator

import app.api.ApiClient
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import io.reactivex.Observable

class StoreLocatorRepository {
    /**
     * Forwards to serverApi.getStoreDetail with no caching; each call returns that Observable.
     */
    fun fetchStoreDetails(): Observable<StoreLocatorResponse> {
        return ApiClient.instance.serverApi.getStoreDetail()
    }
}
