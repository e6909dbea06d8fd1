/*
 * A SettingsDialogListener for Settings, built with 1 and the etParentEmails id.
 */
package app.DALVELIA;

class MissingParentEmailListener extends SettingsDialogListener {

    MissingParentEmailListener(Settings settings) {
        super(settings, 1, R.id.etParentEmails);
    }
}
