package app.DALVELIA;

import android.os.AsyncTask;

import app.DALVELIA.managers.CredentialManager;
import app.DALVELIA.managers.PreferenceManager;

import org.joda.time.DateTime;

/**
 * Saves the settings. In setup its argument is the server time: the password from the
 * "Password" extra is saved and the preferences are set up with that time first.
 */
class SaveSettingsTask extends AsyncTask<String, Void, Boolean> {

    final Settings settings;

    SaveSettingsTask(Settings settings) {
        this.settings = settings;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (params.length > 0) {
            new CredentialManager(settings).setupPassword(settings.getIntent().getStringExtra("Password"));
            new PreferenceManager(settings).setupPreferences(DateTime.parse(params[0]));
        }
        return settings.saveSettings();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        settings.mbIsProcessing = false;
        settings.showHomeIfSetup();
    }
}
