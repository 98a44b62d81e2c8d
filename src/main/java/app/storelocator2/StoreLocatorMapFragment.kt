/*
 * Shows stores from a shared view-model response as markers on a Google map. The user can narrow
 * the markers with city and category spinners, and the three stores nearest the device's last
 * known location are listed. onViewReady creates the MapView, requests the map asynchronously and
 * starts observing storeResult; the map is drawn by whichever of map readiness and the response
 * comes second. Each response draws markers, rebuilds the spinners and then asks the fused
 * location client for the last location, which sorts the response's own store list in place and
 * fills the nearest-store views. Spinner selections call filterStores, which rereads the current
 * response and redraws only the matching markers.
 */
package app.storelocator2

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.databinding.SpinnerMapBaseBinding
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.ui.base.BaseFragment
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import com.talnotia.api.pojo.response.storelocator.StoresItem
import com.talnotia.ui.activities.storelocator.StoreLocatorViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.nar.ecare.R
import androidx.core.content.ContextCompat as ContextColorCompat

class StoreLocatorMapFragment : BaseFragment<SpinnerMapBaseBinding, MainViewModelFactory, StoreLocatorViewModel>(),
    OnMapReadyCallback {
    override fun getViewModelClass(): Class<StoreLocatorViewModel> {
        return StoreLocatorViewModel::class.java
    }
    override fun createViewModelFactory(): MainViewModelFactory = MainProvider.createFactory()
    override fun getLayoutId(): Int = R.layout.layout_map_fragment

    /**
     * Assigned only in onViewReady, and only when the activity exists and is not finishing; the
     * lifecycle overrides below forward to it.
     */
    lateinit var mapView : MapView
    /**
     * Assigned in onMapReady; drawing code checks isMapReady first, since reading this property
     * before assignment throws.
     */
    lateinit var map: GoogleMap
    /**
     * Set once at the start of onMapReady and never cleared; showStoreMarkers and
     * showStoresFromResponse return at once while it is false.
     */
    private var isMapReady = false

    /**
     * Cleared at the start of each filterStores call and set when any store matches, so after the
     * loop it is true exactly when filteredList is non-empty.
     */
    private var hasFilteredStores = false


    /**
     * Created in onViewReady and read by fetchLastLocation for the device's last known position.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val locationRequestCode = 1001
    /**
     * Spherical law of cosines: the central angle in degrees is scaled by 60 * 1.1515 statute
     * miles and then by 1.609344 km a mile, so one degree of arc yields 111.19 km.
     */
    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val theta = lon1 - lon2
        var dist =
            Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2)) + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta))
        // For two identical points, rounding can leave the sum marginally above 1, where acos
        // returns NaN; the caller's toInt turns that into 0.
        dist = Math.acos(dist)
        dist = toDegrees(dist)
        // A quarter circle of 90 degrees gives 90 × 60 × 1.1515 × 1.609344 ≈ 10,007 km.
        dist = dist * 60 * 1.1515 * 1.609344
        return dist
    }

    private fun toRadians(deg: Double): Double {
        return deg * Math.PI / 180
    }

    private fun toDegrees(rad: Double): Double {
        return rad * 180 / Math.PI
    }
    /**
     * Returns -1f when StringUtils.isFloat rejects the text or toFloat still throws; callers place
     * the result straight into a LatLng, so such text would aim the camera at -1, -1.
     */
    private fun getFloatFromString(value: String): Float {
        try {

            return if (StringUtils.isFloat(value)) {
                value.toFloat()
            } else {

                -1f
            }
        } catch (e: NumberFormatException) {

            Logger.logError("float", "error:::" + e.message, "FloatFromStringTool", "getFloatFromString")

            return -1f
        }
    }

    // "All" in the active language, used as the filter sentinel
    private val localizedAllLabel: String
        get() = when (ProjectApplication.localeManager.getLanguage()) {
            "en" -> "All"
            "az" -> "Hamısı"
            else -> "Все"
        }
    /**
     * Fills the three nearest-store views from the first three entries of an already sorted list,
     * each as name, space, whole kilometres and "Km", and makes each view zoom the map to its
     * store. The caller guarantees at least three entries. A store 2.9 km away shows "2Km" because
     * toInt truncates rather than rounds.
     */
    private fun showNearestStores(list: ArrayList<StoresItem>, count: Int, currentLatLng: LatLng) {
        // TextView marquee scrolling runs only while the view is selected, so long names can
        // scroll if the layout uses marquee ellipsizing.
        binding.nearestStoreValuesTV.isSelected = true
        binding.nearestStoreValuesTV.text =
            list[0].store_name +
                    " " + distanceKm(
                list[0].latitude!!.toDouble(),
                list[0].longitude!!.toDouble(),
                currentLatLng.latitude,
                currentLatLng.longitude
            ).toInt() + "Km"

        // The listener reads list[0] when clicked, not when set, so it follows whatever order the
        // list has at that moment.
        binding.nearestStoreValuesTV.setOnClickListener {


            val selectedLatLng = LatLng(list[0].latitude!!.toDouble(), list[0].longitude!!.toDouble())
            // Zoom 15 is the same zoom used when only one store is focused.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15f))
        }

        binding.nearestStoreValues2TV.isSelected = true
        binding.nearestStoreValues2TV.text =
            list[1].store_name +
                    " " +distanceKm(
                list[1].latitude!!.toDouble(),
                list[1].longitude!!.toDouble(),
                currentLatLng.latitude,
                currentLatLng.longitude
            ).toInt() + "Km"


        binding.nearestStoreValues2TV.setOnClickListener {

            val selectedLatLng = LatLng(list[1].latitude!!.toDouble(), list[1].longitude!!.toDouble())
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15f))
        }

        binding.nearestStoreValues3TV.isSelected = true
        binding.nearestStoreValues3TV.text =
            list[2].store_name +
                    " " + distanceKm(
                list[2].latitude!!.toDouble(),
                list[2].longitude!!.toDouble(),
                currentLatLng.latitude,
                currentLatLng.longitude
            ).toInt() + "Km"


        binding.nearestStoreValues3TV.setOnClickListener {

            val selectedLatLng = LatLng(list[2].latitude!!.toDouble(), list[2].longitude!!.toDouble())
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15f))
        }

    }

    /**
     * Replaces all markers with the given stores, skipping any with a null latitude or longitude,
     * then moves the camera: to the bounds of all markers when more than one was placed, otherwise
     * to the first list entry.
     */
    private fun showStoreMarkers(list: ArrayList<StoresItem>) {
        if (!isMapReady) return

        // Clearing first makes each filter result replace the earlier markers instead of adding to
        // them.
        map.clear()
        var builder = LatLngBounds.Builder()
        // Receives the same points as builder; it is kept for the fallback in the catch block.
        var onlyOneMarkerLoc = LatLngBounds.Builder()
        var countSuccesfullMarkers : Int = 0
        for (store in list) {
            val lat: String = store.latitude ?: continue
            val lng: String = store.longitude ?: continue
            Logger.logKeyValue("location_","latitude = "+store.latitude+" ,  long = "+store.longitude+" city- = "+store.city)

            val loc = LatLng(lat.toDouble(), lng.toDouble())
            val markerOptions = MarkerOptions()
                .position(loc)
                .title(store.store_name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_icon)) // Custom icon

            onlyOneMarkerLoc.include(loc)

            map.addMarker(markerOptions)
            builder.include(LatLng(lat.toDouble(), lng.toDouble()))

            countSuccesfullMarkers ++
        }

        try {
            // A single point would give degenerate bounds, so one marker gets a fixed zoom
            // instead.
            if (countSuccesfullMarkers > 1) {
                // Move camera to fit all markers
                val bounds: LatLngBounds = builder.build()
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                // 30 is the padding in pixels kept between the outermost markers and the map edge.
                map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30))
            }else{
                // This branch reads list[0] even when that store was skipped: with stores [no
                // latitude, valid], one marker is placed, list[0].latitude!! throws, and the catch
                // shows the valid store's bounds; with no markers at all nothing moves.
                val f1: Float = getFloatFromString(list[0].latitude!!)
                val f2: Float = getFloatFromString(list[0].longitude!!)

                val coordinate: LatLng = LatLng(f1.toDouble(), f2.toDouble())
                map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15f))
            }

        } catch (e : Exception) {


            // newLatLngBounds throws if the map view has not been laid out yet; this retries with
            // the screen's size and zero padding. Without a marker there are no bounds to show.
            if (countSuccesfullMarkers > 0) {
                val bounds: LatLngBounds = onlyOneMarkerLoc.build()
                map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, 0))
            }


        }
    }

    /**
     * Called only from the location callback once at least three stores are known; reveals the
     * heading and the three value views.
     */
    private fun showNearestButtons() {



        binding.nearestStoreTV.visibility = View.VISIBLE
        binding.nearestStoreValuesTV.visibility =  View.VISIBLE
        binding.nearestStoreValues2TV.visibility = View.VISIBLE
        binding.nearestStoreValues3TV.visibility =  View.VISIBLE

    }
    /**
     * Sorts the given list in place by distance from the user, nearest first, and returns that
     * same list.
     */
    private fun sortByDistance(
        list: ArrayList<StoresItem>,
        userLatLng: LatLng
    ): ArrayList<StoresItem> {
        val sorted = ArrayList<StoresItem>()
        // Any exception, such as a null or non-numeric coordinate, is swallowed, and the list
        // comes back in whatever order the in-place sort had reached.
        try {
            list.sortWith(
                Comparator { first: StoresItem, second: StoresItem ->
                    val d1 = distanceMeters(
                        first.latitude!!.toDouble(),
                        first.longitude!!.toDouble(),
                        userLatLng.latitude,
                        userLatLng.longitude
                    )
                    val d2 = distanceMeters(
                        second.latitude!!.toDouble(),
                        second.longitude!!.toDouble(),
                        userLatLng.latitude,
                        userLatLng.longitude
                    )
                    if (d1 > d2) 1 else -1
                })


        } catch (ex: Exception) {
        }
        // The caller passes the response's own store list, so this reorders the view model's data
        // and later filters walk the stores in distance order.
        return list
    }
    /**
     * Location.distanceBetween writes the ellipsoidal distance in metres into results[0]; ordering
     * uses this measure while the shown kilometres come from the spherical distanceKm, so the two
     * can differ slightly.
     */
    private fun distanceMeters(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Float {
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, results)
        return results[0]
    }

    /**
     * Draws every store of a response; the camera rules match showStoreMarkers, but the camera
     * moves only when the response has a store list.
     */
    fun showStoresFromResponse(mapApiResponse: StoreLocatorResponse) {
        if (!isMapReady) return

        map.clear()
        val builder = LatLngBounds.Builder()
        // Gets the same points as builder; builder2 feeds the main camera move and builder the
        // fallback.
        val builder2 = LatLngBounds.Builder()
        var countSuccesfullMarkers : Int = 0

        // A null data or stores leaves the map cleared, with no markers and no camera move.
        mapApiResponse.data?.stores?.forEach { store ->
            val lat: String = store.latitude ?: return@forEach
            val lng: String = store.longitude ?: return@forEach
            val loc = LatLng(lat.toDouble(), lng.toDouble())

            val markerOptions = MarkerOptions()
                .position(loc)
                .title(store.store_name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_icon)) // Custom icon


            map.addMarker(markerOptions)
            builder.include(loc)

            builder2.include(LatLng(lat.toDouble(), lng.toDouble()))

            countSuccesfullMarkers ++
        }
        try {
            if (mapApiResponse.data?.stores != null) {

                if (countSuccesfullMarkers > 1) {
                    // Move camera to fit all markers
                    val bounds: LatLngBounds = builder2.build()
                    val width = resources.displayMetrics.widthPixels
                    val height = resources.displayMetrics.heightPixels
                    map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30))
                } else {
                    // As in showStoreMarkers, a first store without coordinates throws here and
                    // the catch shows the placed markers; zero markers move nothing.
                    val f1: Float = getFloatFromString(mapApiResponse.data!!.stores!![0].latitude!!)
                    val f2: Float = getFloatFromString(mapApiResponse.data!!.stores!![0].longitude!!)

                    val coordinate: LatLng = LatLng(f1.toDouble(), f2.toDouble())
                    map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15f))
                }
            }

        } catch (e : Exception) {


            if (countSuccesfullMarkers > 0) {
                val bounds: LatLngBounds = builder.build()
                map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, 0))
            }


        }
    }
    // Step 1: Get user location AFTER stores are loaded
    @SuppressLint("MissingPermission")
    fun fetchLastLocation(storeLocators: ArrayList<StoresItem>) {
        // Without fine-location permission nothing happens, so the nearest-store views keep their
        // layout visibility.
        var permission_granted =  (ContextColorCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)


        if (permission_granted) {
            // lastLocation yields null when the device has no recent fix; the let below then skips
            // everything.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                location?.let {

                    val currentLatLng: LatLng =
                        LatLng(location.latitude, location.longitude)

                    val sortedList: ArrayList<StoresItem> =
                        sortByDistance(
                            storeLocators,
                            currentLatLng
                        )

                    // Runs asynchronously, after the observer has already drawn markers and
                    // spinners. The three nearest are shown only when there are three stores.
                    if (sortedList.size >= 3) {
                        showNearestButtons()

                        // Distances shown are measured from the same location used for sorting.
                        showNearestStores(sortedList, 3, currentLatLng )
                    }


                }
            }

        }
    }

    // Step 3: Populate spinners
    fun setupFilterSpinners(mStoreListResponse: StoreLocatorResponse) {

        // After the when below, ALL equals localizedAllLabel in every language, which is the value
        // filterStores compares against.
        var ALL = localizedAllLabel
        when (ProjectApplication.localeManager.getLanguage()) {
            "ru" -> ALL = "Все"
            "en" -> ALL = "All"
            "az" -> ALL = "Hamısı"
        }

        // The label goes into the response's own city list at index 0, so position 0 of the
        // spinner is the All entry the listeners test for.
        val cities: ArrayList<String> = mStoreListResponse.data!!.city as ArrayList<String>
        cities.add(0, ALL)

        val categories: ArrayList<String> = mStoreListResponse.data!!.type as ArrayList<String>
        categories.add(0, ALL)

        val cityAdapter:ArrayAdapter<String> = ArrayAdapter<String>(requireContext(), R.layout.spinner_item, cities)
        cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.citySpinner.setAdapter(cityAdapter)
        binding.citySpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Position 0 maps to localizedAllLabel, other positions pass the shown city; the
                // category comes from the other spinner's current selection.
                val cityValue: String = binding.citySpinner.getItemAtPosition(pos).toString()
                filterStores(
                    if (pos == 0) localizedAllLabel else cityValue,
                    binding.categorySpinner.getSelectedItem().toString()
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        val categoryAdapter:ArrayAdapter<String> = ArrayAdapter<String>(requireContext(), R.layout.spinner_item, categories)
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.categorySpinner.setAdapter(categoryAdapter)
        binding.categorySpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Mirrors the city listener: only the changed spinner's position is checked
                // against 0, and the other value is read as shown.
                val cityValue: String = binding.citySpinner.getSelectedItem().toString()
                val categoryValue: String = binding.categorySpinner.getItemAtPosition(pos).toString()

                filterStores(
                    cityValue,
                    if (pos == 0) localizedAllLabel else categoryValue
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })


    }
    // Step 4: Filter function
    fun filterStores(city: String, category: String) {
        // Collects the stores matching both filters, where the All label (compared
        // case-insensitively) turns a filter off, then redraws markers for them or clears the map
        // when none match. Nearest-store views are left as they are.
        hasFilteredStores = false // Reset flag
        val ALL = localizedAllLabel // localized "All"
        // Requires a loaded response; the spinners that call this are filled only after one
        // arrived.
        val apiResponse:StoreLocatorResponse = viewModel.storeResult.value!!
        // With no store list the map is left unchanged.
        val stores = apiResponse.data!!.stores ?: return
        val filteredList: ArrayList<StoresItem> = ArrayList<StoresItem>()
        for (store in stores) {
            // If both filters are ALL, show all stores
            if (city.equals(ALL, ignoreCase = true) && category.equals(ALL, ignoreCase = true)) {
                filteredList.add(store)
                hasFilteredStores = true
            } else if (category.equals(ALL, ignoreCase = true)) {
                // Only city filter
                if (store.city?.contains(city) == true) {
                    // Unlike the All test, contains here is case-sensitive, so "north" would not
                    // match a city given as "North".
                    filteredList.add(store)
                    hasFilteredStores = true
                }
            } else if (city.equals(ALL, ignoreCase = true)) {
                // Only category filter
                if (store.type?.contains(category) == true) {
                    filteredList.add(store)
                    hasFilteredStores = true
                }
            } else {
                // Both city and type are specified
                if (store.city?.contains(city) == true && store.type?.contains(category) == true) {
                    filteredList.add(store)
                    hasFilteredStores = true
                }
            }
        }
        if (!hasFilteredStores) {
            filteredList.clear()
        }

        // An empty result clears the map rather than keeping the previous markers.
        if (filteredList.size > 0) {
            showStoreMarkers(filteredList)
        } else {
            if (!isMapReady) return
            map.clear()
        }
    }

    private fun observeStores() {
        // Bound to the view's lifecycle. Updates are ignored while the activity is finishing.
        viewModel.storeResult.observe(viewLifecycleOwner, object : Observer<StoreLocatorResponse?> {

            override fun onChanged(t: StoreLocatorResponse?) {
                if (activity != null && !activity!!.isFinishing) {
                    // A reply without a store list (a refused refresh) leaves the stores shown.
                    if (t?.data?.stores == null) {
                        return
                    }
                    // check currently location permission is granted or not
                    var permissionGranted =  (ContextColorCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
                    // Until onMapReady assigns map, reading it throws; the empty catch skips this
                    // step, and onMapReady sets the location layer itself.
                    try {
                    if (permissionGranted) {
                        if (map != null) {
                            // Enables the my-location button that onMapReady turns off, so it
                            // appears once a response arrives on a ready map with permission.
                            map.isMyLocationEnabled = true
                            map.getUiSettings().setMyLocationButtonEnabled(true)
                        }
                    } else {
                        if (map != null) {
                            map.isMyLocationEnabled = false
                        }
                    }
                    } catch (_: Exception) {

                    }
                    // Step 2: Show stores first
                    showStoresFromResponse(t!!)
                    // Markers and spinners are set up at once; the location lookup runs last
                    // because its result arrives later and reorders the list.
                    setupFilterSpinners(t!!)
                    fetchLastLocation(t!!.data!!.stores as ArrayList<StoresItem>)
                }
            }
        })
    }

    /**
     * MapView must receive the host's lifecycle calls, so each of these overrides forwards to it.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun releaseResources() {

    }



    /**
     * mapView.onCreate has to run before getMapAsync; onMapReady is called back later on the main
     * thread.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("map")

        // When the activity is missing or finishing, none of the map view, observer or location
        // client is set up.
        if(activity != null && !requireActivity().isFinishing) {
            mapView = view.findViewById(R.id.map)
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync(this)
            observeStores()

            // Initialize location client
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        }

    }

    /**
     * Marks the map ready, hides the my-location button, and turns the location layer on or off by
     * the current permission.
     */
    override fun onMapReady(map: GoogleMap?) {
        isMapReady = true
        map?.let {
            this.map = map!!
            map.getUiSettings().setMyLocationButtonEnabled(false)

            // check currently location permission is granted or not
           var permissionGranted =  (ContextColorCompat.checkSelfPermission(
                requireContext(),
               Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)


            if(permissionGranted) {


                map.isMyLocationEnabled = true
            }else{
                map.isMyLocationEnabled = false
            }
            // Stores that arrived before the map are drawn now.
            viewModel.storeResult.value?.let { showStoresFromResponse(it) }

           }

    }

    override fun isActivityScoped(): Boolean = true
}
