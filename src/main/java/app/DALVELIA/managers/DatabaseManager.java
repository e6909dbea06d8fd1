package app.DALVELIA.managers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Owns the app's SQLite database, with a PendingEmails table and an AbortedSMS table, and opens it
 * for writing on construction.
 */
public class DatabaseManager {
    private static final String TAG = "DatabaseManager";
    static final String DATABASE_NAME  = "dalvelia.db";
    static final int    DATABASE_VERSION = 1;

    // pending emails table
    static final String PENDING_EMAILS_TABLE   = "PendingEmails";
    public  static final String PENDING_EMAIL_ID_COL   = "inPendingEmailsId";
    public  static final String SPEED_COL              = "dbSpeed";
    public  static final String LATITUDE_COL           = "dbLatitude";
    public  static final String LONGITUDE_COL          = "dbLongitude";
    public  static final String TIME_COL               = "stTime";
    public  static final String EMAIL_TYPE_COL         = "inEmailType";
    public  static final String OTHER_COL              = "stOther";
    public  static final String APP_TYPE_COL           = "inAppType";
    public  static final String CREATION_DATE_COL      = "dtCreationDate";
    
    // aborted messages table
    static final String ABORTED_SMS_TABLE      = "AbortedSMS";
    public  static final String MESSAGE_ID_COL         = "inMessageId";
    public  static final String PHONE_NUMBER_COL       = "stPhoneNumber";
    public  static final String MESSAGE_TEXT_COL       = "stMessageText";
    
    private Context          moContext;
    private DatabaseHelper   moDatabaseHelper;
    SQLiteDatabase   moDb;
    
    private static final String[] PENDING_EMAILS_COLUMNS = new String[] { PENDING_EMAIL_ID_COL,
                                                                          SPEED_COL, 
                                                                          LATITUDE_COL, 
                                                                          LONGITUDE_COL, 
                                                                          TIME_COL, 
                                                                          EMAIL_TYPE_COL, 
                                                                          OTHER_COL, 
                                                                          APP_TYPE_COL, 
                                                                          CREATION_DATE_COL };
    
    public DatabaseManager (Context context) {
        moContext        = context;
        moDatabaseHelper = new DatabaseHelper(this,context);
        // Opens or creates the database here, so a failure to open it surfaces in the constructor.
        moDb             = moDatabaseHelper.getWritableDatabase();
    }

    /**
     * After this the handle is closed and every other method here fails.
     */
    public void close () {
        moDatabaseHelper.close();
    }

    public void deleteAllPendingEmails() {
        moDb.delete(PENDING_EMAILS_TABLE, null, null);
    }

    public void deleteEmailsOnExpiration() {
        // Removes every pending email except the row whose id is 6.
        moDb.delete(PENDING_EMAILS_TABLE, PENDING_EMAIL_ID_COL + "!=6", null);
    }

    /**
     * Delete a row from the database, by rowId (primary key)
     * 
     * @param rowId id of the row to delete
     */
    public void deleteRow(long rowId) {
        // rowId is numeric, so concatenating it into the where clause needs no quoting.
        moDb.delete(PENDING_EMAILS_TABLE, PENDING_EMAIL_ID_COL + "=" + rowId, null);
    }

    /**
     * Dropping and recreating empties the table. Any exception from either step is swallowed.
     */
    public void dropAbortedMessageTable () {
        try {
            moDb.execSQL("DROP TABLE " + ABORTED_SMS_TABLE);
            DatabaseHelper.createAbortedSmsTable(moDb);
        } catch (Exception e) {}
    }
    
    /**
     * Return a Cursor over all aborted SMS messages in the database
     * 
     * @return Cursor over all aborted SMS messages
     */
    public Cursor getAllMessageFromDatabase() {
        return moDb.rawQuery("SELECT * FROM " + ABORTED_SMS_TABLE, null);
    }

    /**
     * Store an aborted SMS message in the database
     */
    public void insertAbortedMessageToDatabase(String phoneNumber, String messageText) {
        ContentValues values = new ContentValues();
        values.put(PHONE_NUMBER_COL, phoneNumber);
        values.put(MESSAGE_TEXT_COL, messageText);
        // replace inserts, or overwrites a row that collides on a unique constraint of the table.
        moDb.replace(ABORTED_SMS_TABLE, null, values);
    }
    
    /**
     * Copy all aborted SMS messages into the SMS inbox and recreate the aborted SMS table
     * 
     * @return number of aborted messages
     */
    public int insertAbortedMessageToInbox() {
        // Copies each aborted message into the SMS inbox as address and body, then empties the
        // aborted table. An empty table still gets dropped and recreated.
        Cursor cursorAbortedMessage = getAllMessageFromDatabase();
        ContentResolver resolver = moContext.getContentResolver();
        if(cursorAbortedMessage.getCount() > 0){
            // A fresh cursor sits before the first row, and this moves it onto row one.
            if(cursorAbortedMessage.isBeforeFirst()){
            	cursorAbortedMessage.moveToNext();
            }
            while(!cursorAbortedMessage.isAfterLast()){
                String phonenumber = cursorAbortedMessage.getString(cursorAbortedMessage.getColumnIndex(PHONE_NUMBER_COL));
                String message = cursorAbortedMessage.getString(cursorAbortedMessage.getColumnIndex(MESSAGE_TEXT_COL));
                ContentValues messageValues = new ContentValues();
                messageValues.put("address", phonenumber);
                messageValues.put("body", message);
                Uri messageUri = Uri.parse("content://sms/inbox");
                // The inserted message's own Uri is what gets notified; a refused insert gives none.
                messageUri = resolver.insert(messageUri, messageValues);
                if (messageUri != null) {
                    resolver.notifyChange(messageUri, null);
                }
                cursorAbortedMessage.moveToNext();
            }
        }
        dropAbortedMessageTable ();
        // The cursor cached its count at the first getCount call, so this is the number of rows
        // read before the drop, not the now-empty table.
        int  count = cursorAbortedMessage.getCount();
        cursorAbortedMessage.close();
        return count;
    }
    
    public void insertPendingEmail (double  dSpeed, double dLatitude, double dLongitude,
                                    String  sTime,  int    inEmailType, String  sOther) {
        // Local time in the device's default zone, 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String creationDate = simpleDateFormat.format(new Date());
        ContentValues values = new ContentValues();
        // The id is passed as null for the database to assign.
        values.put(PENDING_EMAIL_ID_COL, (String)null);
        values.put(SPEED_COL,            dSpeed);
        values.put(LATITUDE_COL,         dLatitude);
        values.put(LONGITUDE_COL,        dLongitude);
        values.put(TIME_COL,             sTime);
        values.put(EMAIL_TYPE_COL,       inEmailType);
        values.put(OTHER_COL,            sOther);
        // Rows written here always carry app type 1.
        values.put(APP_TYPE_COL,         1);
        values.put(CREATION_DATE_COL,    creationDate);
        moDb.replace(PENDING_EMAILS_TABLE, null, values);
    }

    /**
     * Return a Cursor over the list of all pending email messages in the database
     * 
     * @return Cursor over all pending emails
     */
    public Cursor queryAllPendingEmails () {
        // Columns come back in PENDING_EMAILS_COLUMNS order; the caller must close the cursor.
        return moDb.query(PENDING_EMAILS_TABLE, PENDING_EMAILS_COLUMNS, null, null, null, null, null);
    }
}
