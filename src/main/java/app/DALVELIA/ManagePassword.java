/*
 * Lets the user set a first password or change the current one, depending on the PasswordAction
 * passed in the launching intent under "PasswordAct". onCreate reads that action once, and the
 * layout, the Save button in use and the options menu all branch on it. btnSave_Click copies both
 * text fields into msPassword and msVerifyPassword. validatePassword then checks them and shows a
 * dialog for the first rule broken. When the checks pass, a setup hands the password to the
 * Settings activity as an extra, while a change starts SavePasswordTask; the mbIsValidating and
 * mbIsProcessing flags stop a repeated tap from starting either one twice.
 */
package app.DALVELIA;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.DALVELIA.interfaces.Constants.PasswordAction;
import app.DALVELIA.interfaces.Constants.SettingsAction;
import app.DALVELIA.managers.CredentialManager;
import app.DALVELIA.util.DoneOnEditorActionListener;

import java.util.regex.Pattern;

public class ManagePassword extends MenuHomeExit {
    private static final String TAG = "ManagePassword";

    /**
     * Set once in onCreate from the intent extra and then read by btnSave_Click, validatePassword
     * and onCreateOptionsMenu.
     */
    PasswordAction moPasswordAction;
    TextView moTvTitle, moTvInfo;
    EditText moEtPassword, moEtVerifyPassword;
    AppGlobalVariables moAppGlobalVariables;
    /**
     * Created only for CHANGE_PASSWORD in onCreate, so it stays null in setup mode;
     * validatePassword uses it only on the change branch.
     */
    CredentialManager moCredentialManager;
    /**
     * True while a hand-off to Settings or a save task is being started; btnSave_Click checks it
     * together with mbIsValidating.
     */
    boolean mbIsProcessing;
    String msPassword, msVerifyPassword;
    /**
     * Set at the start of btnSave_Click and cleared there only after validation passes.
     */
    boolean mbIsValidating;

    /**
     * Must run after setContentView because every view is looked up by id; it applies the shared
     * fonts and makes the Done key on the verify field press btnSave.
     */
    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();

        moTvTitle = (TextView) findViewById(R.id.tvTitle);
        moTvInfo = (TextView) findViewById(R.id.tvInfo);
        moEtPassword = (EditText) findViewById(R.id.etPassword);
        moEtVerifyPassword = (EditText) findViewById(R.id.etVerifyPassword);

        moTvTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());

        Button loButtonHome = (Button) findViewById(R.id.btnHome);
        loButtonHome.setTypeface(moAppGlobalVariables.getButtonTextFont());

        moTvInfo.setTypeface(moAppGlobalVariables.getRegularTextFont());
        TextView loTvTextPassword = (TextView) findViewById(R.id.tvPassword);
        loTvTextPassword.setTypeface(moAppGlobalVariables.getRegularTextFont());
        TextView loTvTextVerifyPassword = (TextView) findViewById(R.id.tvVerifyPassword);
        loTvTextVerifyPassword.setTypeface(moAppGlobalVariables.getRegularTextFont());

        Button loButtonSave = (Button) findViewById(R.id.btnSave);
        loButtonSave.setTypeface(moAppGlobalVariables.getButtonTextFont());

        Button loButtonCancel = (Button) findViewById(R.id.btnBack);
        loButtonCancel.setTypeface(moAppGlobalVariables.getButtonTextFont());

        // In setup mode onCreate replaces this listener with one for btnSaveSetup, because
        // btnSave's row is hidden there.
        moEtVerifyPassword.setOnEditorActionListener(new DoneOnEditorActionListener(loButtonSave));
    }

    /**
     * Returns true only when every rule holds, checked in this order: the password is not empty,
     * the confirmation is not empty, the two are equal, neither has whitespace, the password has
     * at least 6 characters, and for a change it differs from the stored password. Each failure
     * shows one dialog whose OK and cancel listeners are the same class, then returns false.
     */
    private boolean validatePassword() {
        if (msPassword == null || msPassword.equals("")) {
            new AlertDialog.Builder(ManagePassword.this)
            .setMessage("Please enter password.")
            .setPositiveButton("OK", new EnterPasswordListener(this))
            .setOnCancelListener(new EnterPasswordListener(this))
            .show();
        }
        else {
            if (msVerifyPassword == null || msVerifyPassword.equals("")) {
                new AlertDialog.Builder(ManagePassword.this)
                .setMessage("Please confirm password.")
                .setPositiveButton("OK", new ConfirmPasswordListener(this))
                .setOnCancelListener(new ConfirmPasswordListener(this))
                .show();
            }
            else {
                if (!msPassword.equals(msVerifyPassword)) {
                    new AlertDialog.Builder(ManagePassword.this)
                    .setMessage("Password doesn't match.")
                    .setPositiveButton("OK", new PasswordMismatchListener(this))
                    .setOnCancelListener(new PasswordMismatchListener(this))
                    .show();
                }

                else if (!Pattern.compile("^\\S+$").matcher(msVerifyPassword).matches()) {
                    // Reached when the confirmation contains whitespace; the strings are already
                    // equal here, so testing one covers both, and "abc de" stops at this point.
                    new AlertDialog.Builder(ManagePassword.this)
                    .setMessage("Password cannot contain \" \".")
                    .setPositiveButton("OK", new PasswordSpacesListener(this))
                    .setOnCancelListener(new PasswordSpacesListener(this))
                    .show();
                }

                else if (msPassword.length() < 6) {
                    // length() counts chars, so "abc12" (length 5) is rejected here and "abc123"
                    // goes on.
                    new AlertDialog.Builder(ManagePassword.this)
                    .setMessage("Password must be at least 6 characters long.")
                    .setPositiveButton("OK", new PasswordTooShortListener(this))
                    .setOnCancelListener(new PasswordTooShortListener(this))
                    .show();
                }

                else {
                    // Only a change compares against the stored password, and loadPassword runs
                    // right before getPassword on each check.
                    if (moPasswordAction.equals(PasswordAction.CHANGE_PASSWORD)) {
                        // Check if password is same as current password.
                        moCredentialManager.loadPassword();
                        if (moCredentialManager.getPassword().equals(msPassword)) {
                            new AlertDialog.Builder(ManagePassword.this)
                            .setMessage("New password cannot be identical to the current one.")
                            .setPositiveButton("OK", new PasswordFocusListener(this))
                            .setOnCancelListener(new PasswordFocusListener(this))
                            .show();
                        }
                        else {
                            return true;
                        }
                    }
                    else {
                        return true;
                    }
                }
            }
        }
        // Every branch that showed a dialog ends here.
        return false;
    }

    /*---------------------------------------------------------
     * Event handlers
     *--------------------------------------------------------*/

    public void btnHome_Click(View aoView) {
        finish();
    }

    public void btnBack_Click(View aoView) {
        finish();
    }

    public void btnSave_Click(View aoView) {
            // A tap is ignored while either flag is set; onCreate starts both as false.
            if (!mbIsValidating && !mbIsProcessing) {
                mbIsValidating = true;
            if (moPasswordAction.equals(PasswordAction.SETUP_PASSWORD)) {
                msPassword = moEtPassword.getText().toString();
                msVerifyPassword = moEtVerifyPassword.getText().toString();
    
                if (validatePassword()) {
                    mbIsValidating = false;
                    if (!mbIsProcessing) {
                        mbIsProcessing = true;
                        Intent loIntent = new Intent(this, Settings.class);
                        loIntent.putExtra("SettingsAct", SettingsAction.SETUP_SETTINGS);
                        loIntent.putExtra("Password", msPassword);
                        // finish() runs before startActivity so this screen is not left behind
                        // Settings; the password reaches Settings only as the "Password" extra.
                        finish();
                        startActivity(loIntent);
                        // Cleared at once because this activity is already finishing.
                        mbIsProcessing = false;
                    }
                }
            }

            else if (moPasswordAction.equals(PasswordAction.CHANGE_PASSWORD)) {
                msPassword = moEtPassword.getText().toString();
                msVerifyPassword = moEtVerifyPassword.getText().toString();
    
                if (validatePassword()) {
                    mbIsValidating = false;
                    if (!mbIsProcessing) {
                        mbIsProcessing = true;
                        // mbIsProcessing is left true here; this method does not clear it after
                        // starting the task.
                        new SavePasswordTask(this).execute();
                    }
                }
            }
        }
    }

    /*---------------------------------------------------------
     * Activity interfaces
     *--------------------------------------------------------*/

    @Override
    public void onCreate(Bundle loSavedBundle) {
        super.onCreate(loSavedBundle);
        // requestWindowFeature has to come before setContentView, and setFeatureInt comes after it
        // to install the custom title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.manage_password);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        // initializeComponent depends on the content view set above.
        initializeComponent();
        mbIsProcessing = false;
        mbIsValidating = false;

        moPasswordAction = (PasswordAction) getIntent().getExtras().get("PasswordAct");

        if (moPasswordAction.equals(PasswordAction.SETUP_PASSWORD)) {
           moTvTitle.setText(getString(R.string.TITLE_SETUP_PASSWORD));

           // In setup the Home button and the llChange row are hidden, btnSaveSetup takes their
           // place, and the Done key is rebound to it.
           Button loButtonHome = (Button) findViewById(R.id.btnHome);
           loButtonHome.setVisibility(View.GONE);

           LinearLayout loMenuSaveLayout = (LinearLayout) findViewById(R.id.llChange);
           loMenuSaveLayout.setVisibility(View.GONE);

           Button loButtonSetupPasswordSave = (Button) findViewById(R.id.btnSaveSetup);
           loButtonSetupPasswordSave.setVisibility(View.VISIBLE);
           loButtonSetupPasswordSave.setTypeface(moAppGlobalVariables.getButtonTextFont());

           moEtVerifyPassword.setOnEditorActionListener(new DoneOnEditorActionListener(loButtonSetupPasswordSave));
        }

        else if (moPasswordAction.equals(PasswordAction.CHANGE_PASSWORD)) {
            // Only this mode needs the stored password, for the identical-password check in
            // validatePassword.
            moCredentialManager = new CredentialManager(this);

            moTvInfo.setVisibility(View.GONE);
            TextView loTvTextPassword = (TextView) findViewById(R.id.tvPassword);
            loTvTextPassword.setText("New Password");

            moTvTitle.setText(getString(R.string.TITLE_CHANGE_PASSWORD));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu loMenu) {
        // super is not called, so in setup mode the menu stays empty; returning true still lets
        // the menu show, and only a change gets Home and Exit.
        if (moPasswordAction.equals(PasswordAction.CHANGE_PASSWORD)) {
            MenuInflater loMenuInflater = getMenuInflater();
            loMenuInflater.inflate(R.menu.menu_home_exit, loMenu);
        }
        return true;
    }
}
