/*
 * Describes one settlement mode, which SettleResponse holds in its settleModeList. Every field is
 * a String: description, name, type code, show flag, button text, error code and a card-check URL.
 * Unlike the other responses here it does not extend BaseResponse, so it carries no shared status
 * fields of its own. The class and all its methods are final, so no subclass can change how the
 * accessors behave.
 */
package com.torderel.minicashbox.http.model;

/**
 * settle模块settleModeList单元数据
 */
public final class SettleItemResponse {
    /**
     * 升级服务提示描述
     */
    private String settleDesc;
    /**
     * 结算方式名称
     */
    private String settleName;
    /**
     * 结算方式编号
     */
    private String settleType;
    /**
     * 结算方式是否显示
     */
    private String settleShowFlag;
    /**
     * 服务按钮文字
     */
    private String serviceTabName;
    /**
     * 渠道错误码
     */
    private String errorCode;
    /**
     * 信用卡快捷结算跳转URL
     */
    private String s0CheckCardUrl;

    public final String getSettleDesc() {
        return settleDesc;
    }

    public final void setSettleDesc(final String settleDesc) {
        this.settleDesc = settleDesc;
    }

    public final String getSettleName() {
        return settleName;
    }

    public final void setSettleName(final String settleName) {
        this.settleName = settleName;
    }

    public final String getSettleType() {
        return settleType;
    }

    public final void setSettleType(final String settleType) {
        this.settleType = settleType;
    }

    /**
     * The show flag is kept as text, not a boolean, so callers must compare it as a string and
     * handle null when it was never set.
     */
    public final String getSettleShowFlag() {
        return settleShowFlag;
    }

    public final void setSettleShowFlag(final String settleShowFlag) {
        this.settleShowFlag = settleShowFlag;
    }

    public final String getServiceTabName() {
        return serviceTabName;
    }

    public final void setServiceTabName(final String serviceTabName) {
        this.serviceTabName = serviceTabName;
    }

    /**
     * This is a per-mode error code, separate from any status that the enclosing SettleResponse
     * inherits from BaseResponse.
     */
    public final String getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns whatever was set, which may be null; no check is made that it is a valid URL.
     */
    public final String getS0CheckCardUrl() {
        return s0CheckCardUrl;
    }

    public final void setS0CheckCardUrl(final String s0CheckCardUrl) {
        this.s0CheckCardUrl = s0CheckCardUrl;
    }
}
