package app.DALVELIA.managers;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.interfaces.GPSCallback;

/**
 * Wraps GPS location updates. The listening flag lives in AppGlobalVariables, so it is shared by
 * every instance in the process.
 */
public class GpsManager {
    private static final String       TAG                   = "GpsManager"; 
    private static final int          MIN_DISTANCE          = 0;
    public final static int           MIN_GPS_UPDATE_INTERVAL = 1500; //milisecond
    private LocationManager           moLocationManager     = null;
    private LocationListener          moLocationListener    = null;
    GPSCallback                       moGpsCallback         = null;
    private AppGlobalVariables        moAppGlobalVariables;
    public GpsManager (Context context){
        moAppGlobalVariables = (AppGlobalVariables) context.getApplicationContext();
        if (moLocationManager == null) {
            // Acquire a reference to the system Location Manager
            moLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        moLocationListener = new GpsLocationListener(this);
    }

    public GPSCallback getGPSCallback () {
        return moGpsCallback;
    }

    public boolean isGpsEnabled () {
        return moLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void setGPSCallback (GPSCallback gpsCallback) {
        moGpsCallback = gpsCallback;
    }

    /**
     * The shared flag keeps a second instance from registering while one is listening. A minimum
     * distance of 0 means any fix is delivered, at most every 1500 ms.
     */
    public void startListening () {
        if (!moAppGlobalVariables.mbIsListeningGPSUpdates) {
            moAppGlobalVariables.mbIsListeningGPSUpdates = true;
            moLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_GPS_UPDATE_INTERVAL, MIN_DISTANCE, moLocationListener);
        }
    }

    /**
     * Nulls the location manager and listener, so this instance cannot start again. The shared
     * flag is cleared even when no updates were registered.
     */
    public void stopListening () {
        try {
            if (moLocationManager != null && moLocationListener != null) {
                moLocationManager.removeUpdates(moLocationListener);
            }
            moLocationManager  = null;
            moLocationListener = null;
            moGpsCallback      = null;
            moAppGlobalVariables.mbIsListeningGPSUpdates = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
