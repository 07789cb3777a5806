/*
 * A pass-through filter that returns the given array unchanged under its own name.
 */
package com.torderel.openplatform.box.connection.audio;

public class NullAudioSignalFilter implements IAudioSignalFilter {

	private static final String NULL_FILTER_NAME = "Null Filter";
	
	@Override
	public short[] filter(short data[]) {
		return data;
	}

	@Override
	public String getName() {
		return NULL_FILTER_NAME;
	}

}
