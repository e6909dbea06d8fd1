/*
 * A SettingsDialogListener for Settings, built with 1 and the etParentNumber1 id.
 */
package app.DALVELIA;

class InvalidParentNumber1Listener extends SettingsDialogListener {

    InvalidParentNumber1Listener(Settings settings) {
        super(settings, 1, R.id.etParentNumber1);
    }
}
