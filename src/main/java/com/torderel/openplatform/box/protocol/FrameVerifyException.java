/*
 * Checked frame exception signalling a frame whose check code is wrong.
 */
package com.torderel.openplatform.box.protocol;

/**
 * 检验码不对
 */
public class FrameVerifyException extends FrameException {
    public FrameVerifyException(String str) {
        super(str);
    }
}
