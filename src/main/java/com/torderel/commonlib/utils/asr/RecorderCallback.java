/*
 * Receives each package of recorded PCM bytes from the recorder thread.
 */
package com.torderel.commonlib.utils.asr;

public interface RecorderCallback {
    void onAudioStreamChanged(byte[] data);
}
