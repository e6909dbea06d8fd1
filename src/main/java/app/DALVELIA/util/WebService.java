/*
 * Sends requests through Common: GET takes a full URL from the caller, while POST builds its URL
 * from the fixed service base plus the chosen method's name.
 */
package app.DALVELIA.util;

import java.util.List;

import org.apache.http.NameValuePair;

public class WebService {
	private static final String WEBSERVICE_URL = "http://service.example/WebService/WebService.asmx/";

	public enum METHODS {
		REGISTER_CUSTOMER_SUBSCRITPION("registerCustomerSubscritpion"),
		CHECK_SUBSCRIPTION("checkSubscription");

		private final String msText;

		private METHODS(String sText) {
			msText = sText;
		}

		/**
		 * Returns the service method name that postWebService appends to the base URL.
		 */
		public final String toString() {
			return msText;
		}
	}

	public static String getWebService(String sUrl) {
		return Common.doHttpGet(sUrl);
	}

	public static String postWebService(METHODS oMethod, List<NameValuePair> oNameValues) {
		return Common.doHttpPost(WEBSERVICE_URL + oMethod.toString(), oNameValues);
	}
}
