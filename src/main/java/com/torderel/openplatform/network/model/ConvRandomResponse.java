package com.torderel.openplatform.network.model;

/**
 * Reply of convenient/getBoxRandoms.htm: the box random and the order serial of a convenience
 * payment.
 */
public class ConvRandomResponse extends BaseResponse {
    private String boxRandomNum;
    private String orderSerialRandom;

    public String getBoxRandomNum() {
        return boxRandomNum;
    }

    public String getOrderSerialRandom() {
        return orderSerialRandom;
    }
}
