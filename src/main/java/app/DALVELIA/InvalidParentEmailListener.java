/*
 * A SettingsDialogListener for Settings, built with 1 and the etParentEmails id.
 */
package app.DALVELIA;

class InvalidParentEmailListener extends SettingsDialogListener {

    InvalidParentEmailListener(Settings settings) {
        super(settings, 1, R.id.etParentEmails);
    }
}
