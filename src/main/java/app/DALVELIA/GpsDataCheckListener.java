/*
 * A SettingsDialogListener for Settings, built with 0 and the rbGPSDataCheckOn id.
 */
package app.DALVELIA;

class GpsDataCheckListener extends SettingsDialogListener {

    GpsDataCheckListener(Settings settings) {
        super(settings, 0, R.id.rbGPSDataCheckOn);
    }
}
