package app.DALVELIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.interfaces.Constants.PasswordAction;
import app.DALVELIA.interfaces.Constants.SettingsAction;
import app.DALVELIA.managers.ConfigurationManager;
import app.DALVELIA.managers.CredentialManager;

import example.service.WebServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabShadows.RealTabHost.class, TabShadows.RealTabSpec.class, TabShadows.RealActivityGroup.class,
        TabShadows.RealTabActivity.class, TabShadows.ParentShadowActivity.class, TabShadows.NoSdkSandboxActivities.class})
public class ChangeTest {

    @Before
    public void runTasksAtOnce() {
        // AsyncTasks run at once on the calling thread, so work a click starts, such as sending
        // the test e-mail, has finished and shown its dialog by the time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void revoke() {
        IabHelper.grantPurchase(null);
        WebServiceStub.stop();
    }

    // Taps a Home button that leads to the password check and returns that check screen.
    static Activity verify(Activity aoHome, int aiButton) throws Exception {
        AppRun.click(aoHome, aiButton);
        return AppRun.next();
    }

    static void enter(Activity aoVerify, String asPassword) {
        ((EditText) aoVerify.findViewById(R.id.etPassword)).setText(asPassword);
        AppRun.click(aoVerify, R.id.btnOK);
    }

    // Reads the newest alert dialog's message, then presses its positive button and runs the
    // looper, so the dialog is gone before the next step.
    static String message() {
        AlertDialog loDialog = ShadowAlertDialog.getLatestAlertDialog();
        String lsMessage = shadowOf(loDialog).getMessage().toString();
        loDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        return lsMessage;
    }

    // Goes from Home through the Settings button and the verify screen, using the right password,
    // to reach the Settings screen.
    static Settings settings() throws Exception {
        Activity loVerify = verify(AppRun.home(), R.id.btnSettings);
        enter(loVerify, AppRun.PASSWORD);
        return (Settings) AppRun.next();
    }

    static Activity phoneTab(Settings aoSettings) {
        // Tab index 1 is the second tab; its hosted activity is the one whose buttons, such as
        // btnTest and btnSave, get clicked.
        aoSettings.getTabHost().setCurrentTab(1);
        AppRun.idle();
        return aoSettings.getCurrentActivity();
    }

    static String checked(RadioGroup aoGroup) {
        // With nothing checked, getCheckedRadioButtonId is -1, findViewById finds no view, and the
        // call fails with a NullPointerException.
        return ((RadioButton) aoGroup.findViewById(aoGroup.getCheckedRadioButtonId())).getText().toString();
    }

    /** What both tabs show. */
    static String shown() {
        // Eleven values joined with '|': name, calls, GPS, texting limit, car-mode limit, other
        // speed, delay, e-mails and the three numbers. An empty field leaves nothing between two
        // bars.
        return String.join("|", Settings.moEtChildName.getText(), checked(Settings.moRgBlockCalls),
                checked(Settings.moRgGPSDataCheck), (CharSequence) Settings.moSpMaximumTextingSpeedLimit.getSelectedItem(),
                (CharSequence) Settings.moSpCarModeSpeedLimit.getSelectedItem(), Settings.moEtOtherSpeed.getText(),
                Settings.moEtMessageDelay.getText(), Settings.moEtParentEmails.getText(), Settings.moEtParentNumber1.getText(),
                Settings.moEtParentNumber2.getText(), Settings.moEtParentNumber3.getText());
    }

    /** What AppGlobalVariables holds. */
    static String stored() {
        AppGlobalVariables g = AppRun.globals();
        // Speed limits come back as floats, so 20 prints as 20.0, and the number list prints in
        // brackets with comma separators.
        return g.getChildName() + "|" + g.isOutgoingCallsBlocked() + "|" + g.isGPSDataCheckOn() + "|" + g.getTextingSpeedLimit()
                + "|" + g.getCarModeSpeedLimit() + "|" + g.getOtherSpeed() + "|" + g.getMessageDelay() + "|"
                + g.getParentEmailAddress() + "|" + g.getParentNumbers(false);
    }

    @Test
    public void verifyRefusesEmptyAndWrongPasswordThenOpensSettings() throws Exception {
        Activity loVerify = verify(AppRun.home(), R.id.btnSettings);
        // Empty and wrong passwords each leave the verify screen open with a message; only the
        // right one finishes it and starts Settings with the change-settings action.
        enter(loVerify, "");
        assertEquals("Please enter password.", message());
        enter(loVerify, "wrong1");
        assertEquals("Invalid password.", message());
        enter(loVerify, AppRun.PASSWORD);
        assertTrue(loVerify.isFinishing());
        Activity loSettings = AppRun.next();
        assertTrue(loSettings instanceof Settings);
        assertEquals(SettingsAction.CHANGE_SETTINGS, loSettings.getIntent().getSerializableExtra("SettingsAct"));
    }

