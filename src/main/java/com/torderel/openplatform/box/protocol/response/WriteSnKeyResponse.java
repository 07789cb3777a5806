/*
 * Marks the write-SnKey reply and offers a check for it, reachable statically or through the
 * Companion instance in a static field.
 */
package com.torderel.openplatform.box.protocol.response;

import com.torderel.openplatform.box.protocol.BaseBoxResponse;

/**
 * 写 SnKey
 */
public final class WriteSnKeyResponse extends BaseBoxResponse {
    //伴生对象
    public static final Companion Companion = new Companion();

    /**
     * 静态入口，等同于 WriteSnKeyResponse.Companion.isWriteSnKeyResponse(response)
     */
    public static boolean isWriteSnKeyResponse(BaseBoxResponse response) {
        return Companion.isWriteSnKeyResponse(response);
    }

    /**
     * 伴生对象
     */
    public static final class Companion {
        private Companion() {
        }

        public boolean isWriteSnKeyResponse(BaseBoxResponse response) {
            // The codes 0xA1/0x02 and the class must all match. A null argument throws
            // NullPointerException at the field read.
            return (response.type == 0XA1) && (response.cmd == 0X02)
                && (response instanceof WriteSnKeyResponse);
        }
    }
}
