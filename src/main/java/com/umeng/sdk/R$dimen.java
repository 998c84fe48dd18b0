/*
 * Holds three named int constants, which the compiler inlines into each class that reads them.
 */
package com.umeng.sdk;

public final class R$dimen {
    public static final int alphabet_size=0x7f080042;
    public static final int umeng_socialize_pad_window_height=0x7f08005c;
    public static final int umeng_socialize_pad_window_width=0x7f08005d;
}
