/*
 * Checked frame exception signalling a frame of the wrong length.
 */
package com.torderel.openplatform.box.protocol;

/**
 * 帧数据的长度不对
 */
public class FrameLengthException extends FrameException {
    public FrameLengthException(String str) {
        super(str);
    }
}