    @Test
    public void settingsShowStoredValuesAndSaveChanges() throws Exception {
        Settings loSettings = settings();
        phoneTab(loSettings);
        // Stored values appear as labels: call blocking true shows Yes, GPS check false shows Off,
        // limits show in mph, the unset other speed is empty, and the empty third number ends the
        // line.
        assertEquals("Sam|Yes|Off|20 mph|55 mph||5|mum@example.com|555-0101|555-0102|", shown());

        Settings.moEtChildName.setText("Alex");
        Settings.moRgBlockCalls.check(R.id.rbBlockCallsNo);
        Settings.moRgGPSDataCheck.check(R.id.rbGPSDataCheckOn);
        Settings.moSpMaximumTextingSpeedLimit.setSelection(1);
        Settings.moSpCarModeSpeedLimit.setSelection(0);
        Settings.moEtOtherSpeed.setText("90");
        Settings.moEtMessageDelay.setText("7");
        Settings.moEtParentEmails.setText("dad@example.com");
        Settings.moEtParentNumber3.setText("555-0103");
        AppRun.click(loSettings.getCurrentActivity(), R.id.btnSave);

        // Spinner position 1 stores 10.0 and position 0 stores 0.0; the radio choices store false
        // for No and true for On.
        String lsStored = "Alex|false|true|10.0|0.0|90.0|7|dad@example.com|[555-0101, 555-0102, 555-0103]";
        assertEquals(lsStored, stored());
        // Blanking the in-memory name and reloading from storage shows that Save wrote the values
        // out, not just into AppGlobalVariables.
        AppRun.globals().setChildName("");
        new ConfigurationManager(AppRun.app()).loadApplicationSettings();
        assertEquals(lsStored, stored());

        // A fresh Settings built from the same intent shows the saved values back, with 0.0 shown
        // as No limit.
        phoneTab((Settings) AppRun.start(Settings.class, loSettings.getIntent()));
        assertEquals("Alex|No|On|10 mph|No limit|90|7|dad@example.com|555-0101|555-0102|555-0103", shown());
    }

