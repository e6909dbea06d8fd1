package app.DALVELIA;

class TimeMissingListener extends RequestDialogListener {

    TimeMissingListener(RequestToDisable requestToDisable) {
        super(requestToDisable, R.id.etHours);
    }
}
