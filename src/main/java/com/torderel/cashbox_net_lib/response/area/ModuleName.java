/*
 * Holds string constants that name the modules in backend output, split into MODULE_ and MODEL_
 * groups. The private constructor and the single INSTANCE give it no state of its own.
 * MODEL_NEW_MERCHANT has the same text as ModuleTypeName.NEWBIE, so the string alone does not show
 * which of the two is meant.
 */
package com.torderel.cashbox_net_lib.response.area;

/**
 * 功能描述: 后台出参模块名字
 */
public final class ModuleName {
    public static final ModuleName INSTANCE = new ModuleName();

    /**
     * The value "verticalList" does not follow the constant's name, so search for the value, not
     * the name, when tracing backend data.
     */
    public final static String MODULE_PERSON_SQUARE = "verticalList";
    /**
     * MODULE_ICON1, MODULE_ICON2 and MODEL_ICON are three distinct values that only exact string
     * equality tells apart.
     */
    public final static String MODULE_ICON1 = "icon1";
    public final static String MODULE_ICON2 = "icon2";
    public final static String MODULE_KEY_SCENE_MESSAGE = "sceneMsg";

    /**
     * 图标
     */
    public final static String MODEL_ICON = "icon";
    /**
     * 顶部数据
     */
    public final static String MODEL_TOP_CENTER = "topCenter";
    /**
     * 头部背景
     */
    public final static String MODEL_HEAD_BACKGROUND = "headBack";
    /**
     * Banner广告
     */
    public final static String MODEL_BANNER_ADVERTISE = "banner";
    /**
     * SDK广告位
     */
    public final static String MODEL_BANNER_SDK = "sdkBanner";
    /**
     * This key and MODEL_BANNER_SDK have different values, so each must be matched on its own.
     */
    public final static String MODEL_SDK_AD = "sdkPicPattern";
    /**
     * 新商户区块
     */
    public final static String MODEL_NEW_MERCHANT = "newbie";
    /**
     * 浮标
     */
    public final static String MODEL_FLOAT = "drogue";
    /**
     * 六宫格1
     */
    public final static String MODEL_SIX_PIC_PATTERN_1 = "sixPicPattern1";
    /**
     * 六宫格2
     */
    public final static String MODEL_SIX_PIC_PATTERN_2 = "sixPicPattern2";
    /**
     * 个人中心卡片
     */
    public final static String MODEL_PERSONAL_CENTER_PATTERN = "personalCenterPattern";
    /**
     * 五个图片
     */
    public final static String MODEL_FIV_PIC_PATTERN = "fivPicPattern";
    /**
     * 柱形图
     */
    public final static String MODEL_PREFECTURE_ONE = "barChartPattern";
    /**
     * 两个图片
     */
    public final static String MODEL_PREFECTURE_TWO = "twoPicPattern";
    /**
     * 三个图片
     */
    public final static String MODEL_PREFECTURE_THREE = "threePicPattern";
    /**
     * 4个图片
     */
    public final static String MODEL_PREFECTURE_FOUR = "fourPicPattern";
    public final static String MODEL_HOME_UNION_LEVEL = "unionPay";

    public final static String MODEL_PAY_UNION_LEVEL = "payPageUnionSquare";

    /**
     * "squareList" is a separate key from the homepageSquare and payPageSquare values below, even
     * though all three names mention a square list.
     */
    public final static String MODEL_SQUARE_LIST = "squareList";

    /**
     * 首页广宫格
     */
    public final static String MODULE_HOME_SQUARE_LIST = "homepageSquare";

    /**
     * 缴费页面广宫格
     */
    public final static String MODULE_PAY_PAGE_SQUARE_LIST = "payPageSquare";

    /**
     * Unlike the other MODULE_ keys, this value does not start with a page name.
     */
    public final static String MODULE_PAY_PAGE_ACCOUNT_SKIP_URL = "accountSkipUrl";

    private ModuleName() {
    }
}
