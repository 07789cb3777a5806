/*
 * Holds a result code, error code and error description, each set through its setter, and answers
 * the IBaseResponse checks from them. A response counts as successful only when resultCode is
 * exactly "1", and the error accessors return errorCode and errorDesc unchanged. The class is not
 * final, so subclasses such as CloudPayRegisterResponse can add a data payload while keeping this
 * success rule.
 */
package com.torderel.cashbox_net_lib_v1.response;

import com.torderel.commonlib.network.response.IBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

 public class CashBoxResponse implements IBaseResponse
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


    private static final String SUCCESS_RESULT_CODE = "1";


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
        // The constant is the receiver of equals, so a null resultCode gives false instead of
        // throwing, and values like "01" or " 1" also give false.
        return SUCCESS_RESULT_CODE.equals(resultCode);
    }
    public static final Companion Companion = new Companion(null);
    /**
     * The value matches the name of the errorCode field.
     */
    public static final String KEY_ERROR_CODE = "errorCode";

    public static final class Companion {
        private Companion() {
        }
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
