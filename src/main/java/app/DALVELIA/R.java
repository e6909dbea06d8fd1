package app.DALVELIA;

public final class R {
    /**
     * Every value in these holder classes follows the platform resource-id layout 0xPPTTEEEE. PP is
     * the package byte 0x7f, TT is a type byte shared by all entries of one kind, and EEEE is a 16-bit
     * entry index. Here the type byte is 0x04, so loader_anim is entry 0.
     */
    public static final class anim {
        /**
         * The constant must equal the entry index in the resource table shipped with the app. A value
         * edited by hand makes a lookup load a different resource or fail with a not-found error.
         */
        public static final int loader_anim=0x7f040000;
    }
    /**
     * Array resources use type byte 0x06. The four entries take indexes 0 to 3, in the same order as
     * declared.
     */
    public static final class array {
        public static final int CarModeSpeedLimit=0x7f060000;
        public static final int TextingSpeedLimit=0x7f060001;
        public static final int SubscriptionPlans=0x7f060002;
        public static final int MessageDelay=0x7f060003;
    }
    /**
     * Declares no attribute ids, so no code can refer to an attribute through this class.
     */
    public static final class attr {
    }
    /**
     * Color resources use type byte 0x07. These are ids, not colour values, so the colour itself has
     * to be resolved through the resources.
     */
    public static final class color {
        public static final int white=0x7f070000;
        public static final int black=0x7f070001;
        public static final int buttonStrokeColor=0x7f070002;
    }
    /**
     * Dimension resources use type byte 0x08. Each _xlarge name is a separate entry with its own id,
     * such as buttonWidth 0x7f080005 and buttonWidth_xlarge 0x7f08000e. It is used only where it is
     * named, and is never substituted for its plain counterpart. buttonCorners has no _xlarge entry at
     * all.
     */
    public static final class dimen {
        public static final int buttonCorners=0x7f080000;
        public static final int buttonVerticalPadding=0x7f080001;
        public static final int buttonHorizontalPadding=0x7f080002;
        public static final int buttonStrokeWidth=0x7f080003;
        public static final int outerPadding=0x7f080004;
        public static final int buttonWidth=0x7f080005;
        public static final int buttonMarginTop=0x7f080006;
        public static final int buttonMarginTop_Home=0x7f080007;
        public static final int fontSize=0x7f080008;
        public static final int buttonfontSize=0x7f080009;
        public static final int buttonVerticalPadding_xlarge=0x7f08000a;
        public static final int buttonHorizontalPadding_xlarge=0x7f08000b;
        public static final int buttonStrokeWidth_xlarge=0x7f08000c;
        public static final int outerPadding_xlarge=0x7f08000d;
        public static final int buttonWidth_xlarge=0x7f08000e;
        public static final int buttonMarginTop_xlarge=0x7f08000f;
        public static final int buttonMarginTop_Home_xlarge=0x7f080010;
        public static final int fontSize_xlarge=0x7f080011;
        public static final int buttonfontSize_xlarge=0x7f080012;
    }
    /**
     * Drawable resources use type byte 0x02. For example, logo (0x7f020034) is entry 0x34, which is
     * 52.
     */
    public static final class drawable {
        public static final int applicationstopper=0x7f020000;
        public static final int back=0x7f020001;
        public static final int btn_call=0x7f020002;
        public static final int btn_dropdown=0x7f020003;
        public static final int btn_dropdown_disabled=0x7f020004;
        public static final int btn_dropdown_disabled_focused=0x7f020005;
        public static final int btn_dropdown_normal=0x7f020006;
        public static final int btn_dropdown_pressed=0x7f020007;
        public static final int btn_dropdown_selected=0x7f020008;
        public static final int call_contact=0x7f020009;
        public static final int divider=0x7f02000a;
        public static final int exit=0x7f02000b;
        public static final int expiration_bg_old=0x7f02000c;
        public static final int footer=0x7f02000d;
        public static final int gpswatcher=0x7f02000e;
        public static final int gray_road_bg=0x7f02000f;
        public static final int gray_road_bg_old=0x7f020010;
        public static final int green_bg=0x7f020011;
        public static final int green_button=0x7f020012;
        public static final int green_button_xlarge=0x7f020013;
        public static final int header=0x7f020014;
        public static final int help=0x7f020015;
        public static final int home=0x7f020016;
        public static final int home_bg=0x7f020017;
        public static final int home_bg_old=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int l8r_icon=0x7f02001a;
        /**
         * The 25 loader frames have consecutive ids from 0x7f02001b to 0x7f020033. Frame n is
         * therefore 0x7f02001a + n, so frame 25 is 0x7f02001a + 0x19 = 0x7f020033.
         */
        public static final int loader_frame_0001=0x7f02001b;
        public static final int loader_frame_0002=0x7f02001c;
        public static final int loader_frame_0003=0x7f02001d;
        public static final int loader_frame_0004=0x7f02001e;
        public static final int loader_frame_0005=0x7f02001f;
        public static final int loader_frame_0006=0x7f020020;
        public static final int loader_frame_0007=0x7f020021;
        public static final int loader_frame_0008=0x7f020022;
        public static final int loader_frame_0009=0x7f020023;
        public static final int loader_frame_0010=0x7f020024;
        public static final int loader_frame_0011=0x7f020025;
        public static final int loader_frame_0012=0x7f020026;
        public static final int loader_frame_0013=0x7f020027;
        public static final int loader_frame_0014=0x7f020028;
        public static final int loader_frame_0015=0x7f020029;
        public static final int loader_frame_0016=0x7f02002a;
        public static final int loader_frame_0017=0x7f02002b;
        public static final int loader_frame_0018=0x7f02002c;
        public static final int loader_frame_0019=0x7f02002d;
        public static final int loader_frame_0020=0x7f02002e;
        public static final int loader_frame_0021=0x7f02002f;
        public static final int loader_frame_0022=0x7f020030;
        public static final int loader_frame_0023=0x7f020031;
        public static final int loader_frame_0024=0x7f020032;
        public static final int loader_frame_0025=0x7f020033;
        public static final int logo=0x7f020034;
        public static final int new_message=0x7f020035;
        public static final int or_button_bg=0x7f020036;
        public static final int red_button=0x7f020037;
        public static final int red_button_xlarge=0x7f020038;
        public static final int road=0x7f020039;
        public static final int road_old=0x7f02003a;
        public static final int save=0x7f02003b;
        public static final int scrollbar_thumb=0x7f02003c;
        public static final int scrollbar_track=0x7f02003d;
        public static final int speedtracker=0x7f02003e;
        public static final int splash_bg=0x7f02003f;
        public static final int tab_phone=0x7f020040;
        public static final int tab_phone_selected=0x7f020041;
        public static final int tab_speed=0x7f020042;
        public static final int tab_speed_selected=0x7f020043;
        public static final int tab_speed_x=0x7f020044;
        public static final int toggle_no=0x7f020045;
        public static final int toggle_off=0x7f020046;
        public static final int toggle_on=0x7f020047;
        public static final int toggle_on_off=0x7f020048;
        public static final int toggle_yes=0x7f020049;
        public static final int toggle_yes_no=0x7f02004a;
        public static final int yellow_bg=0x7f02004b;
        public static final int yellow_button=0x7f02004c;
        public static final int yellow_button_xlarge=0x7f02004d;
    }
    /**
     * View ids use type byte 0x0b. Declaration order does not follow the numbers: tvSelectAll is
     * 0x7f0b0005 and cbSelectAll is 0x7f0b0006, though cbSelectAll is declared first. The position of
     * a line here says nothing about its value.
     */
    public static final class id {
        public static final int ivAppLogo=0x7f0b0000;
        public static final int tvAppName=0x7f0b0001;
        public static final int cbExceptApp=0x7f0b0002;
        public static final int tvInfo=0x7f0b0003;
        public static final int vwExceptionHelp=0x7f0b0004;
        public static final int cbSelectAll=0x7f0b0006;
        public static final int tvSelectAll=0x7f0b0005;
        public static final int lvBlockApps=0x7f0b0007;
        public static final int tvDisabledNote=0x7f0b0008;
        /**
         * btnAddBlockApps is 0x7f0b0052 (entry 82), not the next index after tvDisabledNote
         * (0x7f0b0008). Code must always go by the name.
         */
        public static final int btnAddBlockApps=0x7f0b0052;
        public static final int tvUpdate=0x7f0b0009;
        public static final int tvLocationCheck=0x7f0b000a;
        public static final int tvLatitude=0x7f0b000b;
        public static final int tvLongitude=0x7f0b000c;
        public static final int tvSpeedMPH=0x7f0b000d;
        public static final int tvSpeedKPH=0x7f0b000e;
        public static final int tvEmergencyNote=0x7f0b000f;
        public static final int lvEmergencyNumbers=0x7f0b0010;
        public static final int tvPhoneNumber=0x7f0b0011;
        public static final int ivCallIcon=0x7f0b0012;
        /**
         * Every value in this class must stay distinct. If two ids were equal, a lookup by id could
         * match either view.
         */
        public static final int btnTest=0x7f0b0036;
        public static final int tvExpirationAlert=0x7f0b0013;
        public static final int tvExpirationNote=0x7f0b0014;
        public static final int btnReinstall=0x7f0b0015;
        public static final int llText=0x7f0b0016;
        public static final int llFooter=0x7f0b0017;
        public static final int llContainer=0x7f0b0018;
        public static final int tvHelpText=0x7f0b0019;
        public static final int tvHelpWarning=0x7f0b001a;
        public static final int btnOK=0x7f0b001b;
        public static final int btnSettings=0x7f0b001c;
        public static final int btnChangePassword=0x7f0b001d;
        public static final int btnDisableApp=0x7f0b001e;
        public static final int tvPassword=0x7f0b001f;
        public static final int etPassword=0x7f0b0020;
        public static final int tvVerifyPassword=0x7f0b0021;
        public static final int etVerifyPassword=0x7f0b0022;
        public static final int llChange=0x7f0b0024;
        public static final int btnSaveSetup=0x7f0b0023;
        public static final int btnBack=0x7f0b0026;
        public static final int ivNotificationIcon=0x7f0b0027;
        public static final int rlText=0x7f0b0028;
        public static final int btnSave=0x7f0b0025;
        public static final int btnStartPause=0x7f0b0029;
        public static final int rlTabParent=0x7f0b0047;
        public static final int btnRetrievePassword=0x7f0b0046;
        public static final int lvParentNumbers=0x7f0b0045;
        public static final int tvServiceName=0x7f0b002a;
        public static final int rbParentNumber=0x7f0b002b;
        public static final int tvParentNumberText=0x7f0b002c;
        public static final int tvParentNumber=0x7f0b002d;
        public static final int tvParentEmails=0x7f0b002e;
        public static final int etParentEmails=0x7f0b002f;
        public static final int etParentNumber1=0x7f0b0031;
        public static final int tvParentNumber1=0x7f0b0030;
        public static final int etParentNumber2=0x7f0b0033;
        public static final int tvParentNumber2=0x7f0b0032;
        public static final int etParentNumber3=0x7f0b0035;
        public static final int tvParentNumber3=0x7f0b0034;
        public static final int tvDalveLiaLogo=0x7f0b0038;
        public static final int rlSubscriptionNoteContainer=0x7f0b003a;
        public static final int tvSubscriptionAlert=0x7f0b0039;
        public static final int tvAppDisabledNote=0x7f0b003d;
        public static final int tvSubscriptionNote=0x7f0b003b;
        public static final int btnSubscribe=0x7f0b003c;
        public static final int llDisableRequest=0x7f0b003e;
        public static final int tvTimeDuration=0x7f0b003f;
        public static final int etHours=0x7f0b0040;
        public static final int etMinutes=0x7f0b0041;
        public static final int tvReason=0x7f0b0043;
        public static final int etReason=0x7f0b0042;
        public static final int btnSendRequest=0x7f0b0044;
        public static final int etChildName=0x7f0b0049;
        public static final int tvChildName=0x7f0b0048;
        public static final int tvBlockCalls=0x7f0b004a;
        public static final int rgBlockCalls=0x7f0b004b;
        public static final int rbBlockCallsYes=0x7f0b004d;
        public static final int rbBlockCallsNo=0x7f0b004e;
        public static final int vwCallBlockHelp=0x7f0b004c;
        public static final int spMaximumTextingSpeedLimit=0x7f0b0050;
        public static final int tvMaximumTextingSpeedLimit=0x7f0b004f;
        public static final int tvTracking=0x7f0b0053;
        public static final int rlAlertContainer=0x7f0b0037;
        public static final int vwTextModeHelp=0x7f0b0051;
        public static final int rgGPSDataCheck=0x7f0b0054;
        public static final int rbGPSDataCheckOn=0x7f0b0056;
        public static final int rbGPSDataCheckOff=0x7f0b0057;
        public static final int vwGPSDataCheckHelp=0x7f0b0055;
        public static final int tvCarSpeedLimitTracking=0x7f0b0058;
        public static final int spCarModeSpeedLimit=0x7f0b0059;
        public static final int tvOtherSpeed=0x7f0b005c;
        public static final int etOtherSpeed=0x7f0b005d;
        public static final int vwCarModeHelp=0x7f0b005a;
        public static final int btnOR=0x7f0b005b;
        public static final int tvMessageDelay=0x7f0b005e;
        public static final int etMessageDelay=0x7f0b005f;
        public static final int vwMessageDelayHelp=0x7f0b0060;
        public static final int rlLoaderContainer=0x7f0b0061;
        public static final int ivLoader=0x7f0b0063;
        public static final int tvLoading=0x7f0b0062;
        public static final int svContainer=0x7f0b0064;
        public static final int tvTCIntro=0x7f0b0065;
        public static final int tvTCYourResponsibilitiesTitle=0x7f0b0066;
        public static final int tvTCYourResponsibilities=0x7f0b0067;
        public static final int tvTCAccountSecurityTitle=0x7f0b0068;
        public static final int tvTCAccountSecurity=0x7f0b0069;
        public static final int tvTCSoftwareUpdatesTitle=0x7f0b006a;
        public static final int tvTCSoftwareUpdates=0x7f0b006b;
        public static final int tvTCPropertyFeedbackTitle=0x7f0b006c;
        public static final int tvTCPropertyFeedback=0x7f0b006d;
        public static final int tvTCUsePolicyTitle=0x7f0b006e;
        public static final int tvTCUsePolicy=0x7f0b006f;
        public static final int tvTCAvailableASISTitle=0x7f0b0070;
        public static final int tvTCAvailableASIS=0x7f0b0071;
        public static final int tvTCLimitationLiabilityTitle=0x7f0b0072;
        public static final int tvTCLimitationLiability=0x7f0b0073;
        public static final int tvTCModificationsTitle=0x7f0b0074;
        public static final int tvTCModifications=0x7f0b0075;
        public static final int tvTCMiscellaneousTitle=0x7f0b0076;
        public static final int tvTCMiscellaneous=0x7f0b0077;
        public static final int btnAgree=0x7f0b0078;
        public static final int btnNotAgree=0x7f0b0079;
        public static final int btnHome=0x7f0b007a;
        public static final int btnForgotPassword=0x7f0b007c;
        public static final int tvTitle=0x7f0b007b;
        /**
         * The mi constants share type byte 0x0b with the view ids above, so they also must not equal
         * any of them.
         */
        public static final int miBack=0x7f0b007d;
        public static final int miSave=0x7f0b007e;
        public static final int miHome=0x7f0b007f;
        public static final int miExit=0x7f0b0080;
    }
    /**
     * Layout resources use type byte 0x03. Entries 0 to 0x16 are used without gaps, one per layout
     * name.
     */
    public static final class layout {
        public static final int app_item=0x7f030000;
        public static final int block_apps=0x7f030001;
        public static final int disabled_notification=0x7f030002;
        public static final int dummy_speed=0x7f030003;
        public static final int emergency_call=0x7f030004;
        public static final int emergency_call_item=0x7f030005;
        public static final int expiration=0x7f030006;
        public static final int help_dialog=0x7f030007;
        public static final int help_dialog_small=0x7f030008;
        public static final int home=0x7f030009;
        public static final int manage_password=0x7f03000a;
        public static final int notification=0x7f03000b;
        public static final int parent_number_item=0x7f03000c;
        public static final int parent_number_settings=0x7f03000d;
        public static final int purchase_subscription=0x7f03000e;
        public static final int request_to_disable=0x7f03000f;
        public static final int retrieve_password=0x7f030010;
        public static final int settings=0x7f030011;
        public static final int speed_settings=0x7f030012;
        public static final int splash=0x7f030013;
        public static final int termsconditions=0x7f030014;
        public static final int title=0x7f030015;
        public static final int verify_yourself=0x7f030016;
    }
    /**
     * Menu resources use type byte 0x0a. Their ids are a different type from the mi constants in the
     * id class, so the two can never be swapped for each other.
     */
    public static final class menu {
        public static final int menu_back=0x7f0a0000;
        public static final int menu_change_settings=0x7f0a0001;
        public static final int menu_home_exit=0x7f0a0002;
        public static final int menu_setup_settings=0x7f0a0003;
    }
    /**
     * String resources use type byte 0x05. Constants such as WEBSERVICE_URL or BITLY_APIKEY are only
     * ids; the text is read from the resources at run time.
     */
    public static final class string {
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
    /**
     * Style resources use type byte 0x09. Not every style has an _xlarge counterpart. dividerStyle,
     * helpButtonStyle, Widget_TabWidget, CustomDialogTheme and the CustomTitle styles each exist under
     * one id only.
     */
    public static final class style {
        public static final int outerLayoutStyle=0x7f090006;
        public static final int GreenButton=0x7f090003;
        public static final int YellowButton=0x7f090004;
        public static final int RedButton=0x7f090005;
        public static final int HomeGreenButton=0x7f090000;
        public static final int HomeYellowButton=0x7f090001;
        public static final int HomeRedButton=0x7f090002;
        public static final int mainLayoutStyle=0x7f090008;
        public static final int checkBoxStyle=0x7f090009;
        public static final int TCBoldTextViewStyle=0x7f09000c;
        public static final int textViewStyle=0x7f09000a;
        public static final int TCNornalTextViewStyle=0x7f09000b;
        public static final int Widget_TabWidget=0x7f090010;
        public static final int CustomTitleBackground=0x7f09000f;
        public static final int helpButtonStyle=0x7f09000d;
        public static final int CustomTitleThemeForSettings=0x7f090011;
        public static final int CustomTitleTheme=0x7f090012;
        public static final int CustomDialogTheme=0x7f090013;
        public static final int dividerStyle=0x7f090007;
        public static final int outerLayoutStyle_xlarge=0x7f09001a;
        public static final int GreenButton_xlarge=0x7f090017;
        public static final int YellowButton_xlarge=0x7f090018;
        public static final int RedButton_xlarge=0x7f090019;
        public static final int HomeYellowButton_xlarge=0x7f090015;
        public static final int mainLayoutStyle_xlarge=0x7f09001b;
        public static final int checkBoxStyle_xlarge=0x7f09001c;
        public static final int TCBoldTextViewStyle_xlarge=0x7f09001f;
        public static final int textViewStyle_xlarge=0x7f09001d;
        public static final int TCNornalTextViewStyle_xlarge=0x7f09001e;
        public static final int CustomTitleThemeNoTitle=0x7f09000e;
        public static final int HomeGreenButton_xlarge=0x7f090014;
        public static final int HomeRedButton_xlarge=0x7f090016;
    }
}
