package com.alvaza.app.idiom.core.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.b.a.a.o;
import com.alvaza.app.idiom.core.AppCore;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Gets one location fix from every enabled provider among GPS, network and passive. All fields are
 * shared between the request, the three listeners and the timer task. The first listener to
 * receive a fix cancels the timer, delivers it and unregisters all three listeners. If no fix
 * arrives within 20 seconds, the timer task unregisters them and reports the newest last-known
 * location, or null.
 */
public class LocationFinder {
    LocationManager locationManager;
    Timer  timer;
    LocationCallback callback;
    /**
     * These flags persist between calls. When isProviderEnabled throws, the flag keeps its earlier
     * value.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    boolean passiveEnabled = false;


    /**
     * Returns false only when no provider is enabled. When neither fine nor coarse permission is
     * granted it returns true, but registers no listener and starts no timer, so the callback is
     * never called.
     */
    public boolean requestLocation(Context cxt , LocationCallback callback) {

        this.callback = callback;

        if (locationManager == null)
            locationManager = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }


        try {
            passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gpsEnabled && !networkEnabled && !passiveEnabled)
            return false;

        if (ActivityCompat.checkSelfPermission(cxt, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(cxt, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // A minimum time of 0 and a distance of 0 ask for every update the provider produces.
        if (gpsEnabled)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gpsListener);
        if (networkEnabled)
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, networkListener);
        if (passiveEnabled)
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0f, passiveListener);

        // Falls back to the last known locations if no update arrives within 20 seconds
        timer = new o("\u200bcom.candy.app.idiom.core.location.MyLocation");
        // 20000 ms gives the 20-second window before the last-known fallback runs.
        timer.schedule(new LastKnownLocationTask(), 20000);
        return true;
    }

    /**
     * Cancels the timer and unregisters all three listeners, whichever of them were registered.
     */
    public void stopLocating() {
        timer.cancel();
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
        locationManager.removeUpdates(passiveListener);
    }

    /**
     * Runs on the timer's thread rather than the main thread, so the callback is invoked there
     * too.
     */
    class LastKnownLocationTask extends TimerTask {
        @Override
        public void run() {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);

            // Checks permission against the application context because the caller's context is
            // not stored. Without permission the task returns and never calls the callback.
            if (ActivityCompat.checkSelfPermission(AppCore.getInstance().getApplication(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(AppCore.getInstance().getApplication(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            Location net_loc = null, gps_loc = null , pass_loc = null;
            if (gpsEnabled)
                gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (networkEnabled)
                net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (passiveEnabled)
                pass_loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            // When all three fixes exist, the strictly newest by time is chosen. For example, with
            // gps 100, network 100 and passive 50, neither of the first two tests holds and the
            // passive fix is delivered.
            if (gps_loc != null && net_loc != null && pass_loc!=null) {
                if (gps_loc.getTime() > net_loc.getTime() && gps_loc.getTime() > pass_loc.getTime())
                    callback.onLocationFound(gps_loc);
                else if (net_loc.getTime() > gps_loc.getTime() && net_loc.getTime() > pass_loc.getTime())
                    callback.onLocationFound(net_loc);
                else
                    callback.onLocationFound(pass_loc);

                return;
            }

            // When at least one fix is missing, the order of preference is GPS, then network, then
            // passive.
            if (gps_loc != null) {
                callback.onLocationFound(gps_loc);
                return;
            }
            if (net_loc != null) {
                callback.onLocationFound(net_loc);
                return;
            }
            if (pass_loc != null) {
                callback.onLocationFound(pass_loc);
                return;
            }
            // Reports null when no last-known fix exists, so the callback must accept null.
            callback.onLocationFound(null );
        }
    }

    public abstract static class LocationCallback {
        public abstract void onLocationFound(Location loc);
    }


    /**
     * The first fix from any provider wins. Each listener cancels the timer, delivers the fix and
     * removes itself and the other two listeners.
     */
    LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocationFound(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);
        }

        // The provider and status callbacks are left empty because only the fix itself matters.
        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    LocationListener networkListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocationFound(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(passiveListener);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };  LocationListener passiveListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocationFound(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
}
