/*
 * Extends the common response with a skip URL and several key strings, all nullable with plain
 * accessors. tmkIndex and wkMk share their names with the fields that DeviceWorkKeyInfo copies
 * into RegistModel.
 */
package com.torderel.openplatform.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceAuthResponse extends BaseResponse {

    /**
     * Matched against getErrorCode() by string equality, which includes the prefix.
     */
    public static final String ERROR_CODE_AUTH_FAILED_TO_SKIP = "box-53623";

    /**
     * Has no members and exists only as a static holder.
     */
    public static final Companion Companion = new Companion(null);
    private String skipUrl;
    private String tmkIndex;
    private String wk;
    private String wkLMk;
    private String wkMD5;
    private String wkMk;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    public final String getSkipUrl() {
        return this.skipUrl;
    }


    public final String getTmkIndex() {
        return this.tmkIndex;
    }


    public final String getWk() {
        return this.wk;
    }


    public final String getWkLMk() {
        return this.wkLMk;
    }


    public final String getWkMD5() {
        return this.wkMD5;
    }


    public final String getWkMk() {
        return this.wkMk;
    }

    public final void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }


    public final void setTmkIndex(String tmkIndex) {
        this.tmkIndex = tmkIndex;
    }


    public final void setWk(String wk) {
        this.wk = wk;
    }


    public final void setWkLMk(String wkLMk) {
        this.wkLMk = wkLMk;
    }


    public final void setWkMD5(String wkMD5) {
        this.wkMD5 = wkMD5;
    }


    public final void setWkMk(String wkMk) {
        this.wkMk = wkMk;
    }
}
