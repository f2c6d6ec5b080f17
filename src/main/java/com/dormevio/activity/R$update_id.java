/*
 * View IDs for findViewById with their own 0x7f0b prefix, separate from the 0x7f0a IDs in R$id.
 */
package com.dormevio.activity;

public final class R$update_id {
    public static final int ivLogo=0x7f0b0000;
    public static final int pbDownload=0x7f0b0001;
    public static final int tvProcess=0x7f0b0002;
}
