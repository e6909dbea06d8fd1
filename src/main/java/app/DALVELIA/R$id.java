package app.DALVELIA;

/**
 * View ids use type byte 0x0b. Declaration order does not follow the numbers: tvSelectAll is
 * 0x7f0b0005 and cbSelectAll is 0x7f0b0006, though cbSelectAll is declared first. The position of
 * a line here says nothing about its value.
 */
public final class R$id {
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
