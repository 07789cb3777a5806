/*
 * Holds two String constants and a single INSTANCE; the private constructor blocks any other
 * instance.
 */
package com.torderel.cashbox_net_lib_v1.response.area;

/**
 * 类型
 */
public final class ModuleTypeName {

    /**背景*/
    public static final String BACK = "back";

    /**新人*/
    public static final String NEWBIE = "newbie";

    public static final ModuleTypeName INSTANCE = new ModuleTypeName();


    private ModuleTypeName()
    {

    }
}
