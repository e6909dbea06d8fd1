package app.DALVELIA;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.DALVELIA.interfaces.Constants.SettingsAction;

import java.text.DecimalFormat;

/**
 * First tab of Settings: the teenager's name, call blocking, GPS data check, speed limits,
 * message interval and exception apps. Its views are handed to Settings, which validates and
 * saves them.
 */
public class SpeedSettings extends CommonActivity {

    SettingsAction moSettingsAction;
    AppGlobalVariables moAppGlobalVariables;

    private void initializeComponent() {
        moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();

        Settings.moEtChildName = (EditText) findViewById(R.id.etChildName);
        Settings.moRgBlockCalls = (RadioGroup) findViewById(R.id.rgBlockCalls);
        Settings.moRgGPSDataCheck = (RadioGroup) findViewById(R.id.rgGPSDataCheck);
        Settings.moSpMaximumTextingSpeedLimit = (Spinner) findViewById(R.id.spMaximumTextingSpeedLimit);
        Settings.moSpCarModeSpeedLimit = (Spinner) findViewById(R.id.spCarModeSpeedLimit);
        Settings.moEtOtherSpeed = (EditText) findViewById(R.id.etOtherSpeed);
        Settings.moEtMessageDelay = (EditText) findViewById(R.id.etMessageDelay);
        Settings.moBtnAddBlockApps = (Button) findViewById(R.id.btnAddBlockApps);

        Settings.moSpMaximumTextingSpeedLimit.setAdapter(createAdapter(R.array.TextingSpeedLimit));
        Settings.moSpCarModeSpeedLimit.setAdapter(createAdapter(R.array.CarModeSpeedLimit));
    }

    private ArrayAdapter<CharSequence> createAdapter(int aiArrayId) {
        ArrayAdapter<CharSequence> loAdapter = ArrayAdapter.createFromResource(this, aiArrayId, android.R.layout.simple_spinner_item);
        loAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return loAdapter;
    }

    /**
     * The spinner position whose leading number equals the limit; 0 (no limit) when none does.
     */
    private static int getSpeedPosition(Spinner aoSpinner, double adSpeedLimit) {
        for (int liPosition = 1; liPosition < aoSpinner.getCount(); liPosition++) {
            if (Double.parseDouble(aoSpinner.getItemAtPosition(liPosition).toString().split(" ")[0]) == adSpeedLimit) {
                return liPosition;
            }
        }
        return 0;
    }

    public void loadSettings() {
        DecimalFormat loNumberFormat = new DecimalFormat("0.##");
        Settings.moEtChildName.setText(moAppGlobalVariables.getChildName());
        Settings.moRgBlockCalls.check(moAppGlobalVariables.isOutgoingCallsBlocked() ? R.id.rbBlockCallsYes : R.id.rbBlockCallsNo);
        Settings.moRgGPSDataCheck.check(moAppGlobalVariables.isGPSDataCheckOn() ? R.id.rbGPSDataCheckOn : R.id.rbGPSDataCheckOff);
        Settings.moSpMaximumTextingSpeedLimit.setSelection(getSpeedPosition(Settings.moSpMaximumTextingSpeedLimit, moAppGlobalVariables.getTextingSpeedLimit()));
        Settings.moSpCarModeSpeedLimit.setSelection(getSpeedPosition(Settings.moSpCarModeSpeedLimit, moAppGlobalVariables.getCarModeSpeedLimit()));
        if (moAppGlobalVariables.getOtherSpeed() != 0) {
            Settings.moEtOtherSpeed.setText(loNumberFormat.format(moAppGlobalVariables.getOtherSpeed()));
        }
        Settings.moEtMessageDelay.setText(String.valueOf(moAppGlobalVariables.getMessageDelay()));
    }

    public void btnAddBlockApps_Click(View v) {
        ((Settings) getParent()).startManageExceptionActivity();
    }

    public void vwHelp_Click(View v) {
        int liTitleId = R.string.MESSAGE_DELAY_HELP_TITLE;
        int liHelpId = R.string.MESSAGE_DELAY_HELP;
        if (v.getId() == R.id.vwCallBlockHelp) {
            liTitleId = R.string.CALL_BLOCK_HELP_TITLE;
            liHelpId = R.string.CALL_BLOCK_HELP;
        } else if (v.getId() == R.id.vwTextModeHelp) {
            liTitleId = R.string.TEXT_MODE_HELP_TITLE;
            liHelpId = R.string.TEXT_MODE_HELP;
        } else if (v.getId() == R.id.vwGPSDataCheckHelp) {
            liTitleId = R.string.GPS_DATA_CHECK_HELP_TITLE;
            liHelpId = R.string.GPS_DATA_CHECK_HELP;
        } else if (v.getId() == R.id.vwCarModeHelp) {
            liTitleId = R.string.CAR_MODE_HELP_TITLE;
            liHelpId = R.string.CAR_MODE_HELP;
        }
        // A tab's own window cannot host a dialog, so the dialog belongs to Settings.
        new HelpDialog(getParent(), getString(liHelpId), getString(liTitleId)).show();
    }

    @Override
    public void onCreate(Bundle loSavedBundle) {
        super.onCreate(loSavedBundle);
        setContentView(R.layout.speed_settings);

        initializeComponent();

        moSettingsAction = (SettingsAction) getParent().getIntent().getExtras().get("SettingsAct");

        if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS)) {
            findViewById(R.id.llChange).setVisibility(View.GONE);
            findViewById(R.id.btnSaveSetup).setVisibility(View.VISIBLE);
        } else if (moSettingsAction.equals(SettingsAction.CHANGE_SETTINGS)) {
            loadSettings();
        }
        ((Settings) getParent()).mbIsSpeedTabInitialized = true;
    }
}
