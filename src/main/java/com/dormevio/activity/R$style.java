/*
 * Maps style and theme names to int IDs, such as those passed to Activity.setTheme; values run
 * from 0x7f080000 to 0x7f080011 and do not follow line order.
 */
package com.dormevio.activity;

public final class R$style {
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080001;
    /**
     * BigButton (0x7f080003) is one above BigText (0x7f080002). The Normal and Small pairs repeat
     * that shape: NormalText 0x7f080004, NormalButton 0x7f080005, SmallText 0x7f080006,
     * SmallButton 0x7f080007.
     */
    public static final int BigButton=0x7f080003;
    public static final int BigText=0x7f080002;
    public static final int ListSign=0x7f080010;
    public static final int NormalButton=0x7f080005;
    public static final int NormalText=0x7f080004;
    public static final int ProgressBar_Mini=0x7f080011;
    public static final int SmallButton=0x7f080007;
    public static final int SmallText=0x7f080006;
    public static final int TitleBar=0x7f080008;
    public static final int TitleBar_Btn=0x7f08000b;
    public static final int TitleBar_BtnLeft=0x7f080009;
    public static final int TitleBar_BtnRight=0x7f08000a;
    public static final int activityTheme=0x7f08000f;
    public static final int menu_tab_bottom=0x7f08000c;
    public static final int progress_style_web=0x7f08000d;
    public static final int radioButton=0x7f08000e;
}
