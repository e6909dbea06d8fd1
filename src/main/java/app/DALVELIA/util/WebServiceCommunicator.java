/*
 * Builds form posts for the web service's e-mail endpoints, each URL read from a string resource,
 * and turns the reply into success or failure. Every request goes through post, which adds the
 * device id. The parent-facing mails also carry the stored parent address and child name, and the
 * constructor makes sure these are loaded.
 */
package app.DALVELIA.util;

import android.content.Context;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.R;
import app.DALVELIA.managers.AppManager;
import app.DALVELIA.managers.ConfigurationManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks the web service to send the app's e-mails to the parents. Each call is true when the
 * service accepted it.
 */
public class WebServiceCommunicator {

    private static final String TAG = "WebServiceCommunicator";

    Context moContext;
    AppGlobalVariables moAppGlobalVariables;

    public WebServiceCommunicator(Context context) {
        moContext = context;
        moAppGlobalVariables = (AppGlobalVariables) context.getApplicationContext();
        // When the application object has no settings yet, they are loaded from storage, so
        // getParentPostData sees the saved parent address and child name rather than unset values.
        if (!moAppGlobalVariables.mbIsConfigAvailable) {
            new ConfigurationManager(context).loadApplicationSettings();
        }
    }

    public boolean sendErrorEmail(String asResponse, String asParameters) {
        List<NameValuePair> loPostData = new ArrayList<NameValuePair>();
        loPostData.add(new BasicNameValuePair("stSubject", moContext.getString(R.string.ERROR_MAIL_SUBJECT)));
        loPostData.add(new BasicNameValuePair("stResponse", asResponse));
        loPostData.add(new BasicNameValuePair("stParameters", asParameters));
        return post(R.string.EMAIL_FORCE_CLOSE, loPostData);
    }

    public boolean sendExpirationAlertEmail(String asDueDate) {
        List<NameValuePair> loPostData = getParentPostData();
        loPostData.add(new BasicNameValuePair("stDueDate", asDueDate));
        return post(R.string.EMAIL_EXPIRATION_ALERT, loPostData);
    }

    public boolean sendExpiredAccountEmail() {
        return post(R.string.EMAIL_EXPIRATION_NOTIFICATION, getParentPostData());
    }

    public boolean sendTestEmail(String asEmailAddresses) {
        List<NameValuePair> loPostData = new ArrayList<NameValuePair>();
        loPostData.add(new BasicNameValuePair("stEmailAddresses", asEmailAddresses));
        return post(R.string.EMAIL_TEST, loPostData);
    }

    /**
     * Returns a new mutable list on each call, since callers and post append further pairs to it.
     */
    private List<NameValuePair> getParentPostData() {
        List<NameValuePair> loPostData = new ArrayList<NameValuePair>();
        loPostData.add(new BasicNameValuePair("stEmailAddresses", moAppGlobalVariables.getParentEmailAddress()));
        loPostData.add(new BasicNameValuePair("stChildName", moAppGlobalVariables.getChildName()));
        return loPostData;
    }

    private boolean post(int aiUrlId, List<NameValuePair> aoPostData) {
        // Added last, so every mail, error and test mails included, identifies the device.
        aoPostData.add(new BasicNameValuePair("stDeviceId", AppManager.getDeviceId(moContext)));
        String lsResponse = Common.doHttpPost(moContext.getString(aiUrlId), aoPostData);
        // A failed request (null) gives false; otherwise the reply must contain the literal
        // <boolean>true</boolean> somewhere in its text.
        return lsResponse != null && lsResponse.contains("<boolean>true</boolean>");
    }
}
