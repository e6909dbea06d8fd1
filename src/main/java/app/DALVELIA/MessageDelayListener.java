/*
 * A SettingsDialogListener for Settings, built with 0 and the etMessageDelay id.
 */
package app.DALVELIA;

class MessageDelayListener extends SettingsDialogListener {

    MessageDelayListener(Settings settings) {
        super(settings, 0, R.id.etMessageDelay);
    }
}
