package app.DALVELIA;

import android.location.Location;
import android.widget.TextView;

import java.util.List;

/**
 * Adds a fix to DummySpeed's recent samples, averages the speed over the last few and shows it,
 * with the position and the number of checks.
 */
class SpeedTrackerThread extends Thread {

    private static final double MPH_PER_METRE_PER_SECOND = 2.2369362920544;

    final DummySpeed dummySpeed;
    final Location moLocation;
    final long mlTime;

    SpeedTrackerThread(DummySpeed dummySpeed, Location location, long time) {
        this.dummySpeed = dummySpeed;
        moLocation = location;
        mlTime = time;
    }

    @Override
    public void run() {
        List<LocationSample> loStore = dummySpeed.moLocationStore;
        if (loStore == null) {
            return;
        }
        // The fix's own time, or the time of the check when the fix carries none.
        long llFixTime = moLocation.getTime() != 0 ? moLocation.getTime() : mlTime;
        LocationSample loSample = new LocationSample(moLocation, llFixTime);
        if (!loStore.isEmpty()) {
            loSample.distance = loStore.get(loStore.size() - 1).location.distanceTo(moLocation);
        }
        loStore.add(loSample);
        while (loStore.size() > DummySpeed.MAX_SPEEDS_IN_STORE) {
            loStore.remove(0);
            dummySpeed.initializeFirstLocationInStore();
        }

        List<LocationSample> loWindow = loStore.subList(Math.max(0, loStore.size() - DummySpeed.MAX_ITEMS_TO_GET_AVG), loStore.size());
        LocationSample loFirst = loWindow.get(0);
        double ldDistance = 0;
        for (int liIndex = 1; liIndex < loWindow.size(); liIndex++) {
            ldDistance += loWindow.get(liIndex).distance;
        }
        long llMillis = llFixTime - loFirst.time;
        dummySpeed.mdLastAvgSpeed = dummySpeed.mdCurrentAvgSpeed;
        dummySpeed.mdLastDistance = ldDistance;
        dummySpeed.mdCurrentLatitude = moLocation.getLatitude();
        dummySpeed.mdCurrentLongitude = moLocation.getLongitude();
        boolean lbHasSpeed = llMillis > 0;
        if (lbHasSpeed) {
            dummySpeed.mdCurrentAvgSpeed = ldDistance * 1000 / llMillis * MPH_PER_METRE_PER_SECOND;
        }

        dummySpeed.runOnUiThread(new ShowSpeedRunnable(lbHasSpeed));
    }

    /**
     * Shows the checks and the position, and the speed when there is one, on the UI thread.
     */
    class ShowSpeedRunnable implements Runnable {
        final boolean mbHasSpeed;

        ShowSpeedRunnable(boolean lbHasSpeed) {
            mbHasSpeed = lbHasSpeed;
        }

        public void run() {
            show(R.id.tvLocationCheck, "Checks: " + dummySpeed.miLocationCheck);
            show(R.id.tvLatitude, "Latitude: " + dummySpeed.mdCurrentLatitude);
            show(R.id.tvLongitude, "Longitude: " + dummySpeed.mdCurrentLongitude);
            if (mbHasSpeed) {
                show(R.id.tvSpeedMPH, String.format("%.1f mph", dummySpeed.mdCurrentAvgSpeed));
                show(R.id.tvSpeedKPH, String.format("%.1f km/h", dummySpeed.mdCurrentAvgSpeed * DummySpeed.KM_MULTIPLIER));
            }
        }
    }

    private void show(int aiViewId, String asText) {
        ((TextView) dummySpeed.findViewById(aiViewId)).setText(asText);
    }
}
