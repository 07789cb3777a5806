/*
 * Groups String constants that are matched against incoming values by exact text, with no other
 * logic. The class keeps one INSTANCE, and its private constructor stops any other instance from
 * being made. Because every constant is a compile-time String, code that uses them gets the
 * literal copied in at compile time, so changing a value needs those callers rebuilt.
 */
package com.torderel.cashbox_net_lib_v1.response.area;

public final class ModuleName {


    /**标题背景*/
    public static final String MODEL_HEAD_BACKGROUND = "headBack";

    /**头部广告区banner*/
    public static final String MODEL_BANNER_ADVERTISE = "banner";

    /**支付页新人有礼悬浮窗口*/
    public static final String MODEL_FLOAT = "drogue";

    /**新用户*/
    public static final String MODEL_NEW_MERCHANT = "newbie";

    /**方形模块*/
    public static final String  MODEL_SQUARE_LIST= "squareList";

    /**云闪付模块*/
    public static final String MODEL_HOME_UNION_LEVEL = "unionPay";

    /**支付页模块*/
    public static final String MODEL_PREFECTURE_ONE = "barChartPattern";
    /**
     * These three, with MODEL_PREFECTURE_ONE above, come under the single doc comment given before
     * that line.
     */
    public static final String MODEL_PREFECTURE_TWO = "twoPicPattern";
    public static final String MODEL_PREFECTURE_THREE = "threePicPattern";
    public static final String MODEL_PREFECTURE_FOUR = "fourPicPattern";
    /**分区模块布局*/
    public static final String MODEL_FIV_PIC_PATTERN = "fivPicPattern";

    /**六区布局1*/
    public static final String MODEL_SIX_PIC_PATTERN_1 = "sixPicPattern1";

    /**六区布局2*/
    public static final String MODEL_SIX_PIC_PATTERN_2 = "sixPicPattern2";

    /**方形区域*/
    public static final String MODULE_HOME_SQUARE_LIST = "homepageSquare";

    /**sdk banner*/
    public static final String MODEL_BANNER_SDK = "sdkBanner";

    /**滚动的文本*/
    public static final String MODEL_TEXT_AD = "textAd";

    /**Icon*/
    public static final String MODEL_ICON = "icon";

    /**顶部文本*/
    public static final String MODEL_TOP_CENTER = "topCenter";

    /**个人中心*/
    public static final String MODEL_PERSONAL_CENTER_PATTERN =  "personalCenterPattern";

    /**广告模块*/
    public static final String MODEL_SDK_AD = "sdkPicPattern";

    /**新用户后台定义*/
    public static final String MODULE_KEY_NEW_MERCHANT_BACKGROUND = "newbieHeadBack";


    /**场景消息*/
    public static final String MODULE_KEY_SCENE_MESSAGE = "sceneMsg";

    /**
     * INSTANCE holds no state, since every member it could carry is static.
     */
    public static final ModuleName INSTANCE = new ModuleName();

    private ModuleName()
    {
    }
}
