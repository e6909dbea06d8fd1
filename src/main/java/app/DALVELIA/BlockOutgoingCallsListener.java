/*
 * A SettingsDialogListener for Settings, built with 0 and the rbBlockCallsYes id.
 */
package app.DALVELIA;

class BlockOutgoingCallsListener extends SettingsDialogListener {

    BlockOutgoingCallsListener(Settings settings) {
        super(settings, 0, R.id.rbBlockCallsYes);
    }
}
