package app.DALVELIA;

/**
 * Style resources use type byte 0x09. Not every style has an _xlarge counterpart. dividerStyle,
 * helpButtonStyle, Widget_TabWidget, CustomDialogTheme and the CustomTitle styles each exist under
 * one id only.
 */
public final class R$style {
    public static final int outerLayoutStyle=0x7f090006;
    public static final int GreenButton=0x7f090003;
    public static final int YellowButton=0x7f090004;
    public static final int RedButton=0x7f090005;
    public static final int HomeGreenButton=0x7f090000;
    public static final int HomeYellowButton=0x7f090001;
    public static final int HomeRedButton=0x7f090002;
    public static final int mainLayoutStyle=0x7f090008;
    public static final int checkBoxStyle=0x7f090009;
    public static final int TCBoldTextViewStyle=0x7f09000c;
    public static final int textViewStyle=0x7f09000a;
    public static final int TCNornalTextViewStyle=0x7f09000b;
    public static final int Widget_TabWidget=0x7f090010;
    public static final int CustomTitleBackground=0x7f09000f;
    public static final int helpButtonStyle=0x7f09000d;
    public static final int CustomTitleThemeForSettings=0x7f090011;
    public static final int CustomTitleTheme=0x7f090012;
    public static final int CustomDialogTheme=0x7f090013;
    public static final int dividerStyle=0x7f090007;
    public static final int outerLayoutStyle_xlarge=0x7f09001a;
    public static final int GreenButton_xlarge=0x7f090017;
    public static final int YellowButton_xlarge=0x7f090018;
    public static final int RedButton_xlarge=0x7f090019;
    public static final int HomeYellowButton_xlarge=0x7f090015;
    public static final int mainLayoutStyle_xlarge=0x7f09001b;
    public static final int checkBoxStyle_xlarge=0x7f09001c;
    public static final int TCBoldTextViewStyle_xlarge=0x7f09001f;
    public static final int textViewStyle_xlarge=0x7f09001d;
    public static final int TCNornalTextViewStyle_xlarge=0x7f09001e;
    public static final int CustomTitleThemeNoTitle=0x7f09000e;
    public static final int HomeGreenButton_xlarge=0x7f090014;
    public static final int HomeRedButton_xlarge=0x7f090016;
}
