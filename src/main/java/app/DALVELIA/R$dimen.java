package app.DALVELIA;

/**
 * Dimension resources use type byte 0x08. Each _xlarge name is a separate entry with its own id,
 * such as buttonWidth 0x7f080005 and buttonWidth_xlarge 0x7f08000e. It is used only where it is
 * named, and is never substituted for its plain counterpart. buttonCorners has no _xlarge entry at
 * all.
 */
public final class R$dimen {
    public static final int buttonCorners=0x7f080000;
    public static final int buttonVerticalPadding=0x7f080001;
    public static final int buttonHorizontalPadding=0x7f080002;
    public static final int buttonStrokeWidth=0x7f080003;
    public static final int outerPadding=0x7f080004;
    public static final int buttonWidth=0x7f080005;
    public static final int buttonMarginTop=0x7f080006;
    public static final int buttonMarginTop_Home=0x7f080007;
    public static final int fontSize=0x7f080008;
    public static final int buttonfontSize=0x7f080009;
    public static final int buttonVerticalPadding_xlarge=0x7f08000a;
    public static final int buttonHorizontalPadding_xlarge=0x7f08000b;
    public static final int buttonStrokeWidth_xlarge=0x7f08000c;
    public static final int outerPadding_xlarge=0x7f08000d;
    public static final int buttonWidth_xlarge=0x7f08000e;
    public static final int buttonMarginTop_xlarge=0x7f08000f;
    public static final int buttonMarginTop_Home_xlarge=0x7f080010;
    public static final int fontSize_xlarge=0x7f080011;
    public static final int buttonfontSize_xlarge=0x7f080012;
}