    @Test
    public void settingsLeaveByBackAndMenu() throws Exception {
        Settings loSettings = settings();
        Intent loIntent = loSettings.getIntent();
        // Back on the tab's own activity and Back on Settings itself each finish Settings.
        AppRun.click(loSettings.getCurrentActivity(), R.id.btnBack);
        assertTrue(loSettings.isFinishing());
        loSettings = (Settings) AppRun.start(Settings.class, loIntent);
        AppRun.click(loSettings, R.id.btnBack);
        assertTrue(loSettings.isFinishing());

        RoboMenu loMenu = new RoboMenu(loSettings);
        loSettings.onCreateOptionsMenu(loMenu);
        assertEquals(3, loMenu.size());
        // Each menu item gets a fresh Settings with an edited name; Home and Exit finish the
        // screen, while Save keeps it open.
        for (int liItem : new int[] {R.id.miHome, R.id.miExit, R.id.miSave}) {
            loSettings = (Settings) AppRun.start(Settings.class, loIntent);
            Settings.moEtChildName.setText("Menu");
            loSettings.onOptionsItemSelected(loMenu.findItem(liItem));
            AppRun.idle();
            assertEquals(liItem != R.id.miSave, loSettings.isFinishing());
        }
        // The next started intent targets the home screen, and the edited name has reached
        // AppGlobalVariables.
        assertTrue(shadowOf(AppRun.app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("Menu", AppRun.globals().getChildName());
    }

    @Test
    public void testButtonSendsTestEmailAndSaysWhetherItWent() throws Exception {
        AppRun.startWebService();
        Activity loPhone = phoneTab(settings());
        Settings.moEtParentEmails.setText("");
        AppRun.click(loPhone, R.id.btnTest);
        assertEquals("Please enter parent email address.", message());
        assertTrue(WebServiceStub.requests("sendTestEmail").isEmpty());
        Settings.moEtParentEmails.setText("mum@example.com");
        AppRun.click(loPhone, R.id.btnTest);
        assertEquals("Test e-mail has been sent.", message());
        assertEquals("mum@example.com", WebServiceStub.requests("sendTestEmail").get(0).get("stEmailAddresses"));

        WebServiceStub.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        AppRun.click(loPhone, R.id.btnTest);
        assertEquals("Test e-mail could not be sent.", message());
    }

    static String rowText(View aoRow) {
        return ((TextView) aoRow.findViewById(R.id.tvParentNumberText)).getText() + " "
                + ((TextView) aoRow.findViewById(R.id.tvParentNumber)).getText();
    }

    // Puts the same text in the new and verify fields before saving, so a mismatch between them is
    // never what gets tested.
    static void save(Activity aoPassword, String asPassword) {
        ((EditText) aoPassword.findViewById(R.id.etPassword)).setText(asPassword);
        ((EditText) aoPassword.findViewById(R.id.etVerifyPassword)).setText(asPassword);
        AppRun.click(aoPassword, R.id.btnSave);
    }

    @Test
    public void changedPasswordIsSavedAndReplacesTheOld() throws Exception {
        Activity loHome = AppRun.home();
        enter(verify(loHome, R.id.btnChangePassword), AppRun.PASSWORD);
        Activity loPassword = AppRun.next();
        assertEquals(PasswordAction.CHANGE_PASSWORD, loPassword.getIntent().getSerializableExtra("PasswordAct"));
        // Reusing the current password is refused with a message and the screen stays open; a new
        // password finishes the screen and is what CredentialManager then loads.
        save(loPassword, AppRun.PASSWORD);
        assertEquals("New password cannot be identical to the current one.", message());
        save(loPassword, "newpass9");
        assertTrue(loPassword.isFinishing());
        CredentialManager loCredentials = new CredentialManager(AppRun.app());
        loCredentials.loadPassword();
        assertEquals("newpass9", loCredentials.getPassword());

        // Afterwards the old password fails, and the new one opens ManagePassword.
        Activity loVerify = verify(loHome, R.id.btnChangePassword);
        enter(loVerify, AppRun.PASSWORD);
        assertEquals("Invalid password.", message());
        enter(loVerify, "newpass9");
        assertTrue(AppRun.next() instanceof ManagePassword);
    }

    @Test
    public void forgotPasswordTextsItToTheChosenParentNumber() throws Exception {
        Activity loVerify = verify(AppRun.home(), R.id.btnSettings);
        AppRun.click(loVerify, R.id.btnForgotPassword);
        // Kept so the retrieve screen's result can be handed back to the verify screen at the end;
        // AppRun.next() still opens the retrieve screen.
        Intent loRequest = shadowOf(loVerify).getNextStartedActivityForResult().intent;
        RetrievePassword loRetrieve = (RetrievePassword) AppRun.next();
        // The empty third number from saveSetup gets no row.
        assertTrue(AppRun.screen(loRetrieve).contains("Parent Number 1\n555-0101\nParent Number 2\n555-0102\nSend"));
        // Rows made again, fresh or recycled, show their own position's number.
        ListView loList = loRetrieve.moLvParentNumbers;
        // Row 1 is built fresh, then passed back as convertView for row 0, which must overwrite
        // its label and number.
        View loRow = loList.getAdapter().getView(1, null, loList);
        assertEquals("Parent Number 2 555-0102", rowText(loRow));
        assertEquals("Parent Number 1 555-0101", rowText(loList.getAdapter().getView(0, loRow, loList)));

        AppRun.click(loRetrieve, R.id.btnRetrievePassword);
        AlertDialog loDismissed = ShadowAlertDialog.getLatestAlertDialog();
        loDismissed.cancel(); // Back instead of OK: the next tap asks again
        AppRun.idle();
        // A new dialog shows that the cancelled one was not kept and reused.
        AppRun.click(loRetrieve, R.id.btnRetrievePassword);
        assertNotSame(loDismissed, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Please select parent number to send password.", message());
        // Selecting the second row chooses 555-0102, which then receives the password text.
        loRetrieve.moLvParentNumbers.getChildAt(1).performClick();
        AppRun.click(loRetrieve, R.id.btnRetrievePassword);
        ShadowSmsManager.TextSmsParams loSms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("555-0102", loSms.getDestinationAddress());
        assertEquals("Your password is: " + AppRun.PASSWORD, loSms.getText());

        AppRun.click(loRetrieve, R.id.btnHome);
        assertTrue(loRetrieve.isFinishing());
        // Home finishes the retrieve screen with ForgotPasswordResult set to "finish"; handing
        // that result to the verify screen makes it finish too.
        assertEquals("finish", shadowOf(loRetrieve).getResultIntent().getStringExtra("ForgotPasswordResult"));
        shadowOf(loVerify).receiveResult(loRequest, shadowOf(loRetrieve).getResultCode(), shadowOf(loRetrieve).getResultIntent());
        assertTrue(loVerify.isFinishing());
    }
}
