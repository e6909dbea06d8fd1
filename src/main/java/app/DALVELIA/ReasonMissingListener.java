/*
 * After its message, RequestToDisable puts the focus on the etReason field.
 */
package app.DALVELIA;

class ReasonMissingListener extends RequestDialogListener {

    ReasonMissingListener(RequestToDisable requestToDisable) {
        super(requestToDisable, R.id.etReason);
    }
}
