/*
 * Screen shown when the subscription has expired; it offers a yearly subscription through in-app
 * billing. onCreate builds the title bar, styles the views, starts IabHelper setup with
 * SetupFinishedListener2, and stores a GCM registration id as the device token if none is saved.
 * btnReinstall_Click launches the subscription purchase with request code RC_REQUEST, and
 * onActivityResult passes results to the helper, whose outcome goes to PurchaseFinishedListener2.
 * startHome finishes this screen and opens Home. onDestroy disposes the helper.
 */
package app.DALVELIA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.Purchase;
import app.DALVELIA.managers.SharedPreferenceManager;
import app.DALVELIA.util.Common;

public class Expiration extends Activity {

    private static final String TAG = "Expiration";

    SharedPreferenceManager moSharedPreferenceManager = null;

    private AppGlobalVariables moAppGlobalVariables;

    //This method initializes the components to be displayed for the expiration screen
    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        TextView loTvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
        loTvHeaderTitle.setText(getString(R.string.TITLE_EXPIRATION));
        loTvHeaderTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
        TextView loTvExpireMsg = (TextView) findViewById(R.id.tvExpirationAlert);
        TextView loTvReinstallPrompt = (TextView) findViewById(R.id.tvExpirationNote);
        Button loBtnReinstall = (Button) findViewById(R.id.btnReinstall);
        loTvExpireMsg.setTypeface(moAppGlobalVariables.getRegularTextFont());
        loTvReinstallPrompt.setTypeface(moAppGlobalVariables.getRegularTextFont());
        loBtnReinstall.setTypeface(moAppGlobalVariables.getButtonTextFont());
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        // Created here because onCreate reads the device token right after this method returns.
        moSharedPreferenceManager = new SharedPreferenceManager(this);
    }

    //This method processes onAttachedToWindow of the device when activity is in foreground
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the window to 32-bit RGBA once it is attached.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Null before initializeHelper and after onDestroy; onActivityResult checks for that.
     */
    IabHelper mHelper;

    /**
     * Built with this activity so the purchase outcome is handled in its context.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
            new PurchaseFinishedListener2(this);

    //This method processes onCreate events of the activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.expiration);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        initializeComponent();
        Button loBtnBack = (Button) findViewById(R.id.btnBack);
        loBtnBack.setVisibility(View.GONE);
        findViewById(R.id.btnHome).setVisibility(View.GONE);
        // Billing setup starts only after the views exist and the preference manager is created.
        initializeHelper();
        // An empty stored token means none is saved; only then is the GCM id fetched and stored.
        if (moSharedPreferenceManager.getDeviceToken().equals("")) {
            moSharedPreferenceManager.setDeviceToken(Common.getGCMRegistrationId(this));
        }
    }

    private void initializeHelper() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        // Setup is asynchronous; its result is delivered to SetupFinishedListener2.
        mHelper.startSetup(new SetupFinishedListener2(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is disposed once and set to null, so later results reaching onActivityResult
        // are ignored.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    // Verifies the developer payload of a purchase.
    // TODO: the payload is not checked yet; every purchase is accepted.
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        String verify_payload = "PayLoad returned in verifyDeveloperPayload() : " + payload;
        return true;
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A null listener makes OK just dismiss the dialog.
        bld.setNeutralButton("OK", null);
        String alert_message = "Showing alert dialog: " + message;
        bld.create().show();
    }

    public void btnReinstall_Click(View view) {
        // Without subscription support the user sees an alert and no purchase starts.
        if (!mHelper.subscriptionsSupported()) {
            alert("Subscriptions not supported on your device yet. Sorry!");
            return;
        }
        String payload = "";
        // "subs" marks a subscription item; RC_REQUEST lets onActivityResult route the purchase
        // screen's result back to the helper.
        mHelper.launchPurchaseFlow(this, "1_year_teenager_subscription",
                "subs", RC_REQUEST, mPurchaseFinishedListener, payload);
    }

    private static final int RC_REQUEST = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result_message = "onActivityResult(" + requestCode + "," + resultCode + "," + data;
        // After onDestroy the helper is null, so results are dropped without calling super.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startHome() {
        // Finishes this screen before starting Home.
        finish();
        startActivity(new Intent(this, Home.class));
    }

}
