package app.DALVELIA;

class SimilarParentNumbers12Listener extends SettingsDialogListener {

    SimilarParentNumbers12Listener(Settings settings) {
        super(settings, 1, R.id.etParentNumber2);
    }
}
