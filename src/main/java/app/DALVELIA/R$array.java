package app.DALVELIA;

/**
 * Array resources use type byte 0x06. The four entries take indexes 0 to 3, in the same order as
 * declared.
 */
public final class R$array {
    public static final int CarModeSpeedLimit=0x7f060000;
    public static final int TextingSpeedLimit=0x7f060001;
    public static final int SubscriptionPlans=0x7f060002;
    public static final int MessageDelay=0x7f060003;
}
