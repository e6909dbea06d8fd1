/*
 * A SettingsDialogListener for Settings, built with 1 and the etParentNumber2 id.
 */
package app.DALVELIA;

class InvalidParentNumber2Listener extends SettingsDialogListener {

    InvalidParentNumber2Listener(Settings settings) {
        super(settings, 1, R.id.etParentNumber2);
    }
}
