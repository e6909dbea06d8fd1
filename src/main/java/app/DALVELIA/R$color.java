package app.DALVELIA;

/**
 * Color resources use type byte 0x07. These are ids, not colour values, so the colour itself has
 * to be resolved through the resources.
 */
public final class R$color {
    public static final int white=0x7f070000;
    public static final int black=0x7f070001;
    public static final int buttonStrokeColor=0x7f070002;
}
