/*
 * After its message, ManagePassword puts the focus on the etPassword field.
 */
package app.DALVELIA;

class PasswordFocusListener extends PasswordDialogListener {

    PasswordFocusListener(ManagePassword managePassword) {
        super(managePassword, R.id.etPassword);
    }
}
