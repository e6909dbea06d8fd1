/*
 * On every resume, a top-level screen closes itself and opens Expiration through AppManager when
 * the app is marked expired; screens hosted inside a parent skip the check, so only that parent
 * reacts.
 */
package app.DALVELIA;

import android.app.Activity;

import app.DALVELIA.managers.AppManager;

/**
 * Base of the screens that must close and show Expiration once the subscription has expired.
 * A tab child leaves that to its Settings, so Expiration opens once.
 */
public class CommonActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        if (((AppGlobalVariables) getApplicationContext()).mbIsExpired && getParent() == null) {
            finish();
            AppManager.enableAndStartExpirationActivity(this);
        }
    }
}
