/*
 * Frame exception whose message is always the fixed null-data text.
 */
package com.torderel.openplatform.box.protocol;

public class FrameNullException extends FrameException {
    public FrameNullException() {
        super("frame data is null");
    }
}
