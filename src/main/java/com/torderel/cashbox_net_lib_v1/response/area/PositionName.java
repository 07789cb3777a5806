/*
 * Holds one String constant and a single INSTANCE, made through its private constructor.
 */
package com.torderel.cashbox_net_lib_v1.response.area;

/**
 *位置
 */
public final class PositionName {


    /**首页*/
    public static final String PAY_PAGE = "payPage";

    public static final PositionName INSTANCE = new PositionName();

    private PositionName() {
    }
}
