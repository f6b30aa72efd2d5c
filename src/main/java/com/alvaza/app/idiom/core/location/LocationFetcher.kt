package com.alvaza.app.idiom.core.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.lib.utils.EventLogger
import com.alvaza.app.idiom.core.AppCore

/**
 * LocationService over LocationFinder; the fix found is logged.
 */
class LocationFetcher : LocationService {
    private val finder = LocationFinder()

    override fun isLocationEnabled(): Boolean {
        // This reads the device setting only, not whether the app holds location permission.
        val manager = AppCore.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    override fun start() {
        finder.requestLocation(AppCore.getApplication(), object : LocationFinder.LocationCallback() {
            override fun onLocationFound(loc: Location?) {
                // Only whether a fix arrived is logged, never its coordinates; a null loc logs
                // "none".
                EventLogger.log("location", if (loc == null) "none" else "found")
            }
        })
    }
}
