/*
 * Dismisses the HelpDialog it was built with, so any view it is attached to closes that dialog.
 */
package app.DALVELIA;

import android.view.View;

class HelpCloseClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;

    HelpCloseClickListener(HelpDialog helpDialog) {
        this.helpDialog = helpDialog;
    }

    @Override
    public void onClick(View v) {
        helpDialog.dismiss();
    }
}
