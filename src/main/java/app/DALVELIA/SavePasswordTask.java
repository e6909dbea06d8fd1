package app.DALVELIA;

import android.os.AsyncTask;
import android.widget.Toast;

import app.DALVELIA.managers.CredentialManager;

/**
 * Saves the new password, says so and closes ManagePassword.
 */
class SavePasswordTask extends AsyncTask<Void, Void, Void> {

    final ManagePassword managePassword;

    SavePasswordTask(ManagePassword managePassword) {
        this.managePassword = managePassword;
    }

    @Override
    protected Void doInBackground(Void... params) {
        new CredentialManager(managePassword).setupPassword(managePassword.msPassword);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Toast.makeText(managePassword, "Password changed successfully.", Toast.LENGTH_SHORT).show();
        managePassword.mbIsProcessing = false;
        managePassword.finish();
    }
}
