/*
 * A SettingsDialogListener for Settings, built with 1 and the etParentNumber3 id.
 */
package app.DALVELIA;

class InvalidParentNumber3Listener extends SettingsDialogListener {

    InvalidParentNumber3Listener(Settings settings) {
        super(settings, 1, R.id.etParentNumber3);
    }
}
