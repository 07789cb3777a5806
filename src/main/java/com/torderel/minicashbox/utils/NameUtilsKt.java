package com.torderel.minicashbox.utils;

import kotlin.jvm.internal.Intrinsics;

public final class NameUtilsKt {

    private static final String NAME_ENCRYPT_CHARACTER = "*";


    /**
     * Masks a name for display. Two characters keep the first and star the second, so "ab" becomes
     * "a*". Longer names keep the first and last characters with stars between, so "abcd" becomes
     * "a**d".
     */
    public static final String hideUserName(String $this$hideUserName) {
        Intrinsics.checkNotNullParameter($this$hideUserName, "<this>");
        String result = "";
        if ($this$hideUserName.length() == 2) {
            return new StringBuilder().append($this$hideUserName.charAt(0)).append(NAME_ENCRYPT_CHARACTER).toString();
        } else if ($this$hideUserName.length() > 2) {
            String nameTemp = $this$hideUserName;
            String str = "";
            int length = nameTemp.length();
            for (int i = 0; i < length; i += 1) {
                char charAt = nameTemp.charAt(i);
                if (i == 0 || i == $this$hideUserName.length() - 1) {
                    str = str + charAt;

                } else {
                    String str2 = str + NAME_ENCRYPT_CHARACTER;
                    str = str2;
                }
            }
            result = str;
        } else {
            // Empty and one-character names come back unmasked.
            return $this$hideUserName;
        }
        return result;

    }
}
