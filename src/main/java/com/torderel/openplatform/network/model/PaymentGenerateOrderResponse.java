/*
 * Random number and order number from a generated payment order, on top of the base reply fields.
 */
package com.torderel.openplatform.network.model;

/**
 * Reply of payment/v1/generateOrder.json.
 */
public class PaymentGenerateOrderResponse extends BaseResponse {
    private String randomNum;
    private String orderNo;

    public String getRandomNum() {
        return randomNum;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
