package com.torderel.wallet.kits.utils;

/** Text helpers of the kits library. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Not null and not only blanks. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** A card number in groups of four digits: "6222 0212 3456 7". */
    public static String formatBankCard(String text) {
        String digits = unformatBankCard(text);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String unformatBankCard(String text) {
        return text == null ? "" : text.replace(" ", "");
    }
}
