/*
 * Contract for handing over one complete frame of bytes at a time.
 */
package com.torderel.openplatform.box.connection.audio;

public interface IFrameEmitter {
	
	public void sendFrame(byte[] data);

}
