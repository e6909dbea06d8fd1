/*
 * Loads the stored password through CredentialManager and texts it with SmsSender to the number
 * given as the first execute argument, off the main thread. onPostExecute then shows whether it
 * went and clears RetrievePassword.mbIsProcessing so another send can start.
 */
package app.DALVELIA;

import android.app.AlertDialog;
import android.os.AsyncTask;

import app.DALVELIA.managers.CredentialManager;
import app.DALVELIA.util.SmsSender;

/**
 * Texts the saved password to the chosen parent number.
 */
class RetrievePasswordTask extends AsyncTask<String, Void, Boolean> {

    final RetrievePassword retrievePassword;

    RetrievePasswordTask(RetrievePassword retrievePassword) {
        this.retrievePassword = retrievePassword;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        CredentialManager loCredentialManager = new CredentialManager(retrievePassword);
        loCredentialManager.loadPassword();
        // params[0] must be present: execute called with no argument ends in an index error on the
        // background thread.
        return new SmsSender(retrievePassword).sendPasswordMessage(params[0], loCredentialManager.getPassword());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        new AlertDialog.Builder(retrievePassword)
        .setMessage(result ? "Password has been sent to the selected parent number." : "Password could not be sent.")
        .setPositiveButton("OK", null)
        .show();
        retrievePassword.mbIsProcessing = false;
    }
}
