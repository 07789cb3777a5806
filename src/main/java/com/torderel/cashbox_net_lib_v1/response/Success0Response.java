/*
 * Has the same fields and accessors as CashBoxResponse, but it counts a response as successful
 * only when resultCode is exactly "0". Error code and message come straight from errorCode and
 * errorDesc. Pick this class when a reply signals success with "0" rather than "1".
 */
package com.torderel.cashbox_net_lib_v1.response;

import com.torderel.commonlib.network.response.IBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Success0Response implements IBaseResponse
{


    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    private String resultCode;

    private String errorCode;

    private String errorDesc;

    @Override
    public String responseErrorCode()
    {
        return errorCode;
    }

    @Override
    public String responseErrorMessage()
    {
        return errorDesc;
    }


    private static final String SUCCESS_RESULT_CODE = "0";


    public final String getResultCode() {
        return resultCode;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final String getErrorDesc() {
        return errorDesc;
    }

    public final void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    @Override
    public boolean checkIsSuccessResult() {
        // With the constant as the receiver, a null resultCode yields false, and "1" also yields
        // false here.
        return SUCCESS_RESULT_CODE.equals(resultCode);
    }
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
