package app.DALVELIA.managers;

import android.content.Context;

import app.DALVELIA.interfaces.Constants.SUBSCRIPTION.CHECK_SUBSCRIPTION;
import app.DALVELIA.interfaces.Constants.SUBSCRIPTION.REGISTER_CUSTOMER;
import app.DALVELIA.interfaces.Constants.WebServiceResponse.CheckSubscription;
import app.DALVELIA.interfaces.Constants.WebServiceResponse.RegisterCustomerSubscritpion;
import app.DALVELIA.util.Common;
import app.DALVELIA.util.WebService;
import app.DALVELIA.util.WebService.METHODS;
import app.DALVELIA.util.XMLParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Posts subscription requests to the web service and parses the XML replies into maps keyed by the
 * response enum names.
 */
public class InappSubscritpionManager {
    private String TAG = "InappSubscritpionManager";
    Context moContext;
    SharedPreferenceManager moSharedPreferenceManager;
    public InappSubscritpionManager(Context context) {
        moContext = context;
        moSharedPreferenceManager = new SharedPreferenceManager(moContext);
    }

    /**
     * deviceToken is posted under the SUBSCRIPTION_ID key. Returns the raw response text.
     */
    public static String getCheckSubscritpion (String deviceId, String deviceToken, String emailAddress) {
        List<NameValuePair> postData = new ArrayList<NameValuePair>();
        postData.add(new BasicNameValuePair(CHECK_SUBSCRIPTION.DEVICE_ID.toString(),        deviceId));
        postData.add(new BasicNameValuePair(CHECK_SUBSCRIPTION.SUBSCRIPTION_ID.toString(),  deviceToken));
        postData.add(new BasicNameValuePair(CHECK_SUBSCRIPTION.EMAIL_ADDRESS.toString(),    emailAddress));
        return (WebService.postWebService(METHODS.CHECK_SUBSCRIPTION, postData));
    }

    public static String getRegisterCustomerSubscritpion (String deviceId, String deviceToken, String purchaseToken, String emailAddress, int purchaseState, String subscriptionId) {
        List<NameValuePair> postData = new ArrayList<NameValuePair>();
        postData.add(new BasicNameValuePair(REGISTER_CUSTOMER.DEVICE_ID.toString(),         deviceId));
        postData.add(new BasicNameValuePair(REGISTER_CUSTOMER.DEVICE_TOKEN.toString(),      deviceToken));
        postData.add(new BasicNameValuePair(REGISTER_CUSTOMER.PURCHASE_TOKEN.toString(),    purchaseToken));
        postData.add(new BasicNameValuePair(REGISTER_CUSTOMER.EMAIL_ADDRESS.toString(),     emailAddress));
        // The purchase state is posted as its decimal string, so 0 is sent as "0".
        postData.add(new BasicNameValuePair(REGISTER_CUSTOMER.PURCHASE_STATE.toString(),    String.valueOf(purchaseState)));
        postData.add(new BasicNameValuePair(REGISTER_CUSTOMER.SUBSCRIPTION_ID.toString(),   subscriptionId));
        return (WebService.postWebService(METHODS.REGISTER_CUSTOMER_SUBSCRITPION, postData));
    }

    /**
     * Reads only the first matching element. Each value is the text of the child tag of the same
     * name.
     */
    private HashMap<String, String> parseCheckSubscritpion (NodeList objNodeList) {
        HashMap<String, String>     jsonResponse   = new HashMap<String, String>();
        try {
            // The map is assigned only after all three puts succeed, so an empty list or any
            // exception returns an empty map, never a partly filled one.
            if (0 < objNodeList.getLength()) {
                HashMap<String, String> jsonObject = new HashMap<String, String>();
                Element objElement = (Element)objNodeList.item(0);
                jsonObject.put(CheckSubscription.IN_STATUS.toString(),XMLParser.getValue(objElement, CheckSubscription.IN_STATUS.toString()));
                jsonObject.put(CheckSubscription.IN_NO_OF_DAYS_TO_EXPIRE.toString(),XMLParser.getValue(objElement, CheckSubscription.IN_NO_OF_DAYS_TO_EXPIRE.toString()));
                jsonObject.put(CheckSubscription.FLAG_IS_TRIAL_PERIOD.toString(),XMLParser.getValue(objElement, CheckSubscription.FLAG_IS_TRIAL_PERIOD.toString()));                   
                jsonResponse = jsonObject;
            }
        } catch (Exception e) {}
        return jsonResponse;
    }

