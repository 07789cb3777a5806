package com.torderel.openplatform.util.stringescape;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class StringEscapeUtil {
    /**
     * Decodes every %XX escape as UTF-8 and leaves all other characters, '+' included, as they
     * are. A '%' not followed by two hex digits is kept literally. Null gives null.
     */
    public static String unescapeURL(String text) {
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int high = i + 2 < text.length() && c == '%' ? Character.digit(text.charAt(i + 1), 16) : -1;
            int low = high >= 0 ? Character.digit(text.charAt(i + 2), 16) : -1;
            if (low >= 0) {
                pending.write((high << 4) | low);
                i += 2;
                continue;
            }
            if (pending.size() > 0) {
                out.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
                pending.reset();
            }
            out.append(c);
        }
        out.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
        return out.toString();
    }
}
