/*
 * Robolectric tests of DisabledNotification, the notice shown while calling or texting is blocked,
 * of its EmergencyCall dialog, and of DummySpeed, which turns GPS fixes into speed. Tests drive
 * screens through AppRun and read text, started intents and dialogs back from Robolectric's
 * shadows. The helpers below supply the steps: notice opens one notice type, savedEarlier makes
 * settings come from storage, tap clicks buttons by text, fix injects a location and await waits
 * for it to be processed.
 */
package app.DALVELIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.DALVELIA.billing.subscribe.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @After
    public void revokePurchases() {
        // null empties the billing helper's static grants so none carry into the next test.
        IabHelper.grantPurchase(null);
    }

    /**
     * DisabledType picks the notice: "calling_disabled" gives Calling Disabled and
     * "disabled_notification" gives Texting Disabled.
     */
    static Activity notice(String asType) {
        return AppRun.start(DisabledNotification.class,
                new Intent(AppRun.app(), DisabledNotification.class).putExtra("DisabledType", asType));
    }

    /** Settings saved by an earlier run of the app: this process, started by the watcher, has loaded none. */
    static void savedEarlier() {
        // The setup is written first and only then blanked in memory, so any value the screen
        // shows must be loaded from storage; after this the notice shows the saved "Sam" rather
        // than "Child", which it shows with no setup.
        AppRun.saveSetup();
        AppGlobalVariables loGlobals = AppRun.globals();
        loGlobals.mbIsConfigAvailable = false;
        loGlobals.setChildName(null);
        loGlobals.setParentNumber1(null);
        loGlobals.setParentNumber2(null);
    }

    static void tap(View aoView, String asText) {
        // Depth-first: every Button whose text equals asText is clicked, duplicates too, and no
        // match fails silently. AppRun.idle() runs after each visited view, leaves included.
        if (aoView instanceof Button && ((Button) aoView).getText().toString().equals(asText)) {
            aoView.performClick();
        } else if (aoView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) aoView).getChildCount(); i++) {
                tap(((ViewGroup) aoView).getChildAt(i), asText);
            }
        }
        AppRun.idle();
    }

    static String text(Activity aoActivity, int aiId) {
        return ((TextView) aoActivity.findViewById(aiId)).getText().toString();
    }

    @Test
    public void disabledNoticeShowsTypeAndNameClosesOnNormalAndBackGoesHome() throws Exception {
        // The watcher starts the notice, and the app asks for no run-time permission (API 23+).
        assertTrue(AppRun.app().getPackageManager().getActivityInfo(
                new ComponentName(AppRun.app(), DisabledNotification.class), 0).exported);
        assertTrue(AppRun.app().getApplicationInfo().targetSdkVersion < 23);
        Activity loCalling = notice("calling_disabled");
        String lsScreen = AppRun.screen(loCalling);
        assertTrue(lsScreen, lsScreen.contains("Calling Disabled\n"));
        assertTrue(lsScreen, lsScreen.contains("Child, calling is disabled while you are driving."));
        // The notice closes on an app-wide "normal" broadcast; idling lets the receiver run before
        // isFinishing is read.
        AppRun.app().sendBroadcast(new Intent("normal"));
        AppRun.idle();
        assertTrue(loCalling.isFinishing());

        savedEarlier();
        Activity loTexting = notice("disabled_notification");
        lsScreen = AppRun.screen(loTexting);
        assertTrue(lsScreen, lsScreen.contains("Texting Disabled\n"));
        assertTrue(lsScreen, lsScreen.contains("Sam, Texting is disabled while you are driving."));
        // Back does more than finish: it starts the home screen, seen as a MAIN intent with the
        // HOME category.
        loTexting.onBackPressed();
        Intent loHome = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, loHome.getAction());
        assertTrue(loHome.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void emergencyCallListsParentNumbersAndCallsTheTappedRow() throws Exception {
        savedEarlier();
        Activity loNotice = notice("calling_disabled");
        tap(loNotice.getWindow().getDecorView(), "Emergency Call");
        Dialog loDialog = ShadowDialog.getLatestDialog();
        assertTrue(loDialog instanceof EmergencyCall && loDialog.isShowing());
        ListView loList = loDialog.findViewById(R.id.lvEmergencyNumbers);
        assertEquals(2, loList.getChildCount());
        String[] laNumbers = { "555-0101", "555-0102" };
        for (int i = 0; i < 2; i++) {
            View loRow = loList.getChildAt(i);
            assertEquals(laNumbers[i], ((TextView) loRow.findViewById(R.id.tvPhoneNumber)).getText().toString());
            // The row and its call icon must each dial the row's number with ACTION_CALL, read
            // from the next started activity.
            for (View loTarget : new View[] { loRow, loRow.findViewById(R.id.ivCallIcon) }) {
                loTarget.performClick();
                Intent loCall = shadowOf(AppRun.app()).getNextStartedActivity();
                assertEquals(Intent.ACTION_CALL, loCall.getAction());
                assertEquals("tel:" + laNumbers[i], loCall.getDataString());
            }
        }
        // Rows made again, fresh or recycled, show their own position's number.
        View loRow = loList.getAdapter().getView(1, null, loList);
        assertEquals("555-0102", ((TextView) loRow.findViewById(R.id.tvPhoneNumber)).getText().toString());
        loRow = loList.getAdapter().getView(0, loRow, loList);
        assertEquals("555-0101", ((TextView) loRow.findViewById(R.id.tvPhoneNumber)).getText().toString());
    }

    /**
     * alTime is in milliseconds and is also set as elapsed-realtime nanoseconds (times 1,000,000),
     * so both clocks agree.
     */
    static void fix(Activity aoSpeed, double adLatitude, long alTime) {
        Location loFix = new Location(LocationManager.GPS_PROVIDER);
        loFix.setLatitude(adLatitude);
        loFix.setLongitude(-75);
        loFix.setTime(alTime);
        loFix.setElapsedRealtimeNanos(alTime * 1_000_000);
        shadowOf((LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loFix);
        AppRun.idle();
    }

    static void await(Activity aoSpeed, String asChecks) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, until the check text matches and no
        // SpeedTrackerThread is alive, so the other fields are final when read. The assert then
        // reports the last text on a timeout.
        for (int i = 0; i < 500 && (!text(aoSpeed, R.id.tvLocationCheck).equals(asChecks)
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof SpeedTrackerThread)); i++) {
            Thread.sleep(10);
            AppRun.idle();
        }
        assertEquals(asChecks, text(aoSpeed, R.id.tvLocationCheck));
    }

    @Test
    public void speedScreenCountsFixesAndShowsSpeedUntilLeft() throws Exception {
        tap(AppRun.home().getWindow().getDecorView(), "Speed");
        DummySpeed loSpeed = (DummySpeed) AppRun.next();
        assertTrue(AppRun.globals().mbIsListeningGPSUpdates);

        fix(loSpeed, 40, 1_000_000);
        await(loSpeed, "Checks: 1");
        // One processed fix leaves no earlier fix to measure from, so no speed is shown yet.
        assertEquals("", text(loSpeed, R.id.tvSpeedMPH));
        // Within 1.5 s of the last processed fix: counted, not processed.
        loSpeed.lastTime = System.currentTimeMillis();
        fix(loSpeed, 40.0003, 1_002_000);
        assertEquals("2", text(loSpeed, R.id.tvUpdate));
        loSpeed.lastTime = 0;
        fix(loSpeed, 40.0009, 1_005_000);
        await(loSpeed, "Checks: 2");
        assertEquals("3", text(loSpeed, R.id.tvUpdate));

        Location loA = new Location("a");
        loA.setLatitude(40);
        loA.setLongitude(-75);
        Location loB = new Location("b");
        loB.setLatitude(40.0009);
        loB.setLongitude(-75);
        // Speed runs from fix 1 to fix 3, since the skipped fix 2 is no base. 0.0009 degrees of
        // latitude is about 100 m, and over 5 s that is about 20 m/s; times 2.2369362920544 it
        // gives about 44.7 mph, and times 1.609344 about 71.9 km/h.
        double ldMph = loA.distanceTo(loB) / 5 * 2.2369362920544;
        assertEquals(44.7, ldMph, 0.3);
        assertEquals(String.format("%.1f mph", ldMph), text(loSpeed, R.id.tvSpeedMPH));
        assertEquals(String.format("%.1f km/h", ldMph * 1.609344), text(loSpeed, R.id.tvSpeedKPH));
        assertEquals("Latitude: 40.0009", text(loSpeed, R.id.tvLatitude));
        // Coordinates print as Java doubles, so -75 shows as -75.0.
        assertEquals("Longitude: -75.0", text(loSpeed, R.id.tvLongitude));

        loSpeed.finish();
        assertFalse(AppRun.globals().mbIsListeningGPSUpdates);

        // Turned, the screen is made again: the new one gets the fixes, the old one none.
        ActivityController<DummySpeed> loTurned = Robolectric.buildActivity(DummySpeed.class).setup();
        DummySpeed loOld = loTurned.get();
        // recreate destroys loOld for a new DummySpeed, which counts the fix as its first check
        // while loOld's tvUpdate stays empty.
        loTurned.recreate();
        fix(loTurned.get(), 40, 2_000_000);
        await(loTurned.get(), "Checks: 1");
        assertEquals("", text(loOld, R.id.tvUpdate));
    }
}
