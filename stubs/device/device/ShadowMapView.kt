// A stand-in for Google Play services behind the map, for the JVM where Robolectric runs the app: Robolectric has
// no Play services, so a MapView never gets its map engine and getMapAsync never calls back. This Robolectric shadow
// of MapView hands the app's callback a real GoogleMap (the app keeps using the play-services-maps API) whose engine
// is a plain recorder: it keeps the markers added, drops them on clear(), and takes camera moves and settings
// without drawing anything. Registered by the tests with @Config(shadows = [ShadowMapView::class]); never by the app.
package device

import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {

    private val engine = MapEngine()

    /** The markers now on this view's map, in the order they were added. */
    val markers: List<MarkerOptions> get() = engine.markers

    /** Like Play services, answers later on the main thread with the view's map. */
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        installFactories()
        val map = GoogleMap(engine.proxy(IGoogleMapDelegate::class.java))
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /** The map engine: records markers; every other call is taken and answered with a neutral value. */
    private class MapEngine : InvocationHandler {
        val markers = mutableListOf<MarkerOptions>()

        fun <T> proxy(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), this))

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            when (method.name) {
                "addMarker" -> markers += args!![0] as MarkerOptions
                "clear" -> markers.clear()
                "toString" -> return "map stand-in"
                "equals" -> return proxy === args!![0]
                "hashCode" -> return System.identityHashCode(proxy)
            }
            val type = method.returnType
            return when {
                type == Boolean::class.javaPrimitiveType -> false
                type == Int::class.javaPrimitiveType -> 0
                type == Long::class.javaPrimitiveType -> 0L
                type == Float::class.javaPrimitiveType -> 0f
                type == Double::class.javaPrimitiveType -> 0.0
                type == IObjectWrapper::class.java -> ObjectWrapper.wrap(method.name)
                // UI settings, projection, a marker's own handle...: more of the same engine.
                type.isInterface -> proxy(type)
                else -> null
            }
        }
    }

    companion object {
        /** What MapsInitializer does on a device: gives the camera and icon factories their engine. */
        private fun installFactories() {
            val engine = MapEngine()
            CameraUpdateFactory.zza(engine.proxy(ICameraUpdateFactoryDelegate::class.java))
            BitmapDescriptorFactory.zza(engine.proxy(com.google.android.gms.internal.maps.zze::class.java))
        }
    }
}
