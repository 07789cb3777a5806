/*
 * Response envelope that counts as successful only when resultCode equals "1". errorCode and
 * errorDesc are exposed both through getters and through the IBaseResponse methods
 * responseErrorCode and responseErrorMessage. The constants name error codes for expired, invalid
 * or failed token checks, refresh-token failures and forced re-login, plus the errorCode key.
 */
package com.torderel.cashbox_net_lib.response;

import com.torderel.commonlib.network.response.IBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 1: 成功
 */
public class BaseSuccess1Response implements IBaseResponse {

    private String resultCode;
    private String errorCode;
    private String errorDesc;

    /**
     * This differs from CashBoxResponse, which counts "0" as success.
     */
    public final static String SUCCESS_RESULT_CODE = "1";
    public final static String KEY_ERROR_CODE = "errorCode";
    public final static String TOKEN_EXPIRED_ERROR_CODE = "SYS-80003";
    public final static String TOKEN_INVALID_ERROR_CODE = "SYS-80002";
    public final static String TOKEN_CHECK_FAILED_ERROR_CODE = "SYS-80001";
    public final static String REFRESH_TOKEN_INVALIDATE_ERROR_CODE = "HXQ-G-99989";
    public final static String REFRESH_TOKEN_FAILED_ERROR_CODE = "HXQ-G-99990";
    public final static String ERROR_CODE_RESTART_LOGIN = "box-50412";
    public final static String ERROR_CODE2_RESTART_LOGIN = "box-50413";
    public final static Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public BaseSuccess1Response() {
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

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    @Override
    public boolean checkIsSuccessResult() {
        // A null resultCode compares unequal and counts as failure, as do near matches such as
        // "01" or " 1"; errorCode plays no part in the result.
        return Intrinsics.areEqual(SUCCESS_RESULT_CODE, this.resultCode);
    }

    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
