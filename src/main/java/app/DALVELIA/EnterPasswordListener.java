/*
 * After its message, ManagePassword puts the focus on the etPassword field.
 */
package app.DALVELIA;

class EnterPasswordListener extends PasswordDialogListener {

    EnterPasswordListener(ManagePassword managePassword) {
        super(managePassword, R.id.etPassword);
    }
}
