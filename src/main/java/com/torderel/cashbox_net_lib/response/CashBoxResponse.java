/*
 * Response envelope that counts as successful only when resultCode is "0". errorCode and errorDesc
 * are passed through IBaseResponse unchanged, and all three fields are plain mutable properties
 * filled through the setters.
 */
package com.torderel.cashbox_net_lib.response;

import com.torderel.commonlib.network.response.IBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CashBoxResponse implements IBaseResponse {
    private String resultCode;
    private String errorCode;
    private String errorDesc;

    /**
     * This is the only value that makes checkIsSuccessResult return true.
     */
    public final static String SUCCESS_RESULT_CODE = "0";
    public final static Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public CashBoxResponse() {
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorDesc() {
        return this.errorDesc;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    @Override
    public String responseErrorCode() {
        return this.errorCode;
    }

    @Override
    public String responseErrorMessage() {
        return this.errorDesc;
    }

    @Override
    public boolean checkIsSuccessResult() {
        // The match is exact: null, "00" or " 0" all count as failure, and success depends on
        // resultCode alone even when errorCode is set.
        return Intrinsics.areEqual(SUCCESS_RESULT_CODE, this.resultCode);
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
