/*
 * String constants for the module types ad, newbie and back, held in a stateless object with a
 * single INSTANCE.
 */
package com.torderel.cashbox_net_lib.response.area;

/**
 * 功能描述: 模块类型
 */
public final class ModuleTypeName {
    public static final ModuleTypeName INSTANCE = new ModuleTypeName();

    /**
     * ad-广告位 新手-newbie 背景-back
     */
    public final static String AD = "ad";
    public final static String NEWBIE = "newbie";
    public final static String BACK = "back";

    private ModuleTypeName() {
    }
}
