/*
 * Contract for a consumer that is prepared once, then fed bytes one at a time.
 */
package com.torderel.openplatform.box.connection.audio;

public interface IByteSink {
	
	public void init();
	
	public void receive(byte data) throws  AudioDriverByteException;

}
