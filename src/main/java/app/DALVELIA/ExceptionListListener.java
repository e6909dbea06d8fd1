/*
 * A SettingsDialogListener for Settings, built with 0 and the btnAddBlockApps id.
 */
package app.DALVELIA;

class ExceptionListListener extends SettingsDialogListener {

    ExceptionListListener(Settings settings) {
        super(settings, 0, R.id.btnAddBlockApps);
    }
}
