/*
 * Declares a single callback that reports an error with a textual reason.
 */
package com.torderel.openplatform.box.connection.serial;

public interface SerialEventListener {
	public void onError(String reason);
}
