/*
 * Robolectric tests of DatabaseManager's pending-email and aborted-SMS tables, of
 * AppAudioManager's silencing and restoring of ringer mode and three volumes along with its string
 * form, and of ViolationLogger's CSV log. Each test builds its managers on the test application
 * and checks stored rows, content-provider inserts, audio state and file lines directly; ids turns
 * a cursor into one comparable string.
 */
package app.DALVELIA.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;

import app.DALVELIA.util.ViolationLogger;
import app.DALVELIA.util.ViolationLogger.ViolationLogType;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class WatcherManagersTest {

    final Application app = RuntimeEnvironment.getApplication();

    static String ids(Cursor aoCursor) {
        // Reads column 0 of every remaining row as a long, joined by spaces, so rows 1, 2 and 4
        // give "1 2 4" and no rows give "". The cursor is closed and can't be read again.
        StringBuilder loIds = new StringBuilder();
        while (aoCursor.moveToNext()) {
            loIds.append(aoCursor.getLong(0)).append(' ');
        }
        aoCursor.close();
        return loIds.toString().trim();
    }

    @Test
    public void pendingEmailsInsertQueryAndDelete() {
        DatabaseManager loDb = new DatabaseManager(app);
        // Rows 1 to 7 in a fresh database, each with email type i, time 10:0i and other i.
        for (int i = 1; i <= 7; i++) {
            loDb.insertPendingEmail(50.5, 40.1, -75.2, "10:0" + i, i, "other" + i);
        }
        Cursor loCursor = loDb.queryAllPendingEmails();
        // The column order is fixed here because the reads below go by index.
        assertEquals(Arrays.asList("inPendingEmailsId", "dbSpeed", "dbLatitude", "dbLongitude", "stTime",
                "inEmailType", "stOther", "inAppType", "dtCreationDate"), Arrays.asList(loCursor.getColumnNames()));
        loCursor.moveToFirst();
        assertEquals(1, loCursor.getLong(0));
        assertEquals(50.5, loCursor.getDouble(1), 0);
        assertEquals(40.1, loCursor.getDouble(2), 0);
        assertEquals(-75.2, loCursor.getDouble(3), 0);
        assertEquals("10:01", loCursor.getString(4));
        assertEquals(1, loCursor.getInt(5));
        assertEquals("other1", loCursor.getString(6));
        // inAppType is 1 though no app type was passed in.
        assertEquals(1, loCursor.getInt(7));
        // The creation date is text in yyyy-MM-dd HH:mm:ss form.
        assertTrue(loCursor.getString(8).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        loCursor.close();

        // deleteRow removes id 3 only. deleteEmailsOnExpiration then leaves just row 6 of 1, 2, 4,
        // 5, 6 and 7, and deleteAllPendingEmails empties the table.
        loDb.deleteRow(3);
        assertEquals("1 2 4 5 6 7", ids(loDb.queryAllPendingEmails()));
        loDb.deleteEmailsOnExpiration();
        assertEquals("6", ids(loDb.queryAllPendingEmails()));
        loDb.deleteAllPendingEmails();
        assertEquals("", ids(loDb.queryAllPendingEmails()));
    }

    @Test
    public void abortedSmsGoToInboxAndTableEmpties() {
        DatabaseManager loDb = new DatabaseManager(app);
        loDb.insertAbortedMessageToDatabase("555-0101", "hi");
        loDb.insertAbortedMessageToDatabase("555-0102", "on my way");
        assertEquals(2, loDb.insertAbortedMessageToInbox());

        List<ShadowContentResolver.InsertStatement> loInserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(2, loInserts.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("content://sms/inbox", loInserts.get(i).getUri().toString());
            assertEquals(i == 0 ? "555-0101" : "555-0102", loInserts.get(i).getContentValues().getAsString("address"));
            assertEquals(i == 0 ? "hi" : "on my way", loInserts.get(i).getContentValues().getAsString("body"));
        }
        assertEquals("", ids(loDb.getAllMessageFromDatabase()));
        assertEquals(0, loDb.insertAbortedMessageToInbox());

        // An SMS provider that refuses the insert, watched as on a phone: the table still empties.
        Robolectric.setupContentProvider(RefusingProvider.class, "sms");
        app.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, new ContentObserver(null) {});
        loDb.insertAbortedMessageToDatabase("555-0103", "late");
        // The result is 1 even though the provider answered null, so the return counts messages
        // tried, not rows stored, and they leave the table either way.
        assertEquals(1, loDb.insertAbortedMessageToInbox());
        assertEquals("", ids(loDb.getAllMessageFromDatabase()));
    }

    /** Answers every insert with null, as the SMS provider does for an app that may not write. */
    public static class RefusingProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void audioSilencedAndRestored() {
        AudioManager loAudio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        loAudio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // A known starting state: ringer normal, with ring, notification and system volumes at 5,
        // 4 and 3.
        loAudio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        loAudio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
        loAudio.setStreamVolume(AudioManager.STREAM_SYSTEM, 3, 0);

        // Silencing sets silent mode and all three volumes to 0. A separate instance restores
        // them, so the stored values live in SharedPreferenceManager, which is empty again after
        // the restore.
        new AppAudioManager(app).silentAndStoreAudioSettings();
        assertEquals(AudioManager.RINGER_MODE_SILENT, loAudio.getRingerMode());
        assertEquals(0, loAudio.getStreamVolume(AudioManager.STREAM_RING)
                + loAudio.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
                + loAudio.getStreamVolume(AudioManager.STREAM_SYSTEM));

        new AppAudioManager(app).readAndResetAudioSettings();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, loAudio.getRingerMode());
        assertEquals(5, loAudio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(4, loAudio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(3, loAudio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertNull(new SharedPreferenceManager(app).getAppAudioSettings());

        // The saved form is the ringer mode, the notification vibrate setting between quotes, then
        // stream-volume pairs each ending in a comma. With RINGER_MODE_NORMAL at 2 and streams
        // ring 2, notification 5 and system 1, this is 2'v'2-5,5-4,1-3, for vibrate setting v.
        String lsSaved = new AppAudioManager(app).readSystemAudioSettings().toString();
        assertEquals("2'" + loAudio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) + "'2-5,5-4,1-3,", lsSaved);
        // parse gives back the same string, equal parses compare equal, two managers read from one
        // audio state are equal, and an empty string gives null.
        assertEquals(lsSaved, AppAudioManager.parse(app, lsSaved).toString());
        assertEquals(AppAudioManager.parse(app, lsSaved), AppAudioManager.parse(app, lsSaved));
        assertEquals(new AppAudioManager(app), new AppAudioManager(app));
        assertNull(AppAudioManager.parse(app, ""));
    }

    @Test
    public void violationLogAppendsOneCsvLinePerType() throws Exception {
        // Each call appends one line to violation_log.csv in the files directory, reading the
        // Object[] by position for its type; a type that needs no values can take null.
        ViolationLogger.addViolationLog(app, ViolationLogType.BLOCKED_APP_USAGE, new Object[] { "Maps", 52.0, 40.1, -75.2 });
        ViolationLogger.addViolationLog(app, ViolationLogType.OUTGOING_CALL, new Object[] { "Sam", "555-0101", 48.0, 40.2, -75.3 });
        ViolationLogger.addViolationLog(app, ViolationLogType.INCOMING_CALL, new Object[] { "555-0102", 47.0, 40.3, -75.4 });
        ViolationLogger.addViolationLog(app, ViolationLogType.GPS_DISABLED, new Object[] { "Sam" });
        ViolationLogger.addViolationLog(app, ViolationLogType.PROBLEM_RECEIVING_GPS_UPDATE, null);

        List<String> loLines = Files.readAllLines(new File(app.getFilesDir(), "violation_log.csv").toPath());
        // Each line is a date and a 12-hour time with AM or PM, followed by these texts. Types
        // without a location write - for latitude, longitude and link, and Pattern.quote makes the
        // text match literally.
        String[] laExpected = {
                ",Attempted to use: Maps (Current speed: 52.0 mph),40.1,-75.2,http://maps.example/m.php?lat=40.1&lon=-75.2",
                ",Sam Calling: 555-0101 (Current speed: 48.0 mph),40.2,-75.3,http://maps.example/m.php?lat=40.2&lon=-75.3",
                ",Call from: 555-0102 (Current speed: 47.0 mph),40.3,-75.4,http://maps.example/m.php?lat=40.3&lon=-75.4",
                ",Sam disabled GPS,-,-,-",
                ",Problem receiving GPS signle. Can't get current location and speed,-,-,-" };
        assertEquals(laExpected.length, loLines.size());
        for (int i = 0; i < laExpected.length; i++) {
            assertTrue(loLines.get(i), loLines.get(i).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"
                    + java.util.regex.Pattern.quote(laExpected[i])));
        }
    }
}
