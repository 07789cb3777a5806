/*
 * Stores values through chained put calls, then format swaps each {key} in the pattern for its
 * value without changing the stored state.
 */
package com.torderel.minicashbox.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills {key} placeholders of a string resource, e.g. "{value}元" with value "12" gives "12元".
 */
public final class Phrase {

    private final CharSequence pattern;
    private final Map<String, CharSequence> values = new LinkedHashMap<>();

    private Phrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static Phrase from(CharSequence pattern) {
        return new Phrase(pattern);
    }

    public Phrase put(String key, CharSequence value) {
        // A null value is stored as empty text, so its placeholder is removed.
        values.put(key, value == null ? "" : value);
        return this;
    }

    public CharSequence format() {
        String result = pattern.toString();
        // Keys are replaced in put order: pattern "{a}" with a="{b}" put before b="1" gives "1".
        for (Map.Entry<String, CharSequence> entry : values.entrySet()) {
            result = result.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return result;
    }
}
