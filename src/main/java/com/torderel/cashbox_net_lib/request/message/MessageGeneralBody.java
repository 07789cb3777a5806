/*
 * Request body with a source that must not be null and a user token that may be null. The Kotlin
 * null checks reject a null source in the constructor and in the setter.
 */
package com.torderel.cashbox_net_lib.request.message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 消息接口通用请求体实体
 *
 * @param source 来源系统
 */
public final class MessageGeneralBody {
    private String source;
    private String userToken;

    public MessageGeneralBody(String source, String userToken) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.userToken = userToken;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getUserToken() {
        return this.userToken;
    }

    public final void setSource(String source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.source = source;
    }

    public final void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Synthetic default-argument constructor: when bit value 2 is set in mask, the userToken
     * argument is ignored and null is stored; mask 0 keeps the given token.
     */
    public /* synthetic */ MessageGeneralBody(String source, String userToken, int mask, DefaultConstructorMarker marker) {
        this(source, (mask & 2) != 0 ? null : userToken);
    }
}
