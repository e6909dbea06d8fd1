package app.DALVELIA.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the PendingEmails and AbortedSMS tables with the columns DatabaseManager declares.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    final DatabaseManager moDatabaseManager;

    public DatabaseHelper(DatabaseManager databaseManager, Context context) {
        super(context, DatabaseManager.DATABASE_NAME, null, DatabaseManager.DATABASE_VERSION);
        moDatabaseManager = databaseManager;
    }

    public static void createAbortedSmsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseManager.ABORTED_SMS_TABLE + " ("
                + DatabaseManager.MESSAGE_ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DatabaseManager.PHONE_NUMBER_COL + " TEXT, "
                + DatabaseManager.MESSAGE_TEXT_COL + " TEXT)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseManager.PENDING_EMAILS_TABLE + " ("
                + DatabaseManager.PENDING_EMAIL_ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DatabaseManager.SPEED_COL + " REAL, "
                + DatabaseManager.LATITUDE_COL + " REAL, "
                + DatabaseManager.LONGITUDE_COL + " REAL, "
                + DatabaseManager.TIME_COL + " TEXT, "
                + DatabaseManager.EMAIL_TYPE_COL + " INTEGER, "
                + DatabaseManager.OTHER_COL + " TEXT, "
                + DatabaseManager.APP_TYPE_COL + " INTEGER, "
                + DatabaseManager.CREATION_DATE_COL + " TEXT)");
        createAbortedSmsTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseManager.PENDING_EMAILS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseManager.ABORTED_SMS_TABLE);
        onCreate(db);
    }
}
