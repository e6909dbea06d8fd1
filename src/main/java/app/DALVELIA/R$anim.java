package app.DALVELIA;

/**
 * Every value in these holder classes follows the platform resource-id layout 0xPPTTEEEE. PP is
 * the package byte 0x7f, TT is a type byte shared by all entries of one kind, and EEEE is a 16-bit
 * entry index. Here the type byte is 0x04, so loader_anim is entry 0.
 */
public final class R$anim {
    /**
     * The constant must equal the entry index in the resource table shipped with the app. A value
     * edited by hand makes a lookup load a different resource or fail with a not-found error.
     */
    public static final int loader_anim=0x7f040000;
}
