/*
 * Checked base exception for audio driver errors; it only carries a message.
 */
package com.torderel.openplatform.box.connection.audio;

@SuppressWarnings("serial")
public class AudioDriverException extends Exception {
	public AudioDriverException(String message) {
		super(message);
	}
}
