/*
 * Callbacks a box connection raises on connect, disconnect, received bytes and a failed connect
 * attempt.
 */
package com.torderel.openplatform.box.connection;

public interface BoxConnectionListener {

	void onConnected();
	
	void onDisconnected();

	void onRead(byte[] data);

	void onConnectionFailed();
}
