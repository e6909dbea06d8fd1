package app.DALVELIA;

/**
 * Drawable resources use type byte 0x02. For example, logo (0x7f020034) is entry 0x34, which is
 * 52.
 */
public final class R$drawable {
    public static final int applicationstopper=0x7f020000;
    public static final int back=0x7f020001;
    public static final int btn_call=0x7f020002;
    public static final int btn_dropdown=0x7f020003;
    public static final int btn_dropdown_disabled=0x7f020004;
    public static final int btn_dropdown_disabled_focused=0x7f020005;
    public static final int btn_dropdown_normal=0x7f020006;
    public static final int btn_dropdown_pressed=0x7f020007;
    public static final int btn_dropdown_selected=0x7f020008;
    public static final int call_contact=0x7f020009;
    public static final int divider=0x7f02000a;
    public static final int exit=0x7f02000b;
    public static final int expiration_bg_old=0x7f02000c;
    public static final int footer=0x7f02000d;
    public static final int gpswatcher=0x7f02000e;
    public static final int gray_road_bg=0x7f02000f;
    public static final int gray_road_bg_old=0x7f020010;
    public static final int green_bg=0x7f020011;
    public static final int green_button=0x7f020012;
    public static final int green_button_xlarge=0x7f020013;
    public static final int header=0x7f020014;
    public static final int help=0x7f020015;
    public static final int home=0x7f020016;
    public static final int home_bg=0x7f020017;
    public static final int home_bg_old=0x7f020018;
    public static final int icon=0x7f020019;
    public static final int l8r_icon=0x7f02001a;
    /**
     * The 25 loader frames have consecutive ids from 0x7f02001b to 0x7f020033. Frame n is
     * therefore 0x7f02001a + n, so frame 25 is 0x7f02001a + 0x19 = 0x7f020033.
     */
    public static final int loader_frame_0001=0x7f02001b;
    public static final int loader_frame_0002=0x7f02001c;
    public static final int loader_frame_0003=0x7f02001d;
    public static final int loader_frame_0004=0x7f02001e;
    public static final int loader_frame_0005=0x7f02001f;
    public static final int loader_frame_0006=0x7f020020;
    public static final int loader_frame_0007=0x7f020021;
    public static final int loader_frame_0008=0x7f020022;
    public static final int loader_frame_0009=0x7f020023;
    public static final int loader_frame_0010=0x7f020024;
    public static final int loader_frame_0011=0x7f020025;
    public static final int loader_frame_0012=0x7f020026;
    public static final int loader_frame_0013=0x7f020027;
    public static final int loader_frame_0014=0x7f020028;
    public static final int loader_frame_0015=0x7f020029;
    public static final int loader_frame_0016=0x7f02002a;
    public static final int loader_frame_0017=0x7f02002b;
    public static final int loader_frame_0018=0x7f02002c;
    public static final int loader_frame_0019=0x7f02002d;
    public static final int loader_frame_0020=0x7f02002e;
    public static final int loader_frame_0021=0x7f02002f;
    public static final int loader_frame_0022=0x7f020030;
    public static final int loader_frame_0023=0x7f020031;
    public static final int loader_frame_0024=0x7f020032;
    public static final int loader_frame_0025=0x7f020033;
    public static final int logo=0x7f020034;
    public static final int new_message=0x7f020035;
    public static final int or_button_bg=0x7f020036;
    public static final int red_button=0x7f020037;
    public static final int red_button_xlarge=0x7f020038;
    public static final int road=0x7f020039;
    public static final int road_old=0x7f02003a;
    public static final int save=0x7f02003b;
    public static final int scrollbar_thumb=0x7f02003c;
    public static final int scrollbar_track=0x7f02003d;
    public static final int speedtracker=0x7f02003e;
    public static final int splash_bg=0x7f02003f;
    public static final int tab_phone=0x7f020040;
    public static final int tab_phone_selected=0x7f020041;
    public static final int tab_speed=0x7f020042;
    public static final int tab_speed_selected=0x7f020043;
    public static final int tab_speed_x=0x7f020044;
    public static final int toggle_no=0x7f020045;
    public static final int toggle_off=0x7f020046;
    public static final int toggle_on=0x7f020047;
    public static final int toggle_on_off=0x7f020048;
    public static final int toggle_yes=0x7f020049;
    public static final int toggle_yes_no=0x7f02004a;
    public static final int yellow_bg=0x7f02004b;
    public static final int yellow_button=0x7f02004c;
    public static final int yellow_button_xlarge=0x7f02004d;
}
