/*
 * After its message, ManagePassword puts the focus on the etVerifyPassword field.
 */
package app.DALVELIA;

class ConfirmPasswordListener extends PasswordDialogListener {

    ConfirmPasswordListener(ManagePassword managePassword) {
        super(managePassword, R.id.etVerifyPassword);
    }
}
