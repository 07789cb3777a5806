/*
 * Holds the result and error fields shared by responses, and is Serializable with a fixed version
 * id. It keeps the deprecated remark and status fields alongside the current ones.
 */
package com.torderel.openplatform.network.model;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Compared against getResultCode. ImageUploadResponse also accepts it from the deprecated
     * status.
     */
    public static final int RESULT_CODE_SUCCESS = 1;

    private String errorCode;

    private String errorDesc;

    @Deprecated
    private String remark;

    /**
     * 结果码，1 为成功
     */
    private int resultCode;

    /**
     * Still read by ImageUploadResponse.checkIsSuccessResult as a second success signal, so
     * removing it changes that check.
     */
    @Deprecated
    private int status;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    @Deprecated
    public String getRemark() {
        return remark;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Deprecated
    public int getStatus() {
        return status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    @Deprecated
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Deprecated
    public void setStatus(int status) {
        this.status = status;
    }

}
