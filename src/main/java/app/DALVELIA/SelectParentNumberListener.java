package app.DALVELIA;

import android.content.DialogInterface;

class SelectParentNumberListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final RetrievePassword retrievePassword;

    SelectParentNumberListener(RetrievePassword retrievePassword) {
        this.retrievePassword = retrievePassword;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        retrievePassword.mbIsValidating = false;
    }

    /**
     * Back, or a touch outside, answers as OK does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
