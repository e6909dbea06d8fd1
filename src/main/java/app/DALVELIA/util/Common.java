/*
 * Static helpers for talking to the web service: GET and form POST requests that return the reply
 * body as text, or null on any failure, plus the device id, the push registration id and a tag
 * check on reply text. Both request methods end in one shared routine that sets 15-second connect
 * and read timeouts, reads the body through XMLParser.getXML and disconnects whenever a connection
 * was opened.
 */
package app.DALVELIA.util;

import android.content.Context;

import app.DALVELIA.managers.AppManager;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP, device and registration helpers shared by the web service callers.
 */
public class Common {

    private static final String TAG = "Common";
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Returns the response body, or null when the request fails.
     */
    public static String doHttpGet(String asUrl) {
        return doHttpRequest(asUrl, null);
    }

    /**
     * Posts the pairs as a form and returns the response body, or null when the request fails.
     */
    public static String doHttpPost(String asUrl, List<NameValuePair> aoNameValues) {
        // Builds an application/x-www-form-urlencoded body: each name and value is URL-encoded as
        // UTF-8, and pairs are joined with '&'; a null value becomes empty. For example, (a, "x
        // y") and (b, null) give "a=x+y&b=". An empty list gives an empty body, which is still
        // sent as a POST.
        StringBuilder loBody = new StringBuilder();
        try {
            for (NameValuePair loPair : aoNameValues) {
                if (loBody.length() > 0) {
                    loBody.append('&');
                }
                loBody.append(URLEncoder.encode(loPair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(loPair.getValue() == null ? "" : loPair.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            return null;
        }
        return doHttpRequest(asUrl, loBody.toString());
    }

    /**
     * A null body means a plain GET; any non-null body, even an empty one, switches to POST. Only
     * status 200 counts as success: every other code, other 2xx ones included, and any IOException
     * return null.
     */
    private static String doHttpRequest(String asUrl, String asFormBody) {
        HttpURLConnection loConnection = null;
        try {
            loConnection = (HttpURLConnection) new URL(asUrl).openConnection();
            loConnection.setConnectTimeout(TIMEOUT_MILLIS);
            loConnection.setReadTimeout(TIMEOUT_MILLIS);
            if (asFormBody != null) {
                loConnection.setRequestMethod("POST");
                loConnection.setDoOutput(true);
                loConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream loOut = loConnection.getOutputStream();
                loOut.write(asFormBody.getBytes("UTF-8"));
                loOut.close();
            }
            if (loConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream loIn = loConnection.getInputStream();
            return XMLParser.getXML(loIn);
        } catch (IOException e) {
            return null;
        } finally {
            if (loConnection != null) {
                loConnection.disconnect();
            }
        }
    }

    public static String getDeviceUniqueId(Context loContext) {
        return AppManager.getDeviceId(loContext);
    }

    /**
     * The stored push registration id; asks for one when none is stored yet, so it may be "".
     */
    public static String getGCMRegistrationId(Context loContext) {
        String lsRegistrationId = GCMRegistrar.getRegistrationId(loContext);
        // The id read before registering is the one returned, so a first call yields the empty id.
        if (lsRegistrationId.equals("")) {
            GCMRegistrar.register(loContext, GCM_SENDER_ID);
        }
        return lsRegistrationId;
    }

    public static boolean isTagAvailable(String asText, String asTag) {
        // Matches only the literal opening tag, so "<status>" is found but the same tag written
        // with attributes is not; null text gives false.
        return asText != null && asText.contains("<" + asTag + ">");
    }
}
