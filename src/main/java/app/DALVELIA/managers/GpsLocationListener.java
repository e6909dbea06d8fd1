/*
 * Forwards location updates from Android's location service to whatever GPSCallback the given
 * GpsManager currently holds.
 */
package app.DALVELIA.managers;

import android.location.Location;
import android.location.LocationListener;

/**
 * Hands each location fix to the GpsManager's callback.
 */
public class GpsLocationListener implements LocationListener {

    final GpsManager moGpsManager;

    public GpsLocationListener(GpsManager gpsManager) {
        moGpsManager = gpsManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The callback is fetched again on every fix, so one set or cleared later takes effect at
        // once; with none set, the fix is simply dropped.
        if (moGpsManager.getGPSCallback() != null) {
            moGpsManager.getGPSCallback().onGPSUpdate(location);
        }
    }
}
