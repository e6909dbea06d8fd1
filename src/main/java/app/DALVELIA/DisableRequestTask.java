/*
 * Runs RequestToDisable.sendRequest off the main thread, passing itself as the SMS callback so
 * each message's outcome is folded into mbIsAllSent, then shows the result on the screen and
 * clears that screen's busy flag.
 */
package app.DALVELIA;

import android.app.AlertDialog;
import android.os.AsyncTask;

import app.DALVELIA.interfaces.SMSCallback;

/**
 * Saves and sends the disable request, then tells the user whether every message went.
 */
class DisableRequestTask extends AsyncTask<Void, Void, Boolean> implements SMSCallback {

    final RequestToDisable requestToDisable;
    /**
     * Starts true and can only drop, so one failed message makes the whole result false; for
     * example, sent, failed, sent gives false.
     */
    boolean mbIsAllSent = true;

    DisableRequestTask(RequestToDisable requestToDisable) {
        this.requestToDisable = requestToDisable;
    }

    @Override
    public void onSMSSent(String asPhoneNumber, boolean abIsSent) {
        mbIsAllSent &= abIsSent;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return requestToDisable.sendRequest(this) && mbIsAllSent;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        new AlertDialog.Builder(requestToDisable)
        .setMessage(result ? "Your request to disable has been sent." : "Your request could not be sent.")
        .setPositiveButton("OK", null)
        .show();
        // Cleared only after the dialog is shown, so the screen stays busy until the outcome is
        // known.
        requestToDisable.mbIsProcessing = false;
    }
}
