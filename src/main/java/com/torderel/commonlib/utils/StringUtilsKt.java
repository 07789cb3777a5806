package com.torderel.commonlib.utils;

import unnamed.StringUtils;

public final class StringUtilsKt {

    /**
     * Returns false for null and for anything StringUtils.isBlank accepts.
     */
    public static final boolean isNotNullAndBlank(CharSequence cs) {
        return !(cs == null || StringUtils.isBlank(cs));
    }
}
