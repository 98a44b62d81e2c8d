/*
 * One handler receiving city, region and area names, their ids, and a closest point.
 */
package app.callback

interface AddressCallback {
    fun onAddressSaved(
        selectedCity: String,
        selectedRegion: String,
        selectedArea: String,
        cityId: String,
        regionId: String,
        areaId: String,
        closestPoint: String
    )
}
