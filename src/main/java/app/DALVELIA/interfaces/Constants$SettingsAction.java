package app.DALVELIA.interfaces;

/**
 * Whether Settings runs the first-time setup or changes stored settings.
 */
public enum Constants$SettingsAction {
    SETUP_SETTINGS, CHANGE_SETTINGS
}
