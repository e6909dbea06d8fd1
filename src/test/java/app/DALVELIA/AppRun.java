/*
 * Test helpers that drive the app under Robolectric the way a user's start would. They seed a
 * paid, finished setup through the app's own managers, launch the manifest's launcher activity,
 * and then open each screen it starts from the queue of started intents. Every step that starts or
 * clicks something runs the main looper afterwards, so posted work, dialogs and new intents are
 * present before the next check. home() needs the purchase and the setup in place before
 * launching, so the started screens see them.
 */
package app.DALVELIA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.Purchase;
import app.DALVELIA.managers.ConfigurationManager;
import app.DALVELIA.managers.CredentialManager;

import example.service.WebServiceStub;

import org.robolectric.Robolectric;

/**
 * Runs the app as its own start joins it: the manifest's launcher first, then each screen the
 * previous one starts.
 */
final class AppRun {

    private AppRun() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppGlobalVariables globals() {
        return (AppGlobalVariables) app();
    }

    /** Starts the web-service stand-in and forgets what it recorded. */
    static void startWebService() {
        WebServiceStub.start();
        // Cleared after starting, so requests from earlier tests do not show up in its recorded
        // requests.
        WebServiceStub.clear();
    }

    static void grantSubscription() {
        IabHelper.grantPurchase(new Purchase(PurchaseSubscription.SKU_SUBSCRIPTION, "token-1", 0, ""));
    }

    /**
     * The password that saveSetup installs and that tests type into the verify screen.
     */
    static final String PASSWORD = "secret1";

    /** Saves a finished setup through the app's own managers: configuration and password. */
    static void saveSetup() {
        ConfigurationManager loConfiguration = new ConfigurationManager(app());
        loConfiguration.setChildName("Sam");
        loConfiguration.setOutgoingCallsBlocked(true);
        loConfiguration.setGPSDataCheckOn(false);
        loConfiguration.setCarModeEnabled(true);
        loConfiguration.setCarModeSpeedLimit(55);
        loConfiguration.setTextingLimitEnabled(true);
        loConfiguration.setTextingSpeedLimit(20);
        loConfiguration.setMessageDelay(5);
        loConfiguration.setParentEmailAddress("mum@example.com");
        loConfiguration.setParentNumber1("555-0101");
        loConfiguration.setParentNumber2("555-0102");
        loConfiguration.setParentNumber3("");
        loConfiguration.setBlockApps("com.example.maps");
        // saveAplicationSettings and then commit write the values above to storage; the empty
        // third number lets tests check that only two parent numbers are listed.
        loConfiguration.saveAplicationSettings();
        loConfiguration.commit();
        new CredentialManager(app()).setupPassword(PASSWORD);
    }

    /** A set-up app started from the launcher: purchase granted, setup saved, Home open. */
    static Activity home() throws ClassNotFoundException {
        grantSubscription();
        saveSetup();
        // After launch, two next() calls follow the chain, so Home is the third activity opened.
        launch();
        next();
        return next();
    }

    /** Launches the activity the manifest names as launcher. */
    static Activity launch() throws ClassNotFoundException {
        // Restricted to the app's own package, so only its own launcher activity can match.
        Intent loMain = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo loLauncher = app().getPackageManager().resolveActivity(loMain, 0);
        return start(Class.forName(loLauncher.activityInfo.name), loMain);
    }

    static Activity start(Class<?> aoActivityClass, Intent aoIntent) {
        // setup() takes the activity through create, start, resume and becoming visible, with the
        // given intent returned by getIntent().
        Activity loActivity = Robolectric.buildActivity(aoActivityClass.asSubclass(Activity.class), aoIntent).setup().get();
        idle();
        return loActivity;
    }

    /** Opens the next screen the app started, the way Android would. */
    static Activity next() throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call moves one step along
        // the chain; a missing or implicit intent fails the test and shows the intent.
        Intent loIntent = shadowOf(app()).getNextStartedActivity();
        if (loIntent == null || loIntent.getComponent() == null) {
            throw new AssertionError("no screen was started: " + loIntent);
        }
        return start(Class.forName(loIntent.getComponent().getClassName()), loIntent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity aoActivity, int aiViewId) {
        aoActivity.findViewById(aiViewId).performClick();
        idle();
    }

    /** The texts the screen shows, one per line. */
    static String screen(Activity aoActivity) {
        StringBuilder loText = new StringBuilder();
        collect(aoActivity.getWindow().getDecorView(), loText);
        return loText.toString();
    }

    private static void collect(View aoView, StringBuilder aoText) {
        // Hidden and gone views are skipped together with everything inside them.
        if (aoView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line; the rest appear in depth-first order of the view tree, which is
        // the order tests match against.
        if (aoView instanceof TextView && ((TextView) aoView).getText().length() > 0) {
            aoText.append(((TextView) aoView).getText()).append('\n');
        }
        if (aoView instanceof ViewGroup) {
            for (int liChild = 0; liChild < ((ViewGroup) aoView).getChildCount(); liChild++) {
                collect(((ViewGroup) aoView).getChildAt(liChild), aoText);
            }
        }
    }
}
