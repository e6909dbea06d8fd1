package app.DALVELIA;

class SimilarParentNumbers3Listener extends SettingsDialogListener {

    SimilarParentNumbers3Listener(Settings settings) {
        super(settings, 1, R.id.etParentNumber3);
    }
}
