/*
 * After its message, ManagePassword puts the focus on the etVerifyPassword field.
 */
package app.DALVELIA;

class PasswordMismatchListener extends PasswordDialogListener {

    PasswordMismatchListener(ManagePassword managePassword) {
        super(managePassword, R.id.etVerifyPassword);
    }
}
