/*
 * Shows an email field for parents and three fields for parent phone numbers, and fills them from
 * AppGlobalVariables when settings are being changed. onCreate sets the layout, and
 * initializeComponent applies fonts and hands the four fields to static fields on Settings. The
 * SettingsAction is read from the parent activity's intent, not from this activity's own intent.
 * In setup mode a separate save button replaces the change-mode row.
 */
package app.DALVELIA;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.DALVELIA.interfaces.Constants.SettingsAction;
import app.DALVELIA.util.CustomEditText;
import app.DALVELIA.util.DoneOnEditorActionListener;

public class ParentNumberSettings extends CommonActivity {
    SettingsAction moSettingsAction;
    CustomEditText moEtParentEmails;
    EditText moEtParentNumber1, moEtParentNumber2, moEtParentNumber3;
    AppGlobalVariables moAppGlobalVariables;

    // Initialize UI components
    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();

        TextView loTvTextParentEmails = (TextView) findViewById(R.id.tvParentEmails);
        loTvTextParentEmails.setTypeface(moAppGlobalVariables.getRegularTextFont());

        TextView loTvTextParentNumber1 = (TextView) findViewById(R.id.tvParentNumber1);
        loTvTextParentNumber1.setTypeface(moAppGlobalVariables.getRegularTextFont());

        TextView loTvTextParentNumber2 = (TextView) findViewById(R.id.tvParentNumber2);
        loTvTextParentNumber2.setTypeface(moAppGlobalVariables.getRegularTextFont());

        TextView loTvTextParentNumber3 = (TextView) findViewById(R.id.tvParentNumber3);
        loTvTextParentNumber3.setTypeface(moAppGlobalVariables.getRegularTextFont());

        Button loButtonSave = (Button) findViewById(R.id.btnSave);
        loButtonSave.setTypeface(moAppGlobalVariables.getButtonTextFont());

        Button loButtonBack = (Button) findViewById(R.id.btnBack);
        loButtonBack.setTypeface(moAppGlobalVariables.getButtonTextFont());

        Button loButtonTest = (Button) findViewById(R.id.btnTest);
        loButtonTest.setTypeface(moAppGlobalVariables.getButtonTextFont());

        moEtParentEmails = (CustomEditText) findViewById(R.id.etParentEmails);
        moEtParentNumber1 = (EditText) findViewById(R.id.etParentNumber1);
        moEtParentNumber2 = (EditText) findViewById(R.id.etParentNumber2);
        moEtParentNumber3 = (EditText) findViewById(R.id.etParentNumber3);

        // Publishes the four fields through static fields on Settings; each time this activity is
        // created, the new views overwrite them.
        Settings.moEtParentEmails = moEtParentEmails;
        Settings.moEtParentNumber1 = moEtParentNumber1;
        Settings.moEtParentNumber2 = moEtParentNumber2;
        Settings.moEtParentNumber3 = moEtParentNumber3;

        // The emails field gets its own editor action handler, while the Done key on the last
        // number field presses btnSave.
        moEtParentEmails.setOnEditorActionListener(new ParentEmailEditorActionListener(this));
        moEtParentNumber3.setOnEditorActionListener(new DoneOnEditorActionListener(loButtonSave));
    }

    /**
     * Fills the fields only when mbIsConfigAvailable is set; otherwise they keep what the layout
     * gave them.
     */
    public void loadSettings() {
        if (moAppGlobalVariables.mbIsConfigAvailable) {
            moEtParentEmails.setText(moAppGlobalVariables.getParentEmailAddress());
            moEtParentNumber1.setText(moAppGlobalVariables.getParentNumber1());
            moEtParentNumber2.setText(moAppGlobalVariables.getParentNumber2());
            moEtParentNumber3.setText(moAppGlobalVariables.getParentNumber3());
        }
    }

    @Override
    public void onCreate(Bundle loSavedBundle) {
        super.onCreate(loSavedBundle);
        setContentView(R.layout.parent_number_settings);

        initializeComponent();

        // Read from getParent()'s intent, so this activity must run inside a parent that was
        // started with a "SettingsAct" extra, like the intent ManagePassword builds for Settings.
        moSettingsAction = (SettingsAction) getParent().getIntent().getExtras().get("SettingsAct");

        if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS)) {
            // In setup the llChange row is hidden, btnSaveSetup is shown, and the Done key on the
            // last number field is rebound to it.
            LinearLayout loMenuSaveLayout = (LinearLayout) findViewById(R.id.llChange);
            loMenuSaveLayout.setVisibility(View.GONE);

            Button loButtonSetupSave = (Button) findViewById(R.id.btnSaveSetup);
            loButtonSetupSave.setVisibility(View.VISIBLE);
            loButtonSetupSave.setTypeface(moAppGlobalVariables.getButtonTextFont());

            moEtParentNumber3.setOnEditorActionListener(new DoneOnEditorActionListener(loButtonSetupSave));
        }

        else if (moSettingsAction.equals(SettingsAction.CHANGE_SETTINGS)) {
            // Only a change preloads the saved values.
            loadSettings();
        }
    }
}