    private HashMap<String, String> parseRegisterCustomerSubscritpion (NodeList objNodeList) {
        HashMap<String, String>     jsonResponse   = new HashMap<String, String>();
        try {
            if (0 < objNodeList.getLength()) {
                HashMap<String, String> jsonObject = new HashMap<String, String>();
                Element objElement = (Element)objNodeList.item(0);
                jsonObject.put(RegisterCustomerSubscritpion.FLAG_IS_SUCCESS.toString(),XMLParser.getValue(objElement, RegisterCustomerSubscritpion.FLAG_IS_SUCCESS.toString()));
                jsonObject.put(RegisterCustomerSubscritpion.IN_NO_OF_DAYS_TO_EXPIRE.toString(),XMLParser.getValue(objElement, RegisterCustomerSubscritpion.IN_NO_OF_DAYS_TO_EXPIRE.toString()));
                jsonObject.put(RegisterCustomerSubscritpion.FLAG_IS_TRIAL_PERIOD.toString(),XMLParser.getValue(objElement, RegisterCustomerSubscritpion.FLAG_IS_TRIAL_PERIOD.toString()));                   
                jsonResponse = jsonObject;
            }
        } catch (Exception e) {}
        return jsonResponse;
    }

    /**
     * Returns the raw reply only when it contains the CHECK_SUBSCRIPTION tag; any other reply
     * comes back as null.
     */
    public String getCheckSubscritpionResponse (String deviceId, String deviceToken, String emailAddress) {
        String response = getCheckSubscritpion(deviceId, deviceToken, emailAddress);
        if(Common.isTagAvailable(response, CheckSubscription.CHECK_SUBSCRIPTION.toString())){
            return response;
        } else {
            return null;
        }
    }

    /**
     * Returns the raw reply only when it contains the REGISTER_SUBSCRIPTION tag; any other reply
     * comes back as null.
     */
    public String getRegisterCustomerSubscritpionResponse (String deviceId, String deviceToken, String purchaseToken, String emailAddress, int purchaseState, String subscriptionId) {
        String response = getRegisterCustomerSubscritpion(deviceId, deviceToken, purchaseToken, emailAddress, purchaseState, subscriptionId);
        if(Common.isTagAvailable(response, RegisterCustomerSubscritpion.REGISTER_SUBSCRIPTION.toString())){
            return response;
        } else {
            return null;
        }
    }

    /**
     * Null or empty input returns an empty map without parsing, so callers must expect missing
     * keys.
     */
    public HashMap<String, String> parseCheckSubscritpion (String checkSubscritpion) {
        HashMap<String, String> jsonResponse   = new HashMap<String, String> ();
        if(checkSubscritpion != null && !checkSubscritpion.equals("")){
            Document doc = XMLParser.XMLfromString(checkSubscritpion);
            try {
                jsonResponse = parseCheckSubscritpion(doc.getElementsByTagName(CheckSubscription.CHECK_SUBSCRIPTION.toString()));
            } catch (Exception e) {}
        }
        return jsonResponse;

    }

    /**
     * Null or empty input returns an empty map without parsing. Otherwise only the first
     * REGISTER_SUBSCRIPTION element is read.
     */
    public HashMap<String, String> parseRegisterCustomerSubscritpion (String registerCustomerSubscritpion) {
        HashMap<String, String> jsonResponse   = new HashMap<String, String> ();
        if(registerCustomerSubscritpion != null && !registerCustomerSubscritpion.equals("")){
            Document doc = XMLParser.XMLfromString(registerCustomerSubscritpion);
            try {
                jsonResponse = parseRegisterCustomerSubscritpion(doc.getElementsByTagName(RegisterCustomerSubscritpion.REGISTER_SUBSCRIPTION.toString()));
            } catch (Exception e) {}
        }
        return jsonResponse;
    }
}
