/*
 * Menu resource ID for MenuInflater.inflate; tab_main, 0x7f090000, is the only entry.
 */
package com.dormevio.activity;

public final class R$menu {
    public static final int tab_main=0x7f090000;
}
