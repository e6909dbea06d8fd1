package app.DALVELIA;

/**
 * Layout resources use type byte 0x03. Entries 0 to 0x16 are used without gaps, one per layout
 * name.
 */
public final class R$layout {
    public static final int app_item=0x7f030000;
    public static final int block_apps=0x7f030001;
    public static final int disabled_notification=0x7f030002;
    public static final int dummy_speed=0x7f030003;
    public static final int emergency_call=0x7f030004;
    public static final int emergency_call_item=0x7f030005;
    public static final int expiration=0x7f030006;
    public static final int help_dialog=0x7f030007;
    public static final int help_dialog_small=0x7f030008;
    public static final int home=0x7f030009;
    public static final int manage_password=0x7f03000a;
    public static final int notification=0x7f03000b;
    public static final int parent_number_item=0x7f03000c;
    public static final int parent_number_settings=0x7f03000d;
    public static final int purchase_subscription=0x7f03000e;
    public static final int request_to_disable=0x7f03000f;
    public static final int retrieve_password=0x7f030010;
    public static final int settings=0x7f030011;
    public static final int speed_settings=0x7f030012;
    public static final int splash=0x7f030013;
    public static final int termsconditions=0x7f030014;
    public static final int title=0x7f030015;
    public static final int verify_yourself=0x7f030016;
}
