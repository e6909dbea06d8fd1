package app.DALVELIA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.DALVELIA.interfaces.Constants.PasswordAction;
import app.DALVELIA.interfaces.Constants.SettingsAction;
import app.DALVELIA.interfaces.Constants.VerifyAction;
import app.DALVELIA.managers.CredentialManager;

/**
 * Asks for the password before the settings or the password can be changed.
 */
public class VerifyYourSelf extends MenuHomeExit {

    private static final String TAG = "VerifyYourSelf";
    private static final int RC_FORGOT_PASSWORD = 1;

    AppGlobalVariables moAppGlobalVariables;
    EditText moEtPassword;

    public void btnBack_Click(View v) {
        finish();
    }

    public void btnHome_Click(View v) {
        finish();
    }

    public void btnForgotPassword_Click(View v) {
        startActivityForResult(new Intent(this, RetrievePassword.class), RC_FORGOT_PASSWORD);
    }

    public void btnOK_Click(View v) {
        String lsPassword = moEtPassword.getText().toString();
        CredentialManager loCredentialManager = new CredentialManager(this);
        loCredentialManager.loadPassword();
        if (lsPassword.equals("")) {
            new AlertDialog.Builder(this).setMessage("Please enter password.").setPositiveButton("OK", null).show();
        } else if (!lsPassword.equals(loCredentialManager.getPassword())) {
            new AlertDialog.Builder(this).setMessage("Invalid password.").setPositiveButton("OK", null).show();
        } else {
            Intent loIntent;
            if (getIntent().getSerializableExtra("VerifyAct") == VerifyAction.CHANGE_PASSWORD) {
                loIntent = new Intent(this, ManagePassword.class);
                loIntent.putExtra("PasswordAct", PasswordAction.CHANGE_PASSWORD);
            } else {
                loIntent = new Intent(this, Settings.class);
                loIntent.putExtra("SettingsAct", SettingsAction.CHANGE_SETTINGS);
            }
            finish();
            startActivity(loIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_FORGOT_PASSWORD && resultCode == Activity.RESULT_OK
                && "finish".equals(data.getStringExtra("ForgotPasswordResult"))) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.verify_yourself);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        TextView loTvTitle = (TextView) findViewById(R.id.tvTitle);
        loTvTitle.setText(getString(R.string.TITLE_VERIFY_YOURSELF));
        loTvTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
        findViewById(R.id.btnForgotPassword).setVisibility(View.VISIBLE);
        moEtPassword = (EditText) findViewById(R.id.etPassword);
    }
}
