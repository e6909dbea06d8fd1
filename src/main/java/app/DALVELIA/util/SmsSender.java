/*
 * Builds the app's SMS texts from string resources and sends them through the default SmsManager.
 * Every send goes through sendMessage, which reports the number and the outcome to the optional
 * SMSCallback, so a caller can follow each of several recipients in turn.
 */
package app.DALVELIA.util;

import android.content.Context;
import android.telephony.SmsManager;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.R;
import app.DALVELIA.interfaces.SMSCallback;

import java.util.ArrayList;

/**
 * Sends the app's text messages to the parents and tells the callback about each one.
 */
public class SmsSender {

    private static final String TAG = "SmsSender";
    /**
     * Texts up to this many characters go out as one SMS; longer ones are split with divideMessage
     * and sent as a multipart message.
     */
    private static final int MAX_SINGLE_SMS_LENGTH = 160;

    Context moContext;
    SMSCallback moSMSCallback;

    public SmsSender(Context context) {
        moContext = context;
    }

    public void setSMSCallback(SMSCallback aoSMSCallback) {
        moSMSCallback = aoSMSCallback;
    }

    /**
     * Sends the request to every saved parent number.
     */
    public void sendRequestToDisableMessage(int aiHours, int aiMinutes, String asReason, String asDeactivationCode) {
        String lsMessage = moContext.getString(R.string.MSG_REQUEST_TO_DISABLE, aiHours, aiMinutes, asReason, asDeactivationCode);
        // The numbers are read from the application object at send time; an empty list sends
        // nothing and never calls the callback.
        ArrayList<String> loParentNumbers = ((AppGlobalVariables) moContext.getApplicationContext()).getParentNumbers(false);
        for (String lsParentNumber : loParentNumbers) {
            sendMessage(lsParentNumber, lsMessage);
        }
    }

    public boolean sendPasswordMessage(String asPhoneNumber, String asPassword) {
        return sendMessage(asPhoneNumber, moContext.getString(R.string.MSG_RETRIVE_PASSWORD, asPassword));
    }

    private boolean sendMessage(String asPhoneNumber, String asMessage) {
        // Sent means only that SmsManager took the message without a RuntimeException. No sent or
        // delivery intents are passed, so later radio failures are not reported.
        boolean lbIsSent = true;
        try {
            SmsManager loSmsManager = SmsManager.getDefault();
            if (asMessage.length() <= MAX_SINGLE_SMS_LENGTH) {
                loSmsManager.sendTextMessage(asPhoneNumber, null, asMessage, null, null);
            } else {
                loSmsManager.sendMultipartTextMessage(asPhoneNumber, null, loSmsManager.divideMessage(asMessage), null, null);
            }
        } catch (RuntimeException e) {
            lbIsSent = false;
        }
        if (moSMSCallback != null) {
            moSMSCallback.onSMSSent(asPhoneNumber, lbIsSent);
        }
        return lbIsSent;
    }
}
