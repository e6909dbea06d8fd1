package app.DALVELIA;

import android.content.DialogInterface;

class SelectParentNumberListener implements DialogInterface.OnClickListener {

    final RetrievePassword retrievePassword;

    SelectParentNumberListener(RetrievePassword retrievePassword) {
        this.retrievePassword = retrievePassword;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        retrievePassword.mbIsValidating = false;
    }
}
