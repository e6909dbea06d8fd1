/*
 * Shows a notice that texting or calling is blocked, choosing the title and message from the
 * "DisabledType" extra of the starting intent ("disabled_notification" or "calling_disabled").
 * onCreate registers a receiver for the "normal" broadcast, builds the custom title bar, then
 * calls initializeComponent, which loads settings if needed and styles the header and note views
 * before onCreate fills the note text. The screen does not stay in the background: onPause
 * finishes it, Back opens the device home screen, and onDestroy unregisters the receiver.
 * btnEmergencyCall_Click opens an EmergencyCall dialog.
 */
package app.DALVELIA;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.DALVELIA.managers.AppManager;
import app.DALVELIA.managers.ConfigurationManager;

/**
 * Displays a notification that texting or calling is disabled on the user's device
 */
public class DisabledNotification extends CommonActivity {
    private static final String TAG = "DisabledNotification";
    String msDisabledType;
    String msLastProcess;
    AppGlobalVariables moAppGlobalVariables;
    TextView moTvDisabledNote;

    //This method initializes the components to display the disabled notification message
    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        // Settings are loaded only when the global flag says none are available; onCreate checks
        // the same flag again before reading the child name.
        if (!moAppGlobalVariables.mbIsConfigAvailable) {
            new ConfigurationManager(this).loadApplicationSettings();
        }
        TextView loTvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
        loTvHeaderTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
        // Precondition: msDisabledType must already be set by onCreate, since equals is called on
        // it directly; any other value leaves the header text as the layout has it.
        if (msDisabledType.equals("disabled_notification"))
            loTvHeaderTitle.setText(getString(R.string.TITLE_DISABLED_NOTIFICATION));
        else if (msDisabledType.equals("calling_disabled"))
            loTvHeaderTitle.setText(getString(R.string.TITLE_CALLING_DISABLED));
        // Kept in a field because onCreate sets its text after this method returns.
        moTvDisabledNote = (TextView) findViewById(R.id.tvDisabledNote);
        moTvDisabledNote.setTypeface(moAppGlobalVariables.getRegularTextFont());
    }

    //This method processes onBackPressed of the device when activity is in foreground
    @Override
    public void onBackPressed() {
        // Opens the device home screen first, then lets the default handling finish this activity.
        AppManager.showDeviceHomeScreen(DisabledNotification.this);
        super.onBackPressed();
    }

    /**
     * Initializes broadcast receiver for the activity
     */
    BroadcastReceiver mReceiver = new DisabledNotificationReceiver(this);

    //This method processes onCreate events of the activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first in onCreate and paired with the unregister in onDestroy; the receiver
        // is built with this activity.
        registerReceiver(mReceiver, new IntentFilter("normal"));
        // The starting intent must carry an extras bundle, because getExtras() is dereferenced
        // directly.
        msDisabledType = (String) getIntent().getExtras().get("DisabledType");
        // requestWindowFeature has to come before setContentView, and setFeatureInt after it, for
        // the custom title layout to be applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.disabled_notification);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        // Runs after both layouts are set, because it looks up views in the content and in the
        // title bar.
        initializeComponent();
        Button loBtnBack = (Button) findViewById(R.id.btnBack);
        loBtnBack.setVisibility(View.GONE);
        findViewById(R.id.btnHome).setVisibility(View.GONE);
        // "Child" is the fallback name when no configuration is loaded.
        String lsChildName = "Child";
        if (moAppGlobalVariables.mbIsConfigAvailable)
            lsChildName = moAppGlobalVariables.getChildName();
        // The texting text gets two format arguments, the child name and the word Texting; the
        // calling text gets only the name.
        if (msDisabledType.equals("disabled_notification"))
            moTvDisabledNote.setText(String.format(getString(R.string.TEXTING_MODE_DISABLED_NOTIFICATION_TEXT),
                    lsChildName, "Texting"));
        else if (msDisabledType.equals("calling_disabled"))
            moTvDisabledNote.setText(String.format(getString(R.string.CAR_MODE_DISABLED_NOTIFICATION_TEXT),
                    lsChildName));
    }

    public void btnEmergencyCall_Click(View view) {
        new EmergencyCall(this).show();
    }

    //This method processes onDestroy events of the activity
    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets destruction continue.
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }

    //This method processes onPause events of the activity
    @Override
    protected void onPause() {
        // Because the activity finishes on every pause, a new instance is built from a fresh
        // intent each time it is shown.
        finish();
        super.onPause();
    }
}
