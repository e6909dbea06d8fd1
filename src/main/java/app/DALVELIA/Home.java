/*
 * Main menu activity. onCreate builds the custom title bar, styles the title and buttons with
 * fonts from the global application object, and hides the back and home buttons. Each click
 * handler starts one activity. Settings and password change both go to VerifyYourSelf with a
 * VerifyAction under the "VerifyAct" key saying which action to confirm. Disabling goes to
 * RequestToDisable, and the dummy button opens DummySpeed.
 */
package app.DALVELIA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.DALVELIA.interfaces.Constants.VerifyAction;

public class Home extends CommonActivity {

    private static final String TAG = "Home";

    AppGlobalVariables moAppGlobalVariables;

    //This method initializes the components to be displayed on the home screen
    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
        TextView loTvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
        loTvHeaderTitle.setText(getString(R.string.TITLE_HOME));
        loTvHeaderTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
        Button loBtnDisableApp = (Button) findViewById(R.id.btnDisableApp);
        Button loBtnSettings = (Button) findViewById(R.id.btnSettings);
        Button loBtnChangePassword = (Button) findViewById(R.id.btnChangePassword);
        loBtnDisableApp.setTypeface(moAppGlobalVariables.getButtonTextFont());
        loBtnSettings.setTypeface(moAppGlobalVariables.getButtonTextFont());
        loBtnChangePassword.setTypeface(moAppGlobalVariables.getButtonTextFont());
    }

    //This method processes onClick events of the surface buttons to activities
    // on user button touch
    public void btnChangePassword_click(View view) {
        Intent loIntent = new Intent(Home.this, VerifyYourSelf.class);
        // Same key as in btnSettings_Click; only the VerifyAction value differs between the two.
        loIntent.putExtra("VerifyAct", VerifyAction.CHANGE_PASSWORD);
        startActivity(loIntent);
    }

    public void btnDisableApp_Click(View view) {
        Intent loIntent = new Intent(Home.this, RequestToDisable.class);
        startActivity(loIntent);
    }

    public void btnDummy_Click(View view) {
        Intent loIntent = new Intent(Home.this, DummySpeed.class);
        startActivity(loIntent);
    }

    public void btnSettings_Click(View view) {
        Intent loIntent = new Intent(Home.this, VerifyYourSelf.class);
        loIntent.putExtra("VerifyAct", VerifyAction.CHANGE_SETTINGS);
        startActivity(loIntent);
    }

    //This method processes onCreate events of the activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature request before setContentView and setFeatureInt after it, as the custom
        // title requires.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.home);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        // Runs after both layouts are set, because it looks up the title and the buttons.
        initializeComponent();
        Button loBtnBack = (Button) findViewById(R.id.btnBack);
        // The back and home buttons come from the title layout, so they can be found only after
        // setFeatureInt.
        loBtnBack.setVisibility(View.GONE);
        findViewById(R.id.btnHome).setVisibility(View.GONE);
    }

}
