/*
 * Turns one JSON engine message into plain text by deserializing it with Gson into
 * StreamAsrResponse. In full-return mode it prefers the text of the first utterance, falls back to
 * the result's overall text, and returns "" when neither is present.
 */
package com.torderel.iboxpaywebview.asr;

import com.google.gson.Gson;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.text.TextUtils;

public final class StreamAsrResultParser {

    private final Gson gson;

    public StreamAsrResultParser() {
        // Mask 1 makes the defaults constructor create a new Gson, so this constructor never keeps
        // the null.
        this(null, 1, null);
    }

    public StreamAsrResultParser(Gson gson) {
        this.gson = gson;
    }

    // Bit 1 of defaultsMask selects a new Gson instance.
    public StreamAsrResultParser(Gson gson, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new Gson() : gson);
    }

    public final String parseText(String jsonData, boolean isFullReturn) {
        // A null or malformed message throws here; the manager's callers catch it.
        StreamAsrResult result = this.gson.fromJson(jsonData, StreamAsrResponse.class).getResult();
        if (isFullReturn) {
            String itemText;
            List<StreamAsrUtterance> utterances;
            StreamAsrUtterance firstUtterance;
            String firstUtteranceText;
            // With utterances [{text "hi"}] and result text "hi there", full-return mode returns
            // "hi"; if that first utterance's text is null or empty, it returns "hi there"
            // instead.
            if (result != null && (utterances = result.getUtterances()) != null && (firstUtterance = CollectionsKt.firstOrNull(utterances)) != null) {
                itemText = firstUtterance.getText();
            } else {
                itemText = null;
            }
            if (itemText == null) {
                itemText = "";
            }
            firstUtteranceText = itemText;
            if (!TextUtils.isEmpty(firstUtteranceText)) {
                return firstUtteranceText;
            }
        }

        String finalText = result != null ? result.getText() : null;
        return finalText == null ? "" : finalText;
    }

}
