/*
 * Walks the first run from launch through password setup and setup Settings to Home, then checks
 * what was saved. That covers the configuration and credential files, which do not hold values in
 * plain text, the subscription check dates and alarm, the time offset against the web service, and
 * the start of the watcher service. Other tests break each password and settings rule in turn
 * through rule, which shows the rule's dialog, dismisses it with Back, shows it again, answers OK
 * and checks tab and focus. setUp grants the subscription and starts the web service stub before
 * each test, and revoke resets the Joda clock that one test shifts.
 */
package app.DALVELIA;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.*;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.interfaces.Constants.VerifyAction;
import app.DALVELIA.interfaces.Constants.SettingsAction;
import app.DALVELIA.managers.*;

import example.service.WebServiceStub;

import java.io.File;
import java.nio.file.Files;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabShadows.RealTabHost.class, TabShadows.RealTabSpec.class, TabShadows.RealActivityGroup.class,
        TabShadows.RealTabActivity.class, TabShadows.ParentShadowActivity.class, TabShadows.NoSdkSandboxActivities.class})
public class FirstRunTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Without a granted subscription the launch stops at the purchase screen, as LaunchTest
        // shows.
        AppRun.grantSubscription();
        AppRun.startWebService();
    }

    @After
    public void revoke() {
        IabHelper.grantPurchase(null);
        // Undoes any Joda clock offset, so later tests read true time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    static void set(Activity aoActivity, int aiId, String asText) {
        ((TextView) aoActivity.findViewById(aiId)).setText(asText);
    }

    /** Start to password setup; with a password, on to setup Settings. */
    static Activity start(String asPassword) throws Exception {
        AppRun.launch();
        // The screen after launch is Splash, and the one after that is password setup.
        AppRun.next();
        Activity loPassword = AppRun.next();
        // With null, the test stays on the password screen so it can break that screen's rules.
        if (asPassword == null) {
            return loPassword;
        }
        set(loPassword, R.id.etPassword, asPassword);
        set(loPassword, R.id.etVerifyPassword, asPassword);
        AppRun.click(loPassword, R.id.btnSaveSetup);
        // A valid password opens Settings in setup mode.
        return AppRun.next();
    }

    /** What the screen shows: for Settings its current tab. */
    static Activity tab(Activity aoScreen) {
        // Other screens are returned unchanged, so rule also works on the password screen.
        return aoScreen instanceof Settings ? ((Settings) aoScreen).getCurrentActivity() : aoScreen;
    }

    static String read(String asFile) throws Exception {
        // Decoded with the platform default charset, which is enough because the tests only check
        // for substrings.
        return new String(Files.readAllBytes(new File(AppRun.app().getFilesDir(), asFile).toPath()));
    }

    /**
     * Taps the visible save button, dismisses the dialog it must show with Back, taps again, answers
     * OK to the new dialog, checks the focus.
     */
    static void rule(Activity aoScreen, String asMessage, int aiTab, int aiFocusId) {
        AppRun.click(tab(aoScreen), R.id.btnSaveSetup);
        AlertDialog loDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(asMessage, shadowOf(loDialog).getMessage().toString());
        // Back comes first, and after the cancel the same save button must still react.
        loDialog.cancel();
        AppRun.idle();
        AppRun.click(tab(aoScreen), R.id.btnSaveSetup);
        // The first argument is evaluated before the assignment, so this compares the old dialog
        // with the new one and keeps the new one.
        assertNotSame(loDialog, loDialog = ShadowAlertDialog.getLatestAlertDialog());
        loDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // Only Settings has tabs, so aiTab is ignored for the password screen.
        if (aoScreen instanceof Settings) {
            assertEquals(aiTab, ((Settings) aoScreen).getTabHost().getCurrentTab());
        }
        // The message doubles as the failure text, so a broken rule names itself.
        assertTrue(asMessage, tab(aoScreen).findViewById(aiFocusId).isFocused());
    }

    @Test
    public void firstRunSavesPasswordAndSettingsAndReachesHome() throws Exception {
        // The device clock runs 30 minutes behind the web service.
        DateTimeUtils.setCurrentMillisOffset(-30 * 60 * 1000);
        long llBefore = System.currentTimeMillis();
        // Password setup hands both the password and the setup action to Settings through its
        // intent.
        Settings loSettings = (Settings) start("secret1");
        assertEquals(SettingsAction.SETUP_SETTINGS, loSettings.getIntent().getSerializableExtra("SettingsAct"));
        assertEquals("secret1", loSettings.getIntent().getStringExtra("Password"));

        Activity loSpeed = tab(loSettings);
        set(loSpeed, R.id.etChildName, "Sam");
        ((RadioGroup) loSpeed.findViewById(R.id.rgBlockCalls)).check(R.id.rbBlockCallsYes);
        ((RadioGroup) loSpeed.findViewById(R.id.rgGPSDataCheck)).check(R.id.rbGPSDataCheckOn);
        ((Spinner) loSpeed.findViewById(R.id.spMaximumTextingSpeedLimit)).setSelection(3);
        ((Spinner) loSpeed.findViewById(R.id.spCarModeSpeedLimit)).setSelection(2);
        set(loSpeed, R.id.etOtherSpeed, "85");
        set(loSpeed, R.id.etMessageDelay, "5");
        // This package has only a name. It becomes the single row, so row 0 is the maps package.
        PackageInfo loMaps = new PackageInfo();
        loMaps.packageName = "com.example.maps";
        shadowOf(AppRun.app().getPackageManager()).installPackage(loMaps);
        AppRun.click(loSpeed, R.id.btnAddBlockApps);
        Activity loBlockApps = AppRun.next();
        ((ListView) loBlockApps.findViewById(R.id.lvBlockApps)).performItemClick(null, 0, 0);
        loBlockApps.finish();

        // Tab 1 holds the parent contacts.
        loSettings.getTabWidget().getChildAt(1).performClick();
        Activity loPhone = tab(loSettings);
        set(loPhone, R.id.etParentEmails, "mum@example.com,dad@example.com");
        set(loPhone, R.id.etParentNumber1, "555-0101");
        set(loPhone, R.id.etParentNumber2, "555-0102");
        // Cleared so that the next started service is the one the save below starts.
        shadowOf(AppRun.app()).clearStartedServices();
        AppRun.click(loPhone, R.id.btnSaveSetup);

        assertTrue(loSettings.isFinishing());
        assertTrue(AppRun.next() instanceof Home);
        String lsConfig = read(AppRun.app().getString(R.string.CONFIGURATION_FILE));
        // The file holds the element names, but not the child name or the email in plain text.
        assertTrue(lsConfig.contains("<ChildName>") && !lsConfig.contains("Sam") && !lsConfig.contains("mum@"));
        ConfigurationManager loConfig = new ConfigurationManager(AppRun.app());
        loConfig.loadApplicationSettings();
        // The values are joined by spaces. The third parent number is empty, which gives the two
        // spaces before the package name. Read against the inputs, index 2 of the car-mode spinner
        // comes back as 55.0 and index 3 of the texting spinner as 20.0.
        assertEquals("Sam true true true 55.0 85.0 true 20.0 5 mum@example.com,dad@example.com 555-0101 555-0102  com.example.maps",
                String.join(" ", loConfig.getChildName(), "" + loConfig.isOutgoingCallsBlocked(), "" + loConfig.isGPSDataCheckOn(),
                        "" + loConfig.isCarModeEnabled(), "" + loConfig.getCarModeSpeedLimit(), "" + loConfig.getOtherSpeed(),
                        "" + loConfig.isTextingLimitEnabled(), "" + loConfig.getTextingSpeedLimit(), "" + loConfig.getMessageDelay(),
                        loConfig.getParentEmailAddress(), loConfig.getParentNumber1(), loConfig.getParentNumber2(),
                        loConfig.getParentNumber3(), loConfig.getBlockApps()));
        // The password does not appear in plain text in the file, yet CredentialManager reads it
        // back.
        assertFalse(read(AppRun.app().getString(R.string.CREADENTIAL_FILE)).contains("secret1"));
        CredentialManager loCredentials = new CredentialManager(AppRun.app());
        loCredentials.loadPassword();
        assertEquals("secret1", loCredentials.getPassword());

        // Exactly one time request reaches the web service during setup.
        assertEquals(1, WebServiceStub.requests("getCurrentDateTime").size());
        PreferenceManager loPreferences = new PreferenceManager(AppRun.app());
        loPreferences.loadPreference();
        DateTime loChecked = loPreferences.getFirstCheckDate();
        // The first check date lies in the real-clock window, not on the Joda clock running 30
        // minutes behind.
        assertTrue(loChecked.getMillis() >= llBefore && loChecked.getMillis() <= System.currentTimeMillis());
        // On the first run, the last check equals the first.
        assertEquals(loChecked, loPreferences.getLastCheckDate());
        int liOffset = loPreferences.getTimeOffsetMinutes();
        // The offset is in whole minutes, and 29 is accepted too, so a difference that falls a
        // little short of thirty minutes still passes.
        assertTrue(liOffset == 29 || liOffset == 30);
        // The installation date is the package install time moved by the offset; with a 30-minute
        // offset it is 30 minutes later.
        assertEquals(AppManager.getApplicationInstallTime(AppRun.app()).plusMinutes(liOffset).getMillis(),
                loPreferences.getInstallationDate().getMillis());
        // The next check is the first check plus SUBSCRIPTION_CHECK_INTERVAL, and the next alarm
        // is set for that same moment.
        long llNext = loChecked.getMillis() + SubscriptionManager.SUBSCRIPTION_CHECK_INTERVAL;
        assertEquals(llNext, loPreferences.getNextCheckDate().getMillis());
        ShadowAlarmManager.ScheduledAlarm loAlarm = shadowOf((AlarmManager) AppRun.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(llNext, loAlarm.triggerAtTime);
        assertEquals("subscription_alarm", shadowOf(loAlarm.operation).getSavedIntent().getAction());

        Intent loWatcher = shadowOf(AppRun.app()).getNextStartedService();
        assertEquals("app.DALVELIA.watcher.SettingsCopierService", loWatcher.getComponent().getClassName());
        // The default given here is true, so the test passes only when the extra is present and
        // false.
        assertFalse(loWatcher.getBooleanExtra("IsAppDisabled", true));

        // Cleared so the relaunch cannot lean on the flag this run set, and reaching Home then
        // depends on what was saved.
        AppRun.globals().mbIsCredentialsAvailable = false;
        AppRun.launch();
        AppRun.next();
        assertTrue(AppRun.next() instanceof Home);
    }

    @Test
    public void passwordRulesShowTheirDialogAndSaveWorksAgain() throws Exception {
        Activity loPassword = start(null);
        // Each row holds the password, the confirmation and the expected alert.
        String[][] laCases = {{"", "", "Please enter password."}, {"secret1", "", "Please confirm password."},
                {"sec ret", "sec ret", "Password cannot contain \" \"."}, {"secret1", "secret2", "Password doesn't match."},
                {"abc", "abc", "Password must be at least 6 characters long."}};
        int liField = R.id.etPassword;
        for (String[] laCase : laCases) {
            set(loPassword, R.id.etPassword, laCase[0]);
            set(loPassword, R.id.etVerifyPassword, laCase[1]);
            rule(loPassword, laCase[2], 0, liField);
            // Focus alternates through the cases. An empty password, one with a space, or one that
            // is too short focuses the password field. A missing or mismatched confirmation
            // focuses the confirmation field.
            liField = liField == R.id.etPassword ? R.id.etVerifyPassword : R.id.etPassword;
        }
        // No save that breaks a rule may start another screen.
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
    }

    @Test
    public void settingsRulesShowTheirDialogFocusTheirFieldAndSaveWorksAgain() throws Exception {
        Settings loSettings = (Settings) start("secret1");
        Activity loSpeed = tab(loSettings);
        // The rules fire in the order tested here, and each one is met before the next is checked.
        rule(loSettings, "Please enter teenager's name.", 0, R.id.etChildName);
        set(loSpeed, R.id.etChildName, "Sam");
        rule(loSettings, "Please select if you want to block all outgoing calls or not.", 0, R.id.rbBlockCallsYes);
        ((RadioGroup) loSpeed.findViewById(R.id.rgBlockCalls)).check(R.id.rbBlockCallsNo);
        rule(loSettings, "Please select if you want GPS Data check to be On or Off.", 0, R.id.rbGPSDataCheckOn);
        ((RadioGroup) loSpeed.findViewById(R.id.rgGPSDataCheck)).check(R.id.rbGPSDataCheckOff);
        set(loSpeed, R.id.etOtherSpeed, "80");
        // An other speed of 80 equals the texting limit of 80.0 mph named in the message, and
        // equal is refused; 81 then passes.
        rule(loSettings, "Other speed must be greater than maximum texting speed limit (80.0 mph).", 0, R.id.etOtherSpeed);
        set(loSpeed, R.id.etOtherSpeed, "81");
        rule(loSettings, "Please enter speed limit message interval.", 0, R.id.etMessageDelay);
        set(loSpeed, R.id.etMessageDelay, "5");
        rule(loSettings, "Please add applications to exception list for speed violation.", 0, R.id.btnAddBlockApps);
        // The exception list is filled directly in the globals instead of through the list screen.
        AppRun.globals().setTempBlockApps("com.example.maps");
        // The contacts rule moves Settings to tab 1 and focuses the email field.
        rule(loSettings, "Please configure parent contacts.", 1, R.id.etParentEmails);
        Activity loPhone = tab(loSettings);
        // The email cases are: empty, only a comma and spaces, a trailing incomplete address, the
        // same address differing only in letter case and spaces, and a domain with no dot.
        String[][] laEmails = {{"", "Please enter parent email address."}, {" , ", "Please enter valid parent email address."},
                {"mum@example.com,dad@", "Please enter valid parent email address."},
                {"mum@example.com , Mum@example.com", "Duplicate email addresses are not allowed."},
                {"mum@example", "Please enter valid parent email address."}};
        for (String[] laCase : laEmails) {
            set(loPhone, R.id.etParentEmails, laCase[0]);
            rule(loSettings, laCase[1], 1, R.id.etParentEmails);
            // Focus moves away each time, so the next focus check proves the rule refocused the
            // email field.
            loPhone.findViewById(R.id.etParentNumber1).requestFocus();
        }
        set(loPhone, R.id.etParentEmails, "tom@example.com,m@example.com");
        rule(loSettings, "Please configure parent numbers.", 1, R.id.etParentNumber1);
        set(loPhone, R.id.etParentNumber1, "555-0101");
        set(loPhone, R.id.etParentNumber2, "(555) 0101");
        // Numbers with the same digits but different punctuation count as similar.
        rule(loSettings, "Parent numbers cannot be similar.", 1, R.id.etParentNumber2);
        set(loPhone, R.id.etParentNumber2, "");
        set(loPhone, R.id.etParentNumber3, "5550101");
        // The third number is compared with the first too, even with the second left empty.
        rule(loSettings, "Parent numbers cannot be similar.", 1, R.id.etParentNumber3);
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
    }

    @Test
    public void noSpeedLimitAsksFirstAndOnlyYesSaves() throws Exception {
        Settings loSettings = (Settings) start("secret1");
        Activity loSpeed = tab(loSettings);
        set(loSpeed, R.id.etChildName, "Sam");
        ((RadioGroup) loSpeed.findViewById(R.id.rgBlockCalls)).check(R.id.rbBlockCallsNo);
        ((RadioGroup) loSpeed.findViewById(R.id.rgGPSDataCheck)).check(R.id.rbGPSDataCheckOff);
        loSettings.getTabWidget().getChildAt(1).performClick();
        Activity loPhone = tab(loSettings);
        set(loPhone, R.id.etParentEmails, "mum@example.com");
        set(loPhone, R.id.etParentNumber3, "555-0103");
        // 0: dismissed with Back, which answers as No does.
        for (int liButton : new int[] {0, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // Kept to prove that each tap below shows a new dialog rather than leaving the
            // previous one.
            AlertDialog loQuestion = ShadowAlertDialog.getLatestAlertDialog();
            AppRun.click(loPhone, R.id.btnSaveSetup);
            assertNotSame(loQuestion, ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("save without speed limit"));
            // Until Yes is chosen, nothing is written.
            assertFalse(new File(AppRun.app().getFilesDir(), "configuration.xml").exists());
            if (liButton == 0) {
                ShadowAlertDialog.getLatestAlertDialog().cancel();
            } else {
                ShadowAlertDialog.getLatestAlertDialog().getButton(liButton).performClick();
            }
            AppRun.idle();
        }
        // Only Yes saves, and it leaves for Home.
        assertTrue(AppRun.next() instanceof Home);
        ConfigurationManager loConfig = new ConfigurationManager(AppRun.app());
        loConfig.loadApplicationSettings();
        // Both limits are saved as disabled.
        assertFalse(loConfig.isCarModeEnabled() || loConfig.isTextingLimitEnabled());
        // After the save, the third parent number is held in globals.
        assertEquals("555-0103", AppRun.globals().getParentNumber3());
    }

    @Test
    public void homeShowsItsTitleAndItsButtonsOpenTheirScreens() throws Exception {
        Activity loHome = AppRun.home();
        assertEquals("Home", ((TextView) loHome.findViewById(R.id.tvTitle)).getText().toString());
        // Each row holds the button, the expected activity class and the expected VerifyAct extra.
        // Disable has no such extra, so it is null.
        Object[][] laButtons = {{R.id.btnSettings, VerifyYourSelf.class, VerifyAction.CHANGE_SETTINGS},
                {R.id.btnChangePassword, VerifyYourSelf.class, VerifyAction.CHANGE_PASSWORD},
                {R.id.btnDisableApp, RequestToDisable.class, null}};
        for (Object[] laButton : laButtons) {
            AppRun.click(loHome, (Integer) laButton[0]);
            // Intents come from the application's queue, one per tap, in loop order.
            Intent loIntent = shadowOf(AppRun.app()).getNextStartedActivity();
            assertEquals(((Class<?>) laButton[1]).getName(), loIntent.getComponent().getClassName());
            assertEquals(laButton[2], loIntent.getSerializableExtra("VerifyAct"));
        }
    }
}
