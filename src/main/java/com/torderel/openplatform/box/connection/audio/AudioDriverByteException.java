/*
 * Subtype of AudioDriverException that only carries a message, so this case can be caught
 * separately.
 */
package com.torderel.openplatform.box.connection.audio;

@SuppressWarnings("serial")
public class AudioDriverByteException extends AudioDriverException {
    public AudioDriverByteException(String message) {
        super(message);
    }
}
