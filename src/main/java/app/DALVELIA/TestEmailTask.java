package app.DALVELIA;

import android.app.AlertDialog;
import android.os.AsyncTask;

import app.DALVELIA.util.WebServiceCommunicator;

/**
 * Sends a test e-mail to the given parent e-mail addresses and says whether it went.
 */
class TestEmailTask extends AsyncTask<String, Void, Boolean> {

    final Settings settings;

    TestEmailTask(Settings settings) {
        this.settings = settings;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return new WebServiceCommunicator(settings).sendTestEmail(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        new AlertDialog.Builder(settings)
        .setMessage(result ? "Test e-mail has been sent." : "Test e-mail could not be sent.")
        .setPositiveButton("OK", null)
        .show();
    }
}
