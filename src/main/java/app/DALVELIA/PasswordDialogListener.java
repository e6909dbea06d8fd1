/*
 * Shared base of the ManagePassword message listeners; each subclass supplies only the field id.
 * Clearing mbIsValidating comes first so the next save can start, then the named field takes the
 * focus so the user lands on what needs correcting.
 */
package app.DALVELIA;

import android.content.DialogInterface;

/**
 * OK of a ManagePassword validation message: lets the next save try run and puts the focus on
 * the field the message is about.
 */
abstract class PasswordDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final ManagePassword managePassword;
    final int miFieldId;

    PasswordDialogListener(ManagePassword managePassword, int aiFieldId) {
        this.managePassword = managePassword;
        miFieldId = aiFieldId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        managePassword.mbIsValidating = false;
        managePassword.findViewById(miFieldId).requestFocus();
    }

    /**
     * Back, or a touch outside, answers as OK does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
