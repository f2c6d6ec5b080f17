/*
 * Animation resource IDs: int constants that calls such as AnimationUtils.loadAnimation take to
 * find an animation by number.
 */
package com.dormevio.activity;

public final class R$anim {
    public static final int loading=0x7f040000;
    public static final int progress_animi_forweb=0x7f040001;
    public static final int push_out=0x7f040002;
}
