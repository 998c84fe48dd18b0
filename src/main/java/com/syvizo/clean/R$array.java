/*
 * Identifiers for three array resources, packed as 0x7F0C0000 through 0x7F0C0002.
 */
package com.syvizo.clean;

public final class R$array {
    public static final int countries = 2131492864;
    public static final int in_colors = 2131492865;
    public static final int jazzy_effects = 2131492866;

    public R$array() {
    }
}
