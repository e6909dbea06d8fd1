/*
 * Checks the exception-app list reached from Settings: how installed apps are listed and ticked,
 * and how ticks and Select All build a comma-separated list. That list is held in the app's
 * globals until Settings is saved. It also checks that every help icon opens its own dialog. setUp
 * installs two packages before each test, openSettings and openBlockApps walk from Home through
 * the password check to Settings and the list screen, and rows, tap and savedBlockApps read or
 * change that state. As the first test shows before any save, the saved setup the tests start from
 * already lists the maps package.
 */
package app.DALVELIA;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.DALVELIA.billing.subscribe.IabHelper;
import app.DALVELIA.managers.ConfigurationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.RealTabHost.class, TabShadows.RealTabSpec.class, TabShadows.RealActivityGroup.class,
        TabShadows.RealTabActivity.class, TabShadows.NoSdkSandboxActivities.class, TabShadows.ParentShadowActivity.class })
public class ExceptionAppsTest {

    @Before
    public void setUp() {
        // Any AsyncTask runs on the calling thread, so list loads and saves are finished when a
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Music is installed first, yet the list shows Maps first.
        install("com.example.music", "Music");
        install("com.example.maps", "Maps");
    }

    @After
    public void revokePurchases() {
        // Runs after every test, pass or fail, so no test inherits another test's purchase.
        IabHelper.grantPurchase(null);
    }

    static void install(String asPackage, String asLabel) {
        // A minimal package: only the name and a non-localized label are set, and the list shows
        // that label as given.
        PackageInfo loPackage = new PackageInfo();
        loPackage.packageName = asPackage;
        loPackage.applicationInfo = new ApplicationInfo();
        loPackage.applicationInfo.packageName = asPackage;
        loPackage.applicationInfo.nonLocalizedLabel = asLabel;
        shadowOf(AppRun.app().getPackageManager()).installPackage(loPackage);
    }

    /** Home → Settings → VerifyYourSelf with the password → Settings in change mode. */
    static Settings openSettings() throws Exception {
        // Settings asks for the password before it opens.
        AppRun.click(AppRun.home(), R.id.btnSettings);
        Activity loVerify = AppRun.next();
        ((EditText) loVerify.findViewById(R.id.etPassword)).setText(AppRun.PASSWORD);
        AppRun.click(loVerify, R.id.btnOK);
        // Settings is a tab host, so callers reach the screen inside it through
        // getCurrentActivity.
        return (Settings) AppRun.next();
    }

    static Activity openBlockApps(Settings aoSettings) throws Exception {
        // The button lives on the current tab, so Settings must be showing the tab that holds it.
        AppRun.click(aoSettings.getCurrentActivity(), R.id.btnAddBlockApps);
        return AppRun.next();
    }

    /** The rows as the list shows them: name, whether an icon shows, tick. */
    static String rows(Activity aoBlockApps) {
        ListView loList = aoBlockApps.findViewById(R.id.lvBlockApps);
        StringBuilder loRows = new StringBuilder();
        for (int i = 0; i < loList.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the row reflects current
            // data rather than a reused view.
            View loRow = loList.getAdapter().getView(i, null, loList);
            // Each row is written as "name icon|none tick; ", for example "Maps icon true; ".
            loRows.append(((TextView) loRow.findViewById(R.id.tvAppName)).getText())
                    .append(((ImageView) loRow.findViewById(R.id.ivAppLogo)).getDrawable() != null ? " icon " : " none ")
                    .append(((CheckBox) loRow.findViewById(R.id.cbExceptApp)).isChecked()).append("; ");
        }
        return loRows.toString();
    }

    static void tap(Activity aoBlockApps, int aiRow) {
        ((ListView) aoBlockApps.findViewById(R.id.lvBlockApps)).performItemClick(null, aiRow, aiRow);
        // Idles the main looper so anything the click posted runs before the caller reads state.
        AppRun.idle();
    }

    static String savedBlockApps() {
        // A new manager loads from storage, so this shows what was saved, not what the screen
        // currently holds.
        ConfigurationManager loSaved = new ConfigurationManager(AppRun.app());
        loSaved.loadApplicationSettings();
        return loSaved.getBlockApps();
    }

