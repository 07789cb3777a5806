/*
 * Checked frame exception signalling a frame of the wrong type.
 */
package com.torderel.openplatform.box.protocol;

/**
 * 帧数据的类型不对
 */
public class FrameTypeException extends FrameException {
    public FrameTypeException(String str) {
        super(str);
    }
}
