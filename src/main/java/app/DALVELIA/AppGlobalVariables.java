package app.DALVELIA;

import android.app.Application;
import android.graphics.Typeface;

import app.DALVELIA.interfaces.Constants;
import app.DALVELIA.managers.AppManager;
import app.DALVELIA.util.DataObfuscator;

import com.android.vending.licensing.AESObfuscator;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Application object holding the state shared by every screen: the loaded configuration,
 * password and disable request, and the flags the managers set.
 */
public class AppGlobalVariables extends Application {

    /**
     * Static, so code holding no Context can reach it; it stays null until onCreate has run.
     */
    public static DataObfuscator moDataObfuscator;

    /**
     * Read by CommonActivity on every resume and by isAppEnabled; PurchaseFinishedListener2 clears
     * it after a renewal.
     */
    public boolean mbIsExpired;
    /**
     * Public flags that other classes read and write directly, with no getter or setter in
     * between.
     */
    public boolean mbIsConfigAvailable;
    public boolean mbIsCredentialsAvailable;
    public boolean mbIsRequestAvailable;
    public boolean mbIsListeningGPSUpdates;

    private String msChildName;
    private boolean mbIsOutgoingCallsBlocked;
    private boolean mbIsGPSDataCheckOn;
    private boolean mbIsCarModeEnabled;
    /**
     * Speed values are plain doubles; nothing here checks their range or unit.
     */
    private double mdCarModeSpeedLimit;
    private double mdOtherSpeed;
    private boolean mbIsTextingLimitEnabled;
    private double mdTextingSpeedLimit;
    private int miMessageDelay;
    private String msParentEmailAddress;
    private String msParentNumber1;
    private String msParentNumber2;
    private String msParentNumber3;
    private String msBlockApps;
    /**
     * Comma-joined package names that BlockApps reads when it opens and rewrites on every change,
     * in the order of its sorted app list; an empty string means no app is ticked.
     */
    private String msTempBlockApps;

    private String msPassword;

    private int miHours;
    private int miMinutes;
    private String msReasonToDisable;
    private String msDeactivationCode;
    private boolean mbIsResponseReceived;
    private boolean mbIsCodeValid;
    /**
     * Together with mbIsResponseReceived, this marks the end of a granted disable period;
     * isAppEnabled treats the app as disabled only while this time is still ahead.
     */
    private DateTime moReactivationDateTime;
    private DateTime moRequestDateTime;
    private long mlMillisRemainToReEnable;

    @Override
    public void onCreate() {
        super.onCreate();
        moDataObfuscator = new DataObfuscator(new AESObfuscator(Constants.SALT, getPackageName(),
                AppManager.getDeviceId(this)));
    }

    /**
     * The non-empty parent numbers in order; digits only when abNumericOnly is set.
     */
    public ArrayList<String> getParentNumbers(boolean abNumericOnly) {
        ArrayList<String> loNumbers = new ArrayList<String>();
        // Slots are taken in order 1, 2, 3, and null or empty ones are skipped, so with only slot
        // 3 filled the list has a single entry at index 0.
        for (String lsNumber : new String[] { msParentNumber1, msParentNumber2, msParentNumber3 }) {
            if (lsNumber != null && !lsNumber.equals("")) {
                loNumbers.add(abNumericOnly ? AppManager.getNumericPhoneNumber(lsNumber) : lsNumber);
            }
        }
        return loNumbers;
    }

    public ArrayList<String> getEmergencyNumbers() {
        // Passes false, so the numbers come back as stored, without
        // AppManager.getNumericPhoneNumber.
        return getParentNumbers(false);
    }

    /**
     * False while the subscription is expired or while a granted disable period runs.
     */
    public boolean isAppEnabled() {
        // A disable period counts only once a response has been received and while the
        // reactivation time is still after now, so the app turns enabled again by itself once that
        // time passes, with no setter called; for example, a reactivation time of 18:00 gives
        // false at 17:59 and true at 18:01.
        boolean lbIsDisablePeriod = mbIsResponseReceived && moReactivationDateTime != null
                && moReactivationDateTime.isAfterNow();
        // Expiry always wins: an expired app reports disabled whatever the request fields hold.
        return !mbIsExpired && !lbIsDisablePeriod;
    }

    /**
     * All three fonts are platform defaults, so every screen that asks here gets the same faces.
     */
    public Typeface getTitleBarFont() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getButtonTextFont() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getRegularTextFont() {
        return Typeface.DEFAULT;
    }

