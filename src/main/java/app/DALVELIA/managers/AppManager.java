package app.DALVELIA.managers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import app.DALVELIA.Expiration;
import app.DALVELIA.R;
import app.DALVELIA.util.WebService;
import app.DALVELIA.util.XMLParser;

import java.security.SecureRandom;

import org.joda.time.DateTime;

/**
 * Device, time and watcher helpers used by the screens and the managers.
 */
public class AppManager {

    private static final String TAG = "AppManager";
    private static final String CURRENT_DATETIME_URL = "http://service.example/WebService/WebService.asmx/getCurrentDateTime";

    public static String getDeviceId(Context loContext) {
        return Settings.Secure.getString(loContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DateTime getDeviceTime() {
        return new DateTime();
    }

    /**
     * The web service's current time, or the device time when the service cannot be read.
     */
    public static DateTime getServerTime() {
        try {
            String lsResponse = WebService.getWebService(CURRENT_DATETIME_URL);
            return DateTime.parse(XMLParser.XMLfromString(lsResponse).getDocumentElement().getTextContent().trim());
        } catch (RuntimeException e) {
            return getDeviceTime();
        }
    }

    /**
     * The time of the next subscription check after foTime.
     */
    public static DateTime getServerTriggerAtTime(DateTime foTime) {
        return foTime.plusMillis(SubscriptionManager.SUBSCRIPTION_CHECK_INTERVAL);
    }

    public static DateTime getApplicationInstallTime(Context loContext) {
        try {
            return new DateTime(loContext.getPackageManager().getPackageInfo(loContext.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return getDeviceTime();
        }
    }

    public static String getCurrentDateTimeString(boolean abWithMillis) {
        return getDeviceTime().toString(abWithMillis ? "MM/dd/yyyy hh:mm:ss.SSS a" : "MM/dd/yyyy hh:mm:ss a");
    }

    /**
     * A fresh six-digit code for a disable request.
     */
    public static String getDeactivationCode() {
        return String.valueOf(100000 + new SecureRandom().nextInt(900000));
    }

    public static String getNumericPhoneNumber(String asPhoneNumber) {
        return asPhoneNumber.replaceAll("[^0-9]", "");
    }

    public static boolean isInternetConnected(Context loContext) {
        ConnectivityManager loConnectivityManager = (ConnectivityManager) loContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo loNetworkInfo = loConnectivityManager.getActiveNetworkInfo();
        return loNetworkInfo != null && loNetworkInfo.isConnected();
    }

    public static void showDeviceHomeScreen(Context loContext) {
        Intent loIntent = new Intent(Intent.ACTION_MAIN);
        loIntent.addCategory(Intent.CATEGORY_HOME);
        loIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loContext.startActivity(loIntent);
    }

    /**
     * Starts the watcher's settings copier, which copies this app's settings into the watcher.
     * abIsAppDisabled tells it to stop guarding the phone.
     */
    public static void saveSettingsInWatcher(Context loContext, boolean abIsAppDisabled) {
        Intent loIntent = new Intent();
        loIntent.setComponent(new ComponentName(loContext.getString(R.string.PACKAGE_TO_WATCH),
                loContext.getString(R.string.SETTINGS_COPIER_SERVICE)));
        loIntent.putExtra("IsAppDisabled", abIsAppDisabled);
        loContext.startService(loIntent);
    }

    public static void disableApplication(Context loContext) {
        saveSettingsInWatcher(loContext, true);
    }

    public static void enableAndStartExpirationActivity(Context loContext) {
        ComponentName loExpiration = new ComponentName(loContext, Expiration.class);
        loContext.getPackageManager().setComponentEnabledSetting(loExpiration,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent loIntent = new Intent(loContext, Expiration.class);
        loIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loContext.startActivity(loIntent);
    }
}
