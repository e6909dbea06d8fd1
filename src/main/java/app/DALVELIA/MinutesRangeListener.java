/*
 * After its message, RequestToDisable puts the focus on the etMinutes field.
 */
package app.DALVELIA;

class MinutesRangeListener extends RequestDialogListener {

    MinutesRangeListener(RequestToDisable requestToDisable) {
        super(requestToDisable, R.id.etMinutes);
    }
}
