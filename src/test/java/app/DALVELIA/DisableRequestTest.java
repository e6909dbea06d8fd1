/*
 * Drives the disable-request screen through Robolectric and checks what a request leaves behind:
 * the saved request, one text per parent number, and an expiry alarm that invalidates the code.
 * Every SmsManager call lands in the AllSms instance moSms, which setUp binds to the default
 * SmsManager before each test. AsyncTasks run inline, so results can be read right after a tap.
 * All three tests share the helpers openForm and send: open the form from Home, fill the three
 * fields, tap Send and read the alert that followed.
 */
package app.DALVELIA;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.managers.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.ShadowConstants;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisableRequestTest.AllSms.class)
public class DisableRequestTest {

    /** Keeps every text sent, where the stock shadow keeps only the last. */
    @Implements(SmsManager.class)
    public static class AllSms extends ShadowSmsManager {
        /**
         * Entries are added in send order as "number: text", so a test can compare the whole list
         * with a single assertEquals.
         */
        final List<String> sent = new ArrayList<>();

        @Implementation
        @Override
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sentIntent, PendingIntent delivered) {
            // The stock shadow runs first, so its own record of the last message stays as it would
            // be without this subclass.
            super.sendTextMessage(to, sc, text, sentIntent, delivered);
            sent.add(to + ": " + text);
        }
    }

    /**
     * There is one instance per test object, and setUp makes it the shadow behind
     * SmsManager.getDefault(), so sent starts empty in every test.
     */
    final AllSms moSms = new AllSms();

    @Before
    public void setUp() {
        // SmsManager.getDefault() is made once per sandbox, maybe under another test's shadows.
        ReflectionHelpers.setField(SmsManager.getDefault(), ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME, moSms);
        // Any AsyncTask the screen starts runs on the calling thread, so its work is done before
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void revokePurchases() {
        // Runs after every test, pass or fail, so no test inherits a purchase granted by another.
        IabHelper.grantPurchase(null);
    }

    /**
     * Taps the Disable button on Home and returns the screen that the tap started.
     */
    static Activity openForm() throws Exception {
        AppRun.click(AppRun.home(), R.id.btnDisableApp);
        return AppRun.next();
    }

    /** Fills the form, taps Send and gives the latest alert's message. */
    static String send(Activity aoForm, String... asFields) {
        // Only the first three entries of asFields are used, so the five-column rows of the
        // validation test can be passed as they are.
        int[] laIds = { R.id.etHours, R.id.etMinutes, R.id.etReason };
        for (int i = 0; i < 3; i++) {
            ((EditText) aoForm.findViewById(laIds[i])).setText(asFields[i]);
        }
        AppRun.click(aoForm, R.id.btnSendRequest);
        // This reads whichever alert is latest. If the tap showed none, it is still the previous
        // alert's message, which is why the validation test also counts shown dialogs.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void requestIsSavedTextedToParentsAndItsCodeExpires() throws Exception {
        Activity loForm = openForm();
        // llBefore and llAfter bracket the send, so the saved request time must fall between them.
        long llBefore = System.currentTimeMillis();
        assertEquals("Your request to disable has been sent.", send(loForm, "1", "30", "Exam week"));
        long llAfter = System.currentTimeMillis();

        RequestManager loSaved = new RequestManager(AppRun.app());
        loSaved.loadDisableRequest();
        String lsCode = loSaved.getDeactivationCode();
        long llAt = loSaved.getRequestDateTime().getMillis();
        // The code must be exactly six digits and still valid, and the global flag must report a
        // request as available.
        assertTrue(lsCode.matches("\\d{6}") && loSaved.isCodeValid() && AppRun.globals().mbIsRequestAvailable);
        assertTrue(llBefore <= llAt && llAt <= llAfter);
        assertEquals("1 30 Exam week", loSaved.getHours() + " " + loSaved.getMinutes() + " " + loSaved.getReasonToDisable());

        // Both parent numbers get the same text, in field order, built from the hours, minutes,
        // reason and code.
        String lsText = "Request to disable for 1 hour(s) 30 minute(s). Reason: Exam week. Deactivation code: " + lsCode;
        assertEquals(Arrays.asList("555-0101: " + lsText, "555-0102: " + lsText), moSms.sent);

        ShadowAlarmManager loAlarms = shadowOf((AlarmManager) AppRun.app().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm loExpiry = null;
        // If several alarms carry the expiry action, the last one in the list is the one kept.
        for (ShadowAlarmManager.ScheduledAlarm loAlarm : loAlarms.getScheduledAlarms()) {
            if ("code_expiration_alarm".equals(shadowOf(loAlarm.operation).getSavedIntent().getAction())) {
                loExpiry = loAlarm;
            }
        }
        // The code expires two hours after the request: 2 × 3600 × 1000 = 7,200,000 ms after llAt.
        assertEquals(llAt + 2 * 3600 * 1000, loExpiry.triggerAtTime);

        // The form works again once the request went.
        assertEquals("Please enter time duration to disable TXT ME L8R.", send(loForm, "", "", "x"));

        // Firing the alarm and then idling the main looper lets its receiver run before the
        // request is read again.
        loAlarms.fireAlarm(loExpiry);
        AppRun.idle();
        loSaved = new RequestManager(AppRun.app());
        loSaved.loadDisableRequest();
        // A fresh RequestManager reads from storage, so this checks the saved state: the code is
        // marked invalid, but its value is kept.
        assertFalse(loSaved.isCodeValid());
        assertEquals(lsCode, loSaved.getDeactivationCode());

        // On a device with another id the saved request cannot be read back: the start still reaches Home.
        android.provider.Settings.Secure.putString(AppRun.app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "another-device");
        // The flag is cleared first, so only a successful load of the request could set it back to
        // true.
        AppRun.globals().mbIsRequestAvailable = false;
        AppRun.launch();
        // The first screen after launch is Splash, as LaunchTest shows, and the next one must be
        // Home.
        AppRun.next();
        assertTrue(AppRun.next() instanceof Home);
        assertFalse(AppRun.globals().mbIsRequestAvailable);
    }

    @Test
    public void eachBrokenRuleShowsItsDialogAndOkLetsTheNextTapWork() throws Exception {
        Activity loForm = openForm();
        String lsTime = "Please enter valid time duration.";
        String lsMinutes = "Minutes should be between 1 to 60.";
        String lsReason = "Please enter reason why you want to disable TXT ME L8R?";
        // Each row holds hours, minutes, reason, the expected alert, and the resource name of the
        // field that must have focus after OK. For example, blank hours with "0" minutes break the
        // minute range, while "0" hours with blank or "0" minutes give the time-duration alert. A
        // reason made only of spaces counts as empty.
        String[][] laCases = {
            { "", "", "Exam", "Please enter time duration to disable TXT ME L8R.", "etHours" },
            { "", "5", "", lsReason, "etReason" },
            { "0", "", "Exam", lsTime, "etHours" },
            { "0", "0", "Exam", lsTime, "etHours" },
            { "", "0", "Exam", lsMinutes, "etMinutes" },
            { "", "61", "Exam", lsMinutes, "etMinutes" },
            { "1", "30", "   ", lsReason, "etReason" },
        };
        for (String[] laCase : laCases) {
            // Count the dialogs before the send. The send adds one, and the extra tap below must
            // add none, so the total grows by exactly one.
            int liShown = ShadowDialog.getShownDialogs().size();
            assertEquals(laCase[3], send(loForm, laCase));
            AppRun.click(loForm, R.id.btnSendRequest); // a tap while the dialog is up does nothing
            assertEquals(liShown + 1, ShadowDialog.getShownDialogs().size());

            // OK, then idle, so the dismissal and the focus change run before the focus is read.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.idle();
            assertEquals(laCase[4], loForm.getResources().getResourceEntryName(loForm.getWindow().getDecorView().findFocus().getId()));
        }
        // Dismissing with Back instead of OK must also leave Send working, so two sends here add
        // two dialogs.
        int liShown = ShadowDialog.getShownDialogs().size();
        send(loForm, laCases[0]);
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // Back instead of OK: the next tap works too
        AppRun.idle();
        send(loForm, laCases[0]);
        assertEquals(liShown + 2, ShadowDialog.getShownDialogs().size());
        // No send that breaks a rule may text anyone or mark a request as available.
        assertTrue(moSms.sent.isEmpty());
        assertFalse(AppRun.globals().mbIsRequestAvailable);
    }

    @Test
    public void whileTheAppIsDisabledOnlyTheNoteAndOkShow() throws Exception {
        Activity loHome = AppRun.home();
        // A received response with reactivation one hour ahead puts the app into its disabled
        // state for this form.
        AppRun.globals().setResponseReceived(true);
        AppRun.globals().setReactivationDateTime(new DateTime().plusHours(1));
        AppRun.click(loHome, R.id.btnDisableApp);
        Activity loForm = AppRun.next();

        // The input area is hidden entirely, not merely disabled.
        assertEquals(View.GONE, loForm.findViewById(R.id.llDisableRequest).getVisibility());
        assertTrue(AppRun.screen(loForm).endsWith("\nThe app is disabled at the moment, so no request can be sent now.\nOK\n"));
        AppRun.click(loForm, R.id.btnOK);
        // OK only closes the form.
        assertTrue(loForm.isFinishing());
    }
}
