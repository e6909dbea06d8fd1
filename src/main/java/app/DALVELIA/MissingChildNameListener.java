/*
 * A SettingsDialogListener for Settings, built with 0 and the etChildName id.
 */
package app.DALVELIA;

class MissingChildNameListener extends SettingsDialogListener {

    MissingChildNameListener(Settings settings) {
        super(settings, 0, R.id.etChildName);
    }
}
