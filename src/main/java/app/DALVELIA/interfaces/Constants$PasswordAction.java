package app.DALVELIA.interfaces;

/**
 * Whether ManagePassword sets the first password or changes it.
 */
public enum Constants$PasswordAction {
    SETUP_PASSWORD, CHANGE_PASSWORD
}
