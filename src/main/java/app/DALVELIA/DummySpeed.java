/*
 * Shows a test screen that counts location updates and hands selected GPS fixes to a background
 * SpeedTrackerThread. onCreate creates a GpsManager, registers this activity as its GPSCallback
 * and starts listening. onGPSUpdate then shows an update counter and accepts at most one fix per
 * MIN_GPS_UPDATE_INTERVAL milliseconds. For a GPS-provider fix it starts a tracker only when none
 * is running. The tracker receives this activity, so package-visible fields such as
 * moLocationStore can be reached from it. finish drops the store, clears the callback and stops
 * listening.
 */
package app.DALVELIA;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.DALVELIA.interfaces.GPSCallback;
import app.DALVELIA.managers.GpsManager;

import java.util.LinkedList;

public class DummySpeed extends Activity implements GPSCallback {

    private static final String TAG = "DummySpeed";

    /**
     * Kilometres per mile; for example 10 miles times this gives 16.09344 km.
     */
    static final double KM_MULTIPLIER = 1.609344;

    /**
     * Milliseconds that must pass between two accepted fixes.
     */
    private static final long MIN_GPS_UPDATE_INTERVAL = 1500;

    private static final int WAIT_TO_START_GPSWATCHERSERVICE = 10000;

    private static final int BEARING_MAX_ANGLE_UPDATE = 45;

    static final int MAX_ITEMS_TO_GET_AVG = 3;

    static final int MAX_SPEEDS_IN_STORE = 6;

    private static final int MAX_GPS_NOT_UPDATE_TIME = 10000;

    private static final int MIN_SPEED_TO_CHECK = 1;

    /**
     * Used as a queue: poll takes the head sample.
     */
    LinkedList<LocationSample> moLocationStore;

    boolean mbIsFirstUpdate;

    /**
     * Wall-clock millis of the last accepted fix; 0 means none yet, so the first fix always passes
     * the interval check.
     */
    long lastTime;

    int miLocationCheck;

    int miUpdate;

    double mdLastLatitude;

    double mdLastLongitude;

    double mdCurrentLatitude;

    double mdCurrentLongitude;

    double mdLastAvgSpeed;

    double mdCurrentAvgSpeed;

    double mdLastDistance;

    String msLastSpeedStatus;

    private int miGpsNotUpdateCnt;

    private AppGlobalVariables moAppGlobalVariables;

    private GpsManager moGpsManager;

    private Thread moSpeedTracker;

    private boolean mbIsCarModeEnabled;

    private boolean mbIsTextingLimitEnabled;

    private double mdCarModeSpeedLimit;

    private double mdTextingSpeedLimit;

    private String msAppStopperIsRunningFor;

    private boolean mbIsGPSUpdate;

    private int miMessageDelay;

    private boolean mbIsCarModeMessageDelayOver;

    private long moCarModeMessageDelayOverAt;

    private long moLastTime;

    // This method initializes the components to display dummy speed in background
    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        TextView loTvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
        loTvHeaderTitle.setText(getString(R.string.TITLE_HOME));
        loTvHeaderTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
        Button loBtnBack = (Button) findViewById(R.id.btnBack);
        loBtnBack.setVisibility(View.GONE);
        findViewById(R.id.btnHome).setVisibility(View.GONE);
    }

    // Takes the first sample out of the store, resets its distance and puts it back in front
    final void initializeFirstLocationInStore() {
        // poll returns null on an empty store, and then nothing is put back.
        LocationSample loOldLocationSample = moLocationStore.poll();
        if (loOldLocationSample != null) {
            loOldLocationSample.distance = 0;
            // Reinserted at index 0, so the sample keeps its front position with its distance set
            // to zero.
            moLocationStore.add(0, loOldLocationSample);
        }
    }

    @Override
    public void finish() {
        // After the activity finishes, the store is dropped and lastTime is reset; the callback is
        // cleared before listening stops.
        super.finish();
        moLocationStore = null;
        lastTime = 0;
        if (moGpsManager != null) {
            moGpsManager.setGPSCallback(null);
            moGpsManager.stopListening();
        }
    }

    // Also when the screen is destroyed without finish, e.g. on rotation
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When finish ran first, this is a second stopListening call on the same manager.
        moGpsManager.stopListening();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature request before setContentView and setFeatureInt after it, as the custom
        // title requires.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dummy_speed);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        initializeComponent();
        // All tracking state is reset here, before the manager can deliver any update.
        mbIsFirstUpdate = true;
        lastTime = 0;
        miLocationCheck = 0;
        miUpdate = 0;
        moLocationStore = new LinkedList<LocationSample>();
        moGpsManager = new GpsManager(DummySpeed.this);
        moGpsManager.setGPSCallback(DummySpeed.this);
        // Listening starts last, once the store and the callback are in place.
        moGpsManager.startListening();
    }

    @Override
    public void onGPSUpdate(Location location) {
        miUpdate++;
        // Counts every callback, including those the interval check below drops.
        TextView loTextView = (TextView) findViewById(R.id.tvUpdate);
        loTextView.setText(miUpdate + "");
        long lCurrentTime = System.currentTimeMillis();
        // Math.abs keeps the gap positive if the clock moves back; with lastTime 10000, a fix at
        // 11000 (gap 1000) is skipped and one at 11600 (gap 1600) is accepted.
        long lTimeDelta = Math.abs(lCurrentTime - lastTime);
        if (lTimeDelta >= MIN_GPS_UPDATE_INTERVAL) {
            // Counts accepted fixes whatever their provider.
            ++miLocationCheck;
            lastTime = lCurrentTime;
            // Only GPS-provider fixes start a tracker; accepted fixes from other providers just
            // update lastTime and the counter.
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                // At most one tracker runs at a time; a fix that arrives while it is alive is
                // dropped, not queued.
                if (moSpeedTracker == null || moSpeedTracker.isAlive() == false) {
                    moSpeedTracker = new SpeedTrackerThread(DummySpeed.this, location,
                            lCurrentTime);
                    moSpeedTracker.start();
                }
            }
        }
    }
}
