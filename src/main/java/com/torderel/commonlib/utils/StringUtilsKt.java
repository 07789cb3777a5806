package com.torderel.commonlib.utils;

import kotlin.text.StringsKt;

public final class StringUtilsKt {

    /**
     * Returns false for null and for anything StringsKt.isBlank accepts.
     */
    public static final boolean isNotNullAndBlank(CharSequence cs) {
        return !(cs == null || StringsKt.isBlank(cs));
    }
}
