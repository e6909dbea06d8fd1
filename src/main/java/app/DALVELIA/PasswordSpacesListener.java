/*
 * After its message, ManagePassword puts the focus on the etPassword field.
 */
package app.DALVELIA;

class PasswordSpacesListener extends PasswordDialogListener {

    PasswordSpacesListener(ManagePassword managePassword) {
        super(managePassword, R.id.etPassword);
    }
}
