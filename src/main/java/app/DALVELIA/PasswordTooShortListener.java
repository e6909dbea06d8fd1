/*
 * After its message, ManagePassword puts the focus on the etPassword field.
 */
package app.DALVELIA;

class PasswordTooShortListener extends PasswordDialogListener {

    PasswordTooShortListener(ManagePassword managePassword) {
        super(managePassword, R.id.etPassword);
    }
}
