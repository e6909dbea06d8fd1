/*
 * A SettingsDialogListener for Settings, built with 1 and the etParentNumber1 id.
 */
package app.DALVELIA;

class MissingParentNumbersListener extends SettingsDialogListener {

    MissingParentNumbersListener(Settings settings) {
        super(settings, 1, R.id.etParentNumber1);
    }
}
