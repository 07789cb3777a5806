/*
 * Holds the settlement options response: default and multi-rate fee text, risk control settings
 * and the list of SettleItemResponse modes. It extends BaseResponse for the shared status fields.
 * The class and accessors are final, so their behaviour is fixed.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.cashbox_net_lib_v1.response.pay.RiskControlInfo;
import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

/**
 * 结算方式接口返回结果
 */
public final class SettleResponse extends BaseResponse {
    /**
     * 默认费率信息
     */
    private String defaultFeeRateInfo;
    /**
     * 多费率信息
     */
    private String mutilFeeRateInfo;
    /**
     * 风控设置信息
     */
    private RiskControlInfo riskControlInfo;

    /**
     * 结算方式
     */
    private List<SettleItemResponse> settleModeList;

    public final String getDefaultFeeRateInfo() {
        return defaultFeeRateInfo;
    }

    public final void setDefaultFeeRateInfo(final String defaultFeeRateInfo) {
        this.defaultFeeRateInfo = defaultFeeRateInfo;
    }

    public final String getMutilFeeRateInfo() {
        return mutilFeeRateInfo;
    }

    public final void setMutilFeeRateInfo(final String mutilFeeRateInfo) {
        this.mutilFeeRateInfo = mutilFeeRateInfo;
    }

    /**
     * The type comes from the cashbox net library, so its contents are defined there.
     */
    public final RiskControlInfo getRiskControlInfo() {
        return riskControlInfo;
    }

    public final void setRiskControlInfo(final RiskControlInfo riskControlInfo) {
        this.riskControlInfo = riskControlInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller change this
     * response; it is null until set.
     */
    public final List<SettleItemResponse> getSettleModeList() {
        return settleModeList;
    }

    public final void setSettleModeList(final List<SettleItemResponse> settleModeList) {
        this.settleModeList = settleModeList;
    }
}
