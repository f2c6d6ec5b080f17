/*
 * Dimension IDs for reading sizes from resources, such as through Resources.getDimensionPixelSize;
 * rdo1 to rdo4 take the consecutive values 0x7f060002 to 0x7f060005.
 */
package com.dormevio.activity;

public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
    public static final int rdo1=0x7f060002;
    public static final int rdo2=0x7f060003;
    public static final int rdo3=0x7f060004;
    public static final int rdo4=0x7f060005;
}
