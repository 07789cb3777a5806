/*
 * Masks a name for display by keeping its first and last characters and replacing everything
 * between with asterisks. Names shorter than two characters are returned unchanged.
 */
package com.torderel.minicashbox.utils;

import kotlin.jvm.internal.Intrinsics;

public final class NameUtilsKt {

    private static final String NAME_ENCRYPT_CHARACTER = "*";


    public static final String hideUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        String result = "";
        // A two-character name keeps only its first character plus one asterisk, so "ab" gives
        // "a*".
        if (name.length() == 2) {
            return new StringBuilder().append(name.charAt(0)).append(NAME_ENCRYPT_CHARACTER).toString();
        } else if (name.length() > 2) {
            String masked = "";
            int length = name.length();
            for (int i = 0; i < length; i += 1) {
                char charAt = name.charAt(i);
                // Only positions 0 and length-1 are kept, so "abcd" becomes "a**d".
                if (i == 0 || i == name.length() - 1) {
                    masked = masked + charAt;

                } else {
                    masked = masked + NAME_ENCRYPT_CHARACTER;
                }
            }
            result = masked;
        } else {
            return name;
        }
        return result;

    }
}