    @Test
    public void tickedAppsBecomeTheSavedExceptionList() throws Exception {
        Settings loSettings = openSettings();
        Activity loBlockApps = openBlockApps(loSettings);
        // Maps starts ticked because it is in the saved list.
        assertEquals("Maps icon true; Music icon false; ", rows(loBlockApps));

        tap(loBlockApps, 1);
        tap(loBlockApps, 0);
        assertEquals("Maps icon false; Music icon true; ", rows(loBlockApps));
        // Ticks change only the temporary list in globals, and storage keeps the old value until
        // Save.
        assertEquals("com.example.music", AppRun.globals().getTempBlockApps());
        assertEquals("com.example.maps", savedBlockApps());

        loBlockApps.finish();
        // Save on Settings is what copies the temporary list into storage.
        AppRun.click(loSettings.getCurrentActivity(), R.id.btnSave);
        assertEquals("com.example.music", savedBlockApps());
        // Reopening the screen ticks the rows from the saved list.
        assertEquals("Maps icon false; Music icon true; ", rows(openBlockApps(loSettings)));
    }

    @Test
    public void selectAllAndASpeedLimitNeedsExceptions() throws Exception {
        Settings loSettings = openSettings();
        Activity loBlockApps = openBlockApps(loSettings);
        CheckBox loSelectAll = loBlockApps.findViewById(R.id.cbSelectAll);
        assertFalse(loSelectAll.isChecked());

        AppRun.click(loBlockApps, R.id.cbSelectAll);
        assertEquals("Maps icon true; Music icon true; ", rows(loBlockApps));
        // Select All joins the package names with commas, in row order.
        assertEquals("com.example.maps,com.example.music", AppRun.globals().getTempBlockApps());
        AppRun.click(loBlockApps, R.id.cbSelectAll);
        assertEquals("Maps icon false; Music icon false; ", rows(loBlockApps));
        tap(loBlockApps, 0);
        tap(loBlockApps, 1);
        // Ticking every row by hand ticks Select All as well.
        assertTrue(loSelectAll.isChecked());
        AppRun.click(loBlockApps, R.id.cbSelectAll);
        // Unticking Select All clears the list to the empty string.
        assertEquals("", AppRun.globals().getTempBlockApps());

        // The saved setup has speed limits, so an empty exception list is refused.
        loBlockApps.finish();
        // Save checks the empty list against the saved speed limits before writing anything.
        AppRun.click(loSettings.getCurrentActivity(), R.id.btnSave);
        assertEquals("Please add applications to exception list for speed violation.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused save leaves storage unchanged.
        assertEquals("com.example.maps", savedBlockApps());
    }

    @Test
    public void eachHelpIconOpensItsHelp() throws Exception {
        Settings loSettings = openSettings();
        Activity loSpeedTab = loSettings.getCurrentActivity();
        // Each row holds the help icon id, the title string, the text string and the warning
        // state. "small" means the dialog has no warning view at all, "warning" means a visible
        // one, and "plain" means one that is present but not visible.
        Object[][] laHelps = {
            { R.id.vwCallBlockHelp, R.string.CALL_BLOCK_HELP_TITLE, R.string.CALL_BLOCK_HELP, "plain" },
            { R.id.vwTextModeHelp, R.string.TEXT_MODE_HELP_TITLE, R.string.TEXT_MODE_HELP, "plain" },
            { R.id.vwGPSDataCheckHelp, R.string.GPS_DATA_CHECK_HELP_TITLE, R.string.GPS_DATA_CHECK_HELP, "warning" },
            { R.id.vwCarModeHelp, R.string.CAR_MODE_HELP_TITLE, R.string.CAR_MODE_HELP, "plain" },
            { R.id.vwMessageDelayHelp, R.string.MESSAGE_DELAY_HELP_TITLE, R.string.MESSAGE_DELAY_HELP, "small" },
            { R.id.vwExceptionHelp, R.string.EXCEPTION_HELP_TITLE, R.string.EXCEPTION_HELP, "plain" },
        };
        for (Object[] laHelp : laHelps) {
            // The exception help sits on the block-apps screen. Since it is the last row,
            // switching screens here cannot affect the other rows.
            if ((int) laHelp[0] == R.id.vwExceptionHelp) {
                loSpeedTab = openBlockApps(loSettings);
            }
            AppRun.click(loSpeedTab, (int) laHelp[0]);
            Dialog loDialog = ShadowDialog.getLatestDialog();
            assertTrue(loDialog instanceof HelpDialog && loDialog.isShowing());
            assertEquals(loSettings.getString((int) laHelp[1]), shadowOf(loDialog).getTitle().toString());
            assertEquals(loSettings.getString((int) laHelp[2]), ((TextView) loDialog.findViewById(R.id.tvHelpText)).getText().toString());
            View loWarning = loDialog.findViewById(R.id.tvHelpWarning);
            assertEquals(laHelp[3], loWarning == null ? "small" : loWarning.getVisibility() == View.VISIBLE ? "warning" : "plain");

            // OK must close the dialog once the looper has run.
            loDialog.findViewById(R.id.btnOK).performClick();
            AppRun.idle();
            assertFalse(loDialog.isShowing());
        }
    }
}
