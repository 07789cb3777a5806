/*
 * Response with a callback result string and a discount amount. The amount is a primitive long, so
 * a new object reports 0 rather than null.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

public class PartnerDiscount extends BaseResponse {
    private String callBackResult;
    private long discountAmount;

    public String getCallBackResult() {
        return this.callBackResult;
    }

    public long getDiscountAmount() {
        return this.discountAmount;
    }

    public void setCallBackResult(String callBackResult) {
        this.callBackResult = callBackResult;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }
}