    public String getChildName() {
        return msChildName;
    }

    public void setChildName(String fsChildName) {
        msChildName = fsChildName;
    }

    public boolean isOutgoingCallsBlocked() {
        return mbIsOutgoingCallsBlocked;
    }

    public void setOutgoingCallsBlocked(boolean fbIsOutgoingCallsBlocked) {
        mbIsOutgoingCallsBlocked = fbIsOutgoingCallsBlocked;
    }

    public boolean isGPSDataCheckOn() {
        return mbIsGPSDataCheckOn;
    }

    public void setGPSDataCheckOn(boolean fbIsGPSDataCheckOn) {
        mbIsGPSDataCheckOn = fbIsGPSDataCheckOn;
    }

    public void setCarModeEnabled(boolean fbIsCarModeEnabled) {
        mbIsCarModeEnabled = fbIsCarModeEnabled;
    }

    public double getCarModeSpeedLimit() {
        return mdCarModeSpeedLimit;
    }

    public void setCarModeSpeedLimit(double fdCarModeSpeedLimit) {
        mdCarModeSpeedLimit = fdCarModeSpeedLimit;
    }

    public double getOtherSpeed() {
        return mdOtherSpeed;
    }

    public void setOtherSpeed(double fdOtherSpeed) {
        mdOtherSpeed = fdOtherSpeed;
    }

    public void setTextingLimitEnabled(boolean fbIsTextingLimitEnabled) {
        mbIsTextingLimitEnabled = fbIsTextingLimitEnabled;
    }

    public double getTextingSpeedLimit() {
        return mdTextingSpeedLimit;
    }

    public void setTextingSpeedLimit(double fdTextingSpeedLimit) {
        mdTextingSpeedLimit = fdTextingSpeedLimit;
    }

    public int getMessageDelay() {
        return miMessageDelay;
    }

    public void setMessageDelay(int fiMessageDelay) {
        miMessageDelay = fiMessageDelay;
    }

    public String getParentEmailAddress() {
        return msParentEmailAddress;
    }

    public void setParentEmailAddress(String fsParentEmailAddress) {
        msParentEmailAddress = fsParentEmailAddress;
    }

    public String getParentNumber1() {
        return msParentNumber1;
    }

    public void setParentNumber1(String fsParentNumber1) {
        msParentNumber1 = fsParentNumber1;
    }

    public String getParentNumber2() {
        return msParentNumber2;
    }

    public void setParentNumber2(String fsParentNumber2) {
        msParentNumber2 = fsParentNumber2;
    }

    public String getParentNumber3() {
        return msParentNumber3;
    }

    public void setParentNumber3(String fsParentNumber3) {
        msParentNumber3 = fsParentNumber3;
    }

    public String getBlockApps() {
        return msBlockApps;
    }

    public void setBlockApps(String fsBlockApps) {
        msBlockApps = fsBlockApps;
    }

    public String getTempBlockApps() {
        return msTempBlockApps;
    }

    public void setTempBlockApps(String fsTempBlockApps) {
        msTempBlockApps = fsTempBlockApps;
    }

    public void setPassword(String fsPassword) {
        msPassword = fsPassword;
    }

    public void setHours(int fiHours) {
        miHours = fiHours;
    }

    public void setMinutes(int fiMinutes) {
        miMinutes = fiMinutes;
    }

    public void setReasonToDisable(String fsReasonToDisable) {
        msReasonToDisable = fsReasonToDisable;
    }

    public void setDeactivationCode(String fsDeactivationCode) {
        msDeactivationCode = fsDeactivationCode;
    }

    public void setResponseReceived(boolean fbIsResponseReceived) {
        mbIsResponseReceived = fbIsResponseReceived;
    }

    public void setCodeValid(boolean fbIsCodeValid) {
        mbIsCodeValid = fbIsCodeValid;
    }

    public void setReactivationDateTime(DateTime foReactivationDateTime) {
        moReactivationDateTime = foReactivationDateTime;
    }

    public void setRequestDateTime(DateTime foRequestDateTime) {
        moRequestDateTime = foRequestDateTime;
    }

    public void setMillisRemainToReEnable(long flMillisRemainToReEnable) {
        mlMillisRemainToReEnable = flMillisRemainToReEnable;
    }
}
