package app.DALVELIA.interfaces;

/**
 * Keys, tags and actions shared by the screens, the managers and the web service calls. The
 * toString of each web service enum is the name the service uses for that field or XML tag.
 */
public interface Constants {

    byte[] SALT = new byte[] { 46, -15, 83, 120, -7, 2, 61, -94, 17, 109,
            -38, 74, 5, -120, 99, 31, -66, 12, 58, -101 };

    interface GCM {
        String KEY_GCM_DEVICE_TOKEN = "gcm_device_token";
    }

    enum VerifyAction {
        CHANGE_PASSWORD, CHANGE_SETTINGS
    }

    /**
     * Whether Settings runs the first-time setup or changes stored settings.
     */
    enum SettingsAction {
        SETUP_SETTINGS, CHANGE_SETTINGS
    }

    /**
     * Whether ManagePassword sets the first password or changes it.
     */
    enum PasswordAction {
        SETUP_PASSWORD, CHANGE_PASSWORD
    }

    interface SUBSCRIPTION {
        enum CHECK_SUBSCRIPTION {
            DEVICE_ID("stDeviceId"), SUBSCRIPTION_ID("stSubscriptionId"), EMAIL_ADDRESS("stEmailAddress");

            private final String msText;

            private CHECK_SUBSCRIPTION(String sText) {
                msText = sText;
            }

            public final String toString() {
                return msText;
            }
        }

        enum REGISTER_CUSTOMER {
            DEVICE_ID("stDeviceId"), DEVICE_TOKEN("stDeviceToken"), PURCHASE_TOKEN("stPurchaseToken"),
            EMAIL_ADDRESS("stEmailAddress"), PURCHASE_STATE("inPurchaseState"), SUBSCRIPTION_ID("stSubscriptionId");

            private final String msText;

            private REGISTER_CUSTOMER(String sText) {
                msText = sText;
            }

            public final String toString() {
                return msText;
            }
        }
    }

    interface WebServiceResponse {
        enum CheckSubscription {
            CHECK_SUBSCRIPTION("CheckSubscription"), IN_STATUS("inStatus"),
            IN_NO_OF_DAYS_TO_EXPIRE("inNoOfDaysToExpire"), FLAG_IS_TRIAL_PERIOD("flgIsTrialPeriod");

            private final String msText;

            private CheckSubscription(String sText) {
                msText = sText;
            }

            public final String toString() {
                return msText;
            }
        }

        enum RegisterCustomerSubscritpion {
            REGISTER_SUBSCRIPTION("RegisterCustomerSubscritpion"), FLAG_IS_SUCCESS("flgIsSuccess"),
            IN_NO_OF_DAYS_TO_EXPIRE("inNoOfDaysToExpire"), FLAG_IS_TRIAL_PERIOD("flgIsTrialPeriod");

            private final String msText;

            private RegisterCustomerSubscritpion(String sText) {
                msText = sText;
            }

            public final String toString() {
                return msText;
            }
        }
    }
}
