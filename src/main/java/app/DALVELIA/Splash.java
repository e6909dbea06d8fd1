package app.DALVELIA;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.DALVELIA.interfaces.Constants.PasswordAction;
import app.DALVELIA.managers.ConfigurationManager;
import app.DALVELIA.managers.CredentialManager;
import app.DALVELIA.managers.RequestManager;
import app.DALVELIA.managers.SubscriptionManager;

/**
 * Loads the saved configuration, password and disable request, then opens the first screen:
 * password setup while no password is saved, Expiration once the subscription expired, Home
 * otherwise.
 */
public class Splash extends Activity {

    private static final String TAG = "Splash";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AppGlobalVariables loAppGlobalVariables = (AppGlobalVariables) getApplicationContext();

        new ConfigurationManager(this).loadApplicationSettings();
        new CredentialManager(this).loadPassword();
        new RequestManager(this).loadDisableRequest();

        Intent loIntent;
        if (!loAppGlobalVariables.mbIsCredentialsAvailable) {
            loIntent = new Intent(this, ManagePassword.class);
            loIntent.putExtra("PasswordAct", PasswordAction.SETUP_PASSWORD);
        } else if (new SubscriptionManager(this).isExpired()) {
            loIntent = new Intent(this, Expiration.class);
        } else {
            loIntent = new Intent(this, Home.class);
        }
        finish();
        startActivity(loIntent);
    }
}
