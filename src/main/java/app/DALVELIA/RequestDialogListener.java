/*
 * Shared base of the RequestToDisable message listeners; each subclass supplies only the field id.
 * Clearing mbIsValidating comes first so the next send can start, then the named field takes the
 * focus so the user lands on what needs correcting.
 */
package app.DALVELIA;

import android.content.DialogInterface;

/**
 * OK of a RequestToDisable validation message: lets the next send try run and puts the focus on
 * the field the message is about.
 */
abstract class RequestDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final RequestToDisable requestToDisable;
    final int miFieldId;

    RequestDialogListener(RequestToDisable requestToDisable, int aiFieldId) {
        this.requestToDisable = requestToDisable;
        miFieldId = aiFieldId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        requestToDisable.mbIsValidating = false;
        requestToDisable.findViewById(miFieldId).requestFocus();
    }

    /**
     * Back, or a touch outside, answers as OK does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
