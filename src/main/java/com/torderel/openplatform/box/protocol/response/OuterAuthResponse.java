/*
 * Marks the outer-authentication reply and offers a check for it. The check is reachable through
 * the static method or through the Companion instance held in a static field.
 */
package com.torderel.openplatform.box.protocol.response;

import com.torderel.openplatform.box.protocol.BaseBoxResponse;

/**
 * 外部认证的回复
 */
public final class OuterAuthResponse extends BaseBoxResponse {
    //伴生对象
    public static final Companion Companion = new Companion();

    /**
     * 静态入口，等同于 OuterAuthResponse.Companion.isOuterAuthResponse(response)
     */
    public static boolean isOuterAuthResponse(BaseBoxResponse response) {
        return Companion.isOuterAuthResponse(response);
    }

    /**
     * 伴生对象
     */
    public static final class Companion {
        /**
         * Private, so the static Companion field holds the only instance.
         */
        private Companion() {
        }

        /**
         * 是否是外部认证的返回信息
         */
        public boolean isOuterAuthResponse(BaseBoxResponse response) {
            // Both the 0xA1/0x01 pair and the concrete class must match, so a base response with
            // those codes gives false. A null response throws NullPointerException, since the
            // fields are read before instanceof.
            return response.type == 0XA1 && response.cmd == 0X01 && (response instanceof OuterAuthResponse);
        }

    }
}
