/*
 * A SettingsDialogListener for Settings, built with 0 and the etOtherSpeed id.
 */
package app.DALVELIA;

class OtherSpeedListener extends SettingsDialogListener {

    OtherSpeedListener(Settings settings) {
        super(settings, 0, R.id.etOtherSpeed);
    }
}
