/*
 * Parses text just far enough to tell whether it is one complete JSON object or array.
 */
package com.torderel.openplatform.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Tells whether a response body is a JSON object or array.
 */
public class JsonValidator {
    public boolean validate(String text) {
        if (text == null) {
            return false;
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            // nextClean returns 0 only at the end of input, so trailing text such as "{}x" fails.
            // Bare values like 5 or "a" fail the instanceof test.
            return (value instanceof JSONObject || value instanceof JSONArray) && tokener.nextClean() == 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
