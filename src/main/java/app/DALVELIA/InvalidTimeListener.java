/*
 * After its message, RequestToDisable puts the focus on the etHours field.
 */
package app.DALVELIA;

class InvalidTimeListener extends RequestDialogListener {

    InvalidTimeListener(RequestToDisable requestToDisable) {
        super(requestToDisable, R.id.etHours);
    }
}
