/*
 * Pairs a Location with a time; the constructor leaves distance at zero, for whoever fills the
 * sample in later.
 */
package app.DALVELIA;

import android.location.Location;

/**
 * One GPS fix kept by DummySpeed, with the metres covered since the sample before it.
 */
class LocationSample {

    final Location location;
    final long time;
    float distance;

    LocationSample(Location location, long time) {
        this.location = location;
        this.time = time;
    }
}
