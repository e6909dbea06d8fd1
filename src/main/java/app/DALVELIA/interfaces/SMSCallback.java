package app.DALVELIA.interfaces;

/**
 * Told by SmsSender whether each message was handed to the SMS service.
 */
public interface SMSCallback {
    void onSMSSent(String asPhoneNumber, boolean abIsSent);
}
