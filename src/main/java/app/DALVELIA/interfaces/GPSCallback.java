package app.DALVELIA.interfaces;

import android.location.Location;

public interface GPSCallback {
    void onGPSUpdate(Location location);
}
