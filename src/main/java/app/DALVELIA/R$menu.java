package app.DALVELIA;

/**
 * Menu resources use type byte 0x0a. Their ids are a different type from the mi constants in the
 * id class, so the two can never be swapped for each other.
 */
public final class R$menu {
    public static final int menu_back=0x7f0a0000;
    public static final int menu_change_settings=0x7f0a0001;
    public static final int menu_home_exit=0x7f0a0002;
    public static final int menu_setup_settings=0x7f0a0003;
}
