/*
 * Holds a payment-status reply: an int trade status, the order number given when the order was
 * placed, an error description and code, a confirmation code and a promotion remark. The fields
 * are public, so callers may assign them directly; setters exist only for orderNo and
 * promotionRemark.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

public class AliPayStatusResponse extends BaseResponse {
    /**
     * 支付状态
     */
    public int tradeStatus;
    /**
     * 下单接口中指定的订单号
     */
    public String orderNo;
    /**
     * 支付详细描述
     */
    public String torderelErrorDesc;
    /**
     * 支付失败等状态详细错误码
     */
    public String torderelErrorCode;
    /**
     * 聚合支付对接方需要关注的确认码
     */
    public String confirmCode;

    public String promotionRemark;

    public String getTorderelErrorDesc() {
        return torderelErrorDesc;
    }

    public int getTradeStatus() {
            return tradeStatus;
        }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPromotionRemark() {
        return promotionRemark;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPromotionRemark(String promotionRemark) {
        this.promotionRemark = promotionRemark;
    }
}
