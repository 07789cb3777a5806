/*
 * Callbacks for an audio box link: device incompatible, connection in progress, and connected with
 * the device's info response.
 */
package com.torderel.openplatform.box.connection;

import com.torderel.openplatform.box.protocol.DeviceInfoResponse;

public interface AudioBoxConnectionListener {
	
	public void onUnCompatible();
	/**
	 * 连接中.
	 */
	void onConnecting();
	/**
	 * 已连接
	 * @param deviceInfoResponse
	 */
	void onConnected(DeviceInfoResponse deviceInfoResponse);
}
