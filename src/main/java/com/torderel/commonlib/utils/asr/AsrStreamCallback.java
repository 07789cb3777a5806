/*
 * Receives each piece of recognized text that the speech engine's listener parses.
 */
package com.torderel.commonlib.utils.asr;

import androidx.annotation.Keep;

@Keep
public interface AsrStreamCallback {
    /**
     * asr流式结果
     */
    void onAsrLiveStreaming(String text);
}
