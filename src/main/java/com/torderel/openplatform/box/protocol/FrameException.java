/*
 * Base checked exception for frame errors, carrying only a message.
 */
package com.torderel.openplatform.box.protocol;

/**
 * 所有与帧数据相关出错信息的基类
 */
public class FrameException extends Exception {
    public FrameException(String str) {
        super(str);
    }
}
