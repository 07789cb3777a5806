/*
 * Holds string keys for the layout models and modules of the v2 area response. It has no
 * behaviour. A changed value here changes what any comparison against it matches, and the keys
 * must be compared with equals.
 */
package com.torderel.cashbox_net_lib.response.area.v2;

public final class ModuleName {

    private ModuleName() {
    }

    /**
     * The private constructor leaves INSTANCE as the only object of this class. It carries no
     * state, so reading the constants statically gives the same values.
     */
    public static final ModuleName INSTANCE = new ModuleName();

    public static final String MODEL_SQUARE_LIST = "squareList";
    public static final String MODEL_FLOAT = "drogue";
    public static final String MODEL_ICON = "icon";
    public static final String MODEL_PREFECTURE_ONE = "barChartPattern";
    public static final String MODEL_PREFECTURE_TWO = "twoPicPattern";
    public static final String MODEL_PREFECTURE_THREE = "threePicPattern";
    public static final String MODEL_PREFECTURE_FOUR = "fourPicPattern";
    public static final String MODEL_BANNER_ADVERTISE = "banner";
    public static final String MODEL_BANNER_SDK = "sdkBanner";
    public static final String MODEL_NEW_MERCHANT = "newbie";
    public static final String MODEL_HEAD_BACKGROUND = "headBack";
    public static final String MODEL_HOME_UNION_LEVEL = "unionPay";
    public static final String MODEL_SDK_AD = "sdkPicPattern";
    public static final String MODEL_SIX_PIC_PATTERN_1 = "sixPicPattern1";
    public static final String MODEL_SIX_PIC_PATTERN_2 = "sixPicPattern2";
    public static final String MODEL_FIV_PIC_PATTERN = "fivPicPattern";
    public static final String MODEL_PAY_UNION_LEVEL = "payPageUnionSquare";
    public static final String MODEL_PERSONAL_CENTER_PATTERN = "personalCenterPattern";

    /**
     * The MODULE_ keys are a separate group from the MODEL_ keys, and "icon1" and "icon2" differ
     * from MODEL_ICON's "icon", so only an exact match selects each one.
     */
    public static final String MODULE_ICON1 = "icon1";
    public static final String MODULE_ICON2 = "icon2";
    public static final String MODULE_HOME_SQUARE_LIST = "homepageSquare";
    public static final String MODULE_PERSON_SQUARE = "verticalList";
    public static final String MODULE_PAY_PAGE_SQUARE_LIST = "payPageSquare";
    public static final String MODULE_PAY_PAGE_ACCOUNT_SKIP_URL = "accountSkipUrl";
}
