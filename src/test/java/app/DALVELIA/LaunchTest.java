/*
 * Checks where a cold start leads: the purchase screen without a subscription, Splash and then
 * password setup with one, and Home once a setup is saved.
 */
package app.DALVELIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.interfaces.Constants.PasswordAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void revokePurchases() {
        // Runs after every test, so a grant made by one test does not reach the next.
        IabHelper.grantPurchase(null);
    }

    /** The app's start: the billing stand-in answers unpaid, so the purchase screen shows. */
    @Test
    public void startShowsPurchaseScreen() throws Exception {
        Activity loLauncher = AppRun.launch();
        String lsScreen = AppRun.screen(loLauncher);
        // Printed only for reading in the test output; no assertion depends on it.
        System.out.println("=== " + loLauncher.getClass().getSimpleName() + " ===\n" + lsScreen);

        assertTrue(loLauncher instanceof PurchaseSubscription);
        assertTrue(lsScreen.contains("Subscribe"));
        // With billing unavailable, subscribing only shows an alert.
        AppRun.click(loLauncher, R.id.btnSubscribe);
        AlertDialog loAlert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(loAlert).getMessage().toString().contains("Billing service unavailable"));
    }

    @Test
    public void grantedPurchaseLeadsThroughSplashToPasswordSetup() throws Exception {
        AppRun.grantSubscription();
        Activity loLauncher = AppRun.launch();
        // With a subscription, the launcher finishes itself after starting the next screen.
        assertTrue(loLauncher.isFinishing());

        Activity loSplash = AppRun.next();
        assertTrue(loSplash instanceof Splash);
        Activity loPassword = AppRun.next();
        assertTrue(loPassword instanceof ManagePassword);
        // The password screen opens in setup mode, not change mode.
        assertEquals(PasswordAction.SETUP_PASSWORD, loPassword.getIntent().getSerializableExtra("PasswordAct"));
        assertTrue(AppRun.screen(loPassword).contains("Setup Password"));
    }

    @Test
    public void savedSetupStartsAtHome() throws Exception {
        assertTrue(AppRun.home() instanceof Home);
    }
}
