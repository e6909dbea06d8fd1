/*
 * Checks whether the user holds a subscription and, if not, drives the in-app billing purchase
 * through IabHelper. onCreate first registers a receiver for the "IsPurchasedQueryCompleted"
 * broadcast. It then either sends a stored subscriber straight to Splash, or creates IabHelper and
 * starts its setup, whose result goes to SetupFinishedListener. Tapping subscribe launches the
 * purchase flow, and the billing screen's reply comes back through onActivityResult to the helper,
 * which calls PurchaseFinishedListener. keepPurchase writes a purchase into the shared
 * preferences, and onCreate reads the purchased flag on the next start.
 */
package app.DALVELIA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.billing.subscribe.Purchase;
import app.DALVELIA.managers.SharedPreferenceManager;
import app.DALVELIA.util.Common;

public class PurchaseSubscription extends Activity {
    static final String TAG = "PurchaseSubscription";
    /**
     * Request code passed with the purchase flow so that onActivityResult lets the helper
     * recognise the reply.
     */
    static final int RC_REQUEST = 10001;
    static final String SKU_SUBSCRIPTION = "1_year_teenager_subscription";
    AppGlobalVariables moAppGlobalVariables;
    /**
     * Created only on the non-subscriber path of onCreate, and set back to null in onDestroy.
     */
    IabHelper mHelper;
    TextView moTvTitle;
    boolean mIsPremium = false;
    boolean mbIsSubscribed = false;
    SharedPreferenceManager moSharedPreferenceManager = null;
    
    // Listener that's called when we finish querying the items we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new InventoryFinishedListener(this);

    // Called when the purchase query is completed.
    BroadcastReceiver loBroadcastReceiver = new PurchaseStatusReceiver(this);

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedListener(this); 

    // Initialize UI components
    private void initializeComponent() {
        moSharedPreferenceManager = new SharedPreferenceManager(this);
    }

    /**
     * Shows a message with one OK button; the button has a null listener, so it only dismisses the
     * dialog.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        String sTag = null;
        sTag = "Showing alert dialog: " + message;
        bld.create().show();
    }
    
    /*---------------------------------------------------------
     * Event handlers
     *--------------------------------------------------------*/

    public void btnHome_Click(View aoView) {
    }

    public void btnBack_Click(View aoView) {
        finish();
    }

    public void btnSubscribe_Click(View v) {
        // Stops with a message when the helper reports no subscription support, before any
        // purchase flow starts.
        if (!mHelper.subscriptionsSupported()) {
            alert("Subscriptions not supported on your device yet. Sorry!");
            return;
        }

        // An empty developer payload is sent with the purchase.
        String payload = "";

        // The "subs" item type and RC_REQUEST tie the reply to this request, and the result
        // reaches mPurchaseFinishedListener through onActivityResult.
        mHelper.launchPurchaseFlow(this, "1_year_teenager_subscription", "subs",
                RC_REQUEST, mPurchaseFinishedListener, payload);
    }

    /*---------------------------------------------------------
     * Utility methods
     *--------------------------------------------------------*/

    /** Reads the developer payload of a purchase but always accepts it. */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /** Keeps a subscription purchase in the shared preferences. */
    static void keepPurchase(SharedPreferenceManager aoSharedPreferenceManager, Purchase aoPurchase) {
        aoSharedPreferenceManager.setIsPurchased(true);
        aoSharedPreferenceManager.setPurchaseToken(aoPurchase.getToken());
        aoSharedPreferenceManager.setSubscriptionId(aoPurchase.getSku());
        aoSharedPreferenceManager.setPurchaseState(aoPurchase.getPurchaseState());
    }

    public void startSplash() {
        Intent loIntent = new Intent(this,Splash.class);
        startActivity(loIntent);
    }

    public void registerBroadcast() {
        IntentFilter loIntentFilter = new IntentFilter();
        loIntentFilter.addAction("IsPurchasedQueryCompleted");
        // Listens only for the "IsPurchasedQueryCompleted" action, which is delivered to
        // PurchaseStatusReceiver.
        registerReceiver(loBroadcastReceiver, loIntentFilter);
    }

    /*---------------------------------------------------------
     * Activity interfaces
     *--------------------------------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String sTag = null;
        sTag = "onActivityResult(" + requestCode + "," + resultCode + "," + data;
        // Nothing to route when the helper was never created, as on the subscriber path.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Not handled by the helper, so pass it to the superclass
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle loSavedBundle) {
        super.onCreate(loSavedBundle);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        initializeComponent();

        // Runs before the purchase check, so both paths register the receiver that onDestroy
        // unregisters.
        registerBroadcast();

        // Check if user is a subscriber...
        if (moSharedPreferenceManager.getIsPurchased()) {
            // Yep, subscriber
            finish();
            // finish() comes first so this screen is not left behind Splash.
            startSplash();
        } else {
        	
            // Nope, haven't purchased subscription. Start billing process.
            String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

            // Create the helper, passing it our context and the public key to verify signatures with
            mHelper = new IabHelper(this, base64EncodedPublicKey);

            // Enable debug logging.
            mHelper.enableDebugLogging(true);

            // Start setup; the listener handles the result.
            mHelper.startSetup(new SetupFinishedListener(this));

            // Fetch the GCM registration id if no device token is stored yet.
            if (moSharedPreferenceManager.getDeviceToken().equals("")) {
                // The fetched id is stored straight away, so later starts skip this call.
                String registrationId= Common.getGCMRegistrationId(PurchaseSubscription.this);
                moSharedPreferenceManager.setDeviceToken(registrationId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Setting the helper to null after dispose makes any later onActivityResult return early.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        
        if (loBroadcastReceiver != null) {
            unregisterReceiver(loBroadcastReceiver);
        }
    }
}
