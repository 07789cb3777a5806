/*
 * String constants for position areas. HOME_PAGE and PAY_PAGE use code-style values, while the
 * three account-page entries are Chinese text, so any match must compare the exact characters.
 */
package com.torderel.cashbox_net_lib.response.area;

/**
 * 功能描述: 位置区域
 */
public final class PositionName {
    public static final PositionName INSTANCE = new PositionName();

    /**
     *  首页
     */
    public final static String HOME_PAGE  = "homePage";
    /**
     * 支付页
     */
    public final static String PAY_PAGE = "payPage";
    public final static String ACCOUNT_PAGE_BANNER = "个人中心banner位";
    /**
     * 广告位
     */
    public final static String ACCOUNT_PAGE_BANNER_AD = "个人中心banner广告位";
    public final static String ACCOUNT_PAGE_CARD_AD = "个人中心卡片位广告";

    private PositionName() {
    }
}
