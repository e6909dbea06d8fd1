package app.DALVELIA;

/**
 * String resources use type byte 0x05. Constants such as WEBSERVICE_URL or BITLY_APIKEY are only
 * ids; the text is read from the resources at run time.
 */
public final class R$string {
    public static final int APP_NAME=0x7f050000;
    public static final int WEBSERVICE_URL=0x7f050001;
    public static final int EMAIL_SPEED_VIOLATION=0x7f050002;
    public static final int EMAIL_GPS_DISABLED=0x7f050003;
    public static final int EMAIL_FORCE_CLOSE=0x7f050004;
    public static final int EMAIL_APP_UNINSTALL=0x7f050005;
    public static final int EMAIL_EXPIRATION_ALERT=0x7f050006;
    public static final int EMAIL_EXPIRATION_NOTIFICATION=0x7f050007;
    public static final int EMAIL_OUTGOING_CALL=0x7f050008;
    public static final int EMAIL_TEST=0x7f050009;
    public static final int GET_CURRENT_DATETIME=0x7f05000a;
    public static final int GET_SHORT_URL=0x7f05000b;
    public static final int GET_EMAIL_CREDENTIALS=0x7f05000c;
    public static final int PACKAGE_TO_WATCH=0x7f05000d;
    public static final int SETTINGS_COPIER_SERVICE=0x7f05000e;
    public static final int SHARED_USER_ID=0x7f05000f;
    public static final int SERVICE_SPEED_TRACKER=0x7f050010;
    public static final int SERVICE_GPS_WATCHER=0x7f050011;
    public static final int SERVICE_APP_STOPPER=0x7f050012;
    /**
     * MAX_INT, MAX_PASSWORD_LENGTH, frame_interval and PHONE_MAX_LENGTH are string resources. Any
     * numeric use needs a parse, which can fail on text that is not a number.
     */
    public static final int MAX_INT=0x7f050013;
    public static final int BITLY_ACCOUNT=0x7f050014;
    public static final int BITLY_APIKEY=0x7f050015;
    public static final int DALVELIA_URL_TO_MARKET=0x7f050016;
    public static final int GOOGLEMAP_URL=0x7f050017;
    public static final int PREFERENCE_FILE=0x7f050018;
    public static final int CONFIGURATION_FILE=0x7f050019;
    public static final int REQUEST_FILE=0x7f05001a;
    public static final int CREADENTIAL_FILE=0x7f05001b;
    public static final int APP_URL_TO_MARKET=0x7f05001c;
    public static final int MSG_APP_EXPIRE_NOTIFICATION=0x7f05001d;
    public static final int MSG_APP_EXPIRE_ALERT=0x7f05001e;
    public static final int MSG_REQUEST_TO_DISABLE=0x7f05001f;
    public static final int MSG_APP_UNINSTALLED=0x7f050020;
    public static final int MSG_APP_CLOSED=0x7f050021;
    /**
     * These two are numbered out of declaration order. MSG_TEXTING_SPEED_EXCEEDED is 0x7f050023,
     * while MSG_CAR_MODE_SPEED_EXCEEDED, declared after it, is 0x7f050022. Neighbouring
     * declarations do not hold neighbouring values.
     */
    public static final int MSG_TEXTING_SPEED_EXCEEDED=0x7f050023;
    public static final int MSG_CAR_MODE_SPEED_EXCEEDED=0x7f050022;
    public static final int MSG_GPS_DISABLED=0x7f050024;
    public static final int MSG_RETRIVE_PASSWORD=0x7f050025;
    public static final int MSG_INVALID_DEACTIVATION_CODE=0x7f050026;
    public static final int MSG_CODE_EXPIRED=0x7f050027;
    public static final int MSG_REPLAY_SENDER=0x7f050028;
    public static final int LOCATION_STRING=0x7f050029;
    public static final int ALTERNATE_LOCATION_STRING=0x7f05002a;
    public static final int TC_INTRO=0x7f05002b;
    public static final int TC_YOUR_RESPONSIBILITIES_TITLE=0x7f05002c;
    public static final int TC_YOUR_RESPONSIBILITIES=0x7f05002d;
    public static final int TC_ACCOUNT_SECURITY_TITLE=0x7f05002e;
    public static final int TC_ACCOUNT_SECURITY=0x7f05002f;
    public static final int TC_SOFTWARE_UPDATES_TITLE=0x7f050030;
    public static final int TC_SOFTWARE_UPDATES=0x7f050031;
    public static final int TC_PROPERTY_FEEDBACK_TITLE=0x7f050032;
    public static final int TC_PROPERTY_FEEDBACK=0x7f050033;
    public static final int TC_USE_POLICY_TITLE=0x7f050034;
    public static final int TC_USE_POLICY=0x7f050035;
    public static final int TC_AVAILABLE_ASIS_TITLE=0x7f050036;
    public static final int TC_AVAILABLE_ASIS=0x7f050037;
    public static final int TC_LIMITATION_LIABILITY_TITLE=0x7f050038;
    public static final int TC_LIMITATION_LIABILITY=0x7f050039;
    public static final int TC_MODIFICATIONS_TITLE=0x7f05003a;
    public static final int TC_MODIFICATIONS=0x7f05003b;
    public static final int TC_MISCELLANEOUS_TITLE=0x7f05003c;
    public static final int TC_MISCELLANEOUS=0x7f05003d;
    public static final int CALL_BLOCK_HELP_TITLE=0x7f05003e;
    public static final int CALL_BLOCK_HELP=0x7f05003f;
    public static final int MESSAGE_DELAY_HELP_TITLE=0x7f050040;
    public static final int MESSAGE_DELAY_HELP=0x7f050041;
    /**
     * The text-mode help pair (0x44, 0x45) is numbered after the car-mode pair (0x42, 0x43),
     * though it is declared first.
     */
    public static final int TEXT_MODE_HELP_TITLE=0x7f050044;
    public static final int TEXT_MODE_HELP=0x7f050045;
    public static final int CAR_MODE_HELP_TITLE=0x7f050042;
    public static final int CAR_MODE_HELP=0x7f050043;
    public static final int EXCEPTION_HELP_TITLE=0x7f050046;
    public static final int EXCEPTION_HELP=0x7f050047;
    public static final int GPS_DATA_CHECK_HELP_TITLE=0x7f050048;
    public static final int GPS_DATA_CHECK_HELP=0x7f050049;
    public static final int GPS_DATA_CHECK_HELP_WARNING=0x7f05004a;
    public static final int EXPIRATION_ALERT=0x7f05004b;
    public static final int EXPIRATION_TEXT_NOTE=0x7f05004c;
    public static final int EXPIRATION_TEXT_STEP1=0x7f05004d;
    public static final int EXPIRATION_TEXT_STEP2=0x7f05004e;
    public static final int EXPIRATION_TEXT_STEP3=0x7f05004f;
    public static final int CAR_MODE_LIMIT_PROMPT=0x7f050050;
    public static final int TEXTING_LIMIT_PROMPT=0x7f050051;
    public static final int MESSAGE_DELAY_PROMPT=0x7f050052;
    public static final int SUBSCRIPTION_PLAN_PROMPT=0x7f050053;
    public static final int TITLE_TERMS_CONDITIONS=0x7f050054;
    public static final int TITLE_SETUP_PASSWORD=0x7f050055;
    public static final int TITLE_VERIFY_YOURSELF=0x7f050056;
    public static final int TITLE_HOME=0x7f050057;
    public static final int TITLE_PURCHASE_SUBSCRIPTION=0x7f050058;
    public static final int TITLE_SETTINGS=0x7f050059;
    public static final int TITLE_BLOCK_APPS=0x7f05005a;
    public static final int TITLE_CHANGE_PASSWORD=0x7f05005b;
    public static final int TITLE_RETRIEVE_PASSWORD=0x7f05005c;
    public static final int TITLE_REQUEST_TO_DISABLE=0x7f05005d;
    public static final int TITLE_EXPIRATION=0x7f05005e;
    public static final int TITLE_DISABLED_NOTIFICATION=0x7f05005f;
    public static final int TITLE_CALLING_DISABLED=0x7f050060;
    public static final int TEXTING_MODE_DISABLED_NOTIFICATION_TEXT=0x7f050061;
    public static final int CAR_MODE_DISABLED_NOTIFICATION_TEXT=0x7f050062;
    public static final int CALLING_DISABLED_NOTIFICATION_TEXT=0x7f050063;
    public static final int ERROR_MAIL_SUBJECT=0x7f050064;
    public static final int MAX_PASSWORD_LENGTH=0x7f050065;
    public static final int frame_interval=0x7f050066;
    public static final int PHONE_MAX_LENGTH=0x7f050067;
}
