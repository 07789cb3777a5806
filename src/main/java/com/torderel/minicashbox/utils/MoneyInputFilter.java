package com.torderel.minicashbox.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take only digits and one dot, with at most two decimals and no leading
 * dot (e.g. "12.34", not "12.345", "1.2.3" or ".5").
 */
public class MoneyInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
