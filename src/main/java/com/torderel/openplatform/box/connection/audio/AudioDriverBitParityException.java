/*
 * Subtype of AudioDriverException that only carries a message, so this case can be caught
 * separately.
 */
package com.torderel.openplatform.box.connection.audio;

@SuppressWarnings("serial")
public class AudioDriverBitParityException extends AudioDriverException {
    public AudioDriverBitParityException(String message) {
        super(message);
    }
}
