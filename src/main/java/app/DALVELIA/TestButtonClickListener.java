package app.DALVELIA;

import android.app.AlertDialog;
import android.view.View;

import app.DALVELIA.util.WebServiceCommunicator;

/**
 * Sends a test e-mail to the parent e-mail addresses entered on the phone tab and says whether
 * it went.
 */
class TestButtonClickListener implements View.OnClickListener {

    final Settings settings;

    TestButtonClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        boolean lbIsSent = new WebServiceCommunicator(settings).sendTestEmail(Settings.moEtParentEmails.getText().toString());
        new AlertDialog.Builder(settings)
        .setMessage(lbIsSent ? "Test e-mail has been sent." : "Test e-mail could not be sent.")
        .setPositiveButton("OK", null)
        .show();
    }
}
