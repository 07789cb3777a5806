package com.torderel.minicashbox.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.torderel.openplatform.model.SpanModel;
import com.torderel.openplatform.util.Util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and the amount, card and phone formats the app's screens show.
 */
public final class StringUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+");
    private static final Pattern ALPHA_NUMERIC = Pattern.compile("[A-Za-z0-9]+");
    /** 6 to 20 characters, letters and digits both present. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d\\p{Punct}]{6,20}$");

    private StringUtil() {
    }

    /** False for null, "" and "null" (any case). */
    public static boolean checkString(String s) {
        return Util.checkString(s);
    }

    public static boolean checkURL(String url) {
        return checkString(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean checkPWD(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean checkChinesePattern(String s) {
        return s != null && CHINESE.matcher(s).matches();
    }

    public static boolean isAlphaNumeric(String s) {
        return s != null && ALPHA_NUMERIC.matcher(s).matches();
    }

    /** Two digits for a date field: 5 gives "05", 12 gives "12". */
    public static String appZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String getDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Fen to yuan with two decimals: "12345" gives "123.45"; "" for what isn't an amount. */
    public static String toYuanByFen(String fen) {
        return Util.toYuanByFen(fen);
    }

    /** Yuan to whole fen: "1.5" gives "150". */
    public static String toFenByYuan(String yuan) {
        return Util.toFenByYuan(yuan);
    }

    /** Fen to yuan without trailing zeros: "12300" gives "123", "12340" gives "123.4"; "0" when not a number. */
    public static String toYuanByFen2(String fen) {
        try {
            BigDecimal yuan = new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros();
            return yuan.signum() == 0 ? "0" : yuan.toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** Removes the spaces and dashes that the separators below put in. */
    public static String clearSeparator(String s) {
        return s == null ? "" : s.replace(" ", "").replace("-", "");
    }

    /** Card number in groups of four: "6222021234567890" gives "6222 0212 3456 7890". */
    public static String separatorCredit(String s) {
        String digits = clearSeparator(s);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** Phone number as 3-4-4: "13812345678" gives "138 1234 5678"; longer input keeps groups of four. */
    public static String separatorMobile(String s) {
        String digits = clearSeparator(s);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** Keeps the first six and last four digits of a card: "6222021234567890" gives "622202******7890". */
    public static String convertCNum2Asterisk(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return cardNo;
        }
        String digits = clearSeparator(cardNo);
        if (digits.length() <= 10) {
            return digits;
        }
        StringBuilder sb = new StringBuilder(digits.substring(0, 6));
        for (int i = 6; i < digits.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(digits.substring(digits.length() - 4)).toString();
    }

    /** Colours every occurrence of the model's text within the target text. */
    public static SpannableString getColorSpan(String targetTxt, SpanModel model) {
        SpannableString span = new SpannableString(targetTxt == null ? "" : targetTxt);
        if (targetTxt == null || model == null || TextUtils.isEmpty(model.colorString)) {
            return span;
        }
        int from = targetTxt.indexOf(model.colorString);
        while (from >= 0) {
            int end = from + model.colorString.length();
            span.setSpan(new ForegroundColorSpan(model.color), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = targetTxt.indexOf(model.colorString, end);
        }
        return span;
    }
}
