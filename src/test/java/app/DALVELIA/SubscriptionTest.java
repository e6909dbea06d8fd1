/*
 * Robolectric tests of the subscription cycle: buying in PurchaseSubscription, the alarm-driven
 * check that expires the app, emails the parent and tells the watcher app, the offline check,
 * renewing from Expiration, GCM registration and parsing of web service replies. WebServiceStub
 * records each request by method name and the billing helper answers from purchases granted to it.
 * Results that background work writes are awaited with poll, and prefs, alert and watcher read
 * back preferences, the latest alert and the watcher intent.
 */
package app.DALVELIA;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.managers.*;

import com.google.android.gcm.GCMRegistrar;

import example.service.WebServiceStub;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @After
    public void revokePurchases() {
        // The billing helper's granted purchases are static and outlive a test; null empties them.
        IabHelper.grantPurchase(null);
    }

    static void poll(Callable<Boolean> aoDone) throws Exception {
        // Checks at once, then every 50 ms for up to 20 s. An exception from aoDone only means not
        // yet, so the test fails only on the timeout.
        for (long liEnd = System.currentTimeMillis() + 20000; System.currentTimeMillis() < liEnd; Thread.sleep(50)) {
            try {
                if (aoDone.call()) {
                    return;
                }
            } catch (Exception e) {
                // written meanwhile: read again
            }
        }
        fail("timed out");
    }

    static SharedPreferenceManager prefs() {
        return new SharedPreferenceManager(AppRun.app());
    }

    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The service intent that tells the watcher app about this app's state, if one was started. */
    static Intent watcher() {
        // Every started service is kept, so this gives the earliest one with an explicit component
        // even when several were started.
        return shadowOf(AppRun.app()).getAllStartedServices().stream().filter(i -> i.getComponent() != null).findFirst().orElse(null);
    }

    @Test
    public void subscribeKeepsPurchaseAndLaterStartSkipsBilling() throws Exception {
        Activity loPurchase = AppRun.launch();
        AppRun.grantSubscription();
        AppRun.click(loPurchase, R.id.btnSubscribe);
        // Subscribing with a grant finishes the purchase screen, stores the grant's token, sku and
        // state, and moves on to Splash.
        assertTrue(loPurchase.isFinishing());
        assertTrue(prefs().getIsPurchased());
        assertEquals("token-1", prefs().getPurchaseToken());
        assertEquals(PurchaseSubscription.SKU_SUBSCRIPTION, prefs().getSubscriptionId());
        assertEquals(0, prefs().getPurchaseState());
        assertTrue(AppRun.next() instanceof Splash);

        // With the grants cleared, a later launch decides from the stored purchase flag alone: it
        // finishes without creating mHelper.
        IabHelper.grantPurchase(null);
        Activity loLater = AppRun.launch();
        assertTrue(loLater.isFinishing());
        assertNull(((PurchaseSubscription) loLater).mHelper);
        assertTrue(AppRun.next() instanceof Splash);
    }

    @Test
    @Config(shadows = {TabShadows.RealTabHost.class, TabShadows.RealTabSpec.class,
            TabShadows.RealActivityGroup.class, TabShadows.RealTabActivity.class,
            TabShadows.NoSdkSandboxActivities.class, TabShadows.ParentShadowActivity.class})
    public void refusedSubscriptionAlarmExpiresTheApp() throws Exception {
        AppRun.startWebService();
        Activity loHome = AppRun.home();
        AppRun.click(loHome, R.id.btnSettings);
        Activity loVerify = AppRun.next();
        ((EditText) loVerify.findViewById(R.id.etPassword)).setText(AppRun.PASSWORD);
        AppRun.click(loVerify, R.id.btnOK);
        Activity loSettings = AppRun.next();
        assertTrue(loSettings instanceof Settings);

        // The alarm that setupPreferences leaves scheduled is fired at once instead of waiting for
        // its time, and poll then waits for all four results together.
        new PreferenceManager(AppRun.app()).setupPreferences(AppManager.getDeviceTime());
        ShadowAlarmManager loAlarms = shadowOf((AlarmManager) AppRun.app().getSystemService(Context.ALARM_SERVICE));
        loAlarms.fireAlarm(loAlarms.peekNextScheduledAlarm());
        AppRun.idle();
        poll(() -> AppRun.globals().mbIsExpired && new SubscriptionManager(AppRun.app()).isExpired()
                && WebServiceStub.requests("sendExpirationNotificationEmail").size() == 1 && watcher() != null);

        // One check request leads to one email naming the parent's address and the child from the
        // saved setup, and leaves 0 days with the subscribed flag off.
        assertEquals(1, WebServiceStub.requests("checkSubscription").size());
        Map<String, String> loMail = WebServiceStub.requests("sendExpirationNotificationEmail").get(0);
        assertEquals("mum@example.com", loMail.get("stEmailAddresses"));
        assertEquals("Sam", loMail.get("stChildName"));
        assertEquals(0, prefs().getNoOfDaysToExpire());
        assertFalse(prefs().getIsSubscribed());
        Intent loWatcher = watcher();
        // The watcher is told through the service whose class name is the SETTINGS_COPIER_SERVICE
        // string, with IsAppDisabled true.
        assertEquals(AppRun.app().getString(R.string.SETTINGS_COPIER_SERVICE), loWatcher.getComponent().getClassName());
        assertTrue(loWatcher.getBooleanExtra("IsAppDisabled", false));

        for (Activity loOpen : new Activity[] {loHome, loSettings}) {
            // Pausing and resuming each open screen makes it finish and start Expiration exactly
            // once: no further activity start follows.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(loOpen);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(loOpen);
            assertTrue(loOpen.isFinishing());
            assertTrue(AppRun.next() instanceof Expiration);
            assertNull(loOpen.toString(), shadowOf(AppRun.app()).getNextStartedActivity());
        }
    }

    @Test
    public void offlineCheckFollowsStoredDaysToExpire() {
        AppRun.startWebService();
        // With no active network the check uses stored days only: true at 3 and false at 0. No
        // request is sent, and the global expired flag stays false.
        shadowOf((ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SubscriptionManager loManager = new SubscriptionManager(AppRun.app());
        prefs().setNoOfDaysToExpire(3);
        assertTrue(loManager.checkSubscription("test"));
        prefs().setNoOfDaysToExpire(0);
        assertFalse(loManager.checkSubscription("test"));
        assertTrue(WebServiceStub.requests("checkSubscription").isEmpty());
        assertFalse(AppRun.globals().mbIsExpired);
    }

    @Test
    public void expirationReinstallRunsPurchaseFlow() throws Exception {
        // A saved setup, a purchase flag and an expiration notice already sent make the second
        // activity started after launch the Expiration screen.
        AppRun.saveSetup();
        prefs().setIsPurchased(true);
        PreferenceManager loPreferences = new PreferenceManager(AppRun.app());
        loPreferences.setExpirationNotificationSent(true);
        loPreferences.savePreference();
        AppRun.launch();
        AppRun.next();
        Activity loExpiration = AppRun.next();
        assertEquals("Subscription Expired\nYour subscription has expired.\nTap Reinstall to renew your subscription.\nReinstall\n",
                AppRun.screen(loExpiration));

        AppRun.click(loExpiration, R.id.btnReinstall);
        // With no grant, the billing helper fails the purchase and its message appears in an
        // alert; the watcher is not told.
        assertTrue(alert().contains("Billing service unavailable"));
        AppRun.grantSubscription();
        assertNull(watcher());
        AppRun.click(loExpiration, R.id.btnReinstall);
        // Once granted, Reinstall tells the watcher the app is enabled, and the default of true
        // makes a missing extra fail. It then opens Home, finishes and clears the expired state.
        assertFalse(watcher().getBooleanExtra("IsAppDisabled", true));
        assertTrue(AppRun.next() instanceof Home);
        assertTrue(loExpiration.isFinishing());
        assertFalse(new SubscriptionManager(AppRun.app()).isExpired());
    }

    /** Broadcasts a GCM reply to the app as GCM does and runs the service the receiver starts. */
    static void broadcastFromGcm(Intent aoReply, int aiStartId) {
        // The package and the app's category are set as GCM sets them on its broadcasts.
        // Robolectric only records started services, so the started GCMIntentService is built and
        // run here with aiStartId.
        AppRun.app().sendBroadcast(aoReply.setPackage("app.DALVELIA").addCategory("app.DALVELIA"));
        AppRun.idle();
        Intent loStarted = shadowOf(AppRun.app()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), loStarted.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, loStarted).create().startCommand(0, aiStartId);
    }

    @Test
    public void gcmRegistrationKeepsTokenAndServerFlag() throws Exception {
        Context loApp = AppRun.app();
        Intent loIntent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        // A reply with registration_id stores that id as the device token and sets the
        // registered-on-server flag, which poll waits for.
        broadcastFromGcm(loIntent.putExtra("registration_id", "reg-42"), 1);
        poll(() -> GCMRegistrar.isRegisteredOnServer(loApp));
        assertEquals("reg-42", prefs().getDeviceToken());

        // A reply with unregistered clears that flag and leaves an empty registration id.
        broadcastFromGcm(new Intent(loIntent.getAction()).putExtra("unregistered", "app.DALVELIA"), 2);
        poll(() -> !GCMRegistrar.isRegisteredOnServer(loApp));
        assertEquals("", GCMRegistrar.getRegistrationId(loApp));
    }

    @Test
    public void repliesParseIntoMapsByTag() {
        AppRun.startWebService();
        InappSubscritpionManager loManager = new InappSubscritpionManager(AppRun.app());
        // Each reply becomes a map from tag to text, and Map.of equality requires exactly these
        // keys.
        assertEquals(Map.of("inStatus", "-1", "inNoOfDaysToExpire", "0", "flgIsTrialPeriod", "false"),
                loManager.parseCheckSubscritpion(loManager.getCheckSubscritpionResponse("d", "s", "")));
        assertEquals(Map.of("flgIsSuccess", "false", "inNoOfDaysToExpire", "0", "flgIsTrialPeriod", "false"),
                loManager.parseRegisterCustomerSubscritpion(loManager.getRegisterCustomerSubscritpionResponse("d", "t", "p", "", 0, "s")));
        // Null, empty, XML without the expected tags and non-XML all give an empty map, never null
        // and never an exception.
        for (String lsReply : new String[] {null, "", "<boolean>true</boolean>", "not xml"}) {
            assertTrue(loManager.parseCheckSubscritpion(lsReply).isEmpty());
            assertTrue(loManager.parseRegisterCustomerSubscritpion(lsReply).isEmpty());
        }
    }
}
