/*
 * Lists service paths for device, agreement, SMS, settlement, pay-limit, version and card-check
 * requests as constants on an interface extending ApiServiceId. A nested Companion class repeats
 * each interface path under the same name with the same value, so either spelling yields the same
 * string. An edit to one copy must be made to the other to keep them equal.
 */
package com.torderel.minicashbox.http;

import com.torderel.openplatform.network.ApiServiceId;

/**
 * Interface fields are implicitly public static final compile-time constants, so their values are
 * inlined into callers, which must be rebuilt after a path changes.
 */
public interface CashboxApiServiceId extends ApiServiceId {
    /**
     * 急速升级检测接口
     */
    String CASHBOX_UPGRADE_MY_MPOS = "mposPayment/device/v1/upgradeDevice.json";

    /**
     * 闪付开关接口（是否需要密码,是否需要签名,是否需要密码和签名同时要）
     */
    String GET_NO_PASSWORD_AND_SIGN_INFO = "device/v1/getNoPdAndSignInfo.json";

    /**
     * 机具升级记录接口
     */
    String CASHBOX_UPGRADED_DEVICE_RECORD = "mposPayment/device/v1/upgradeDeviceRecord.json";

    /**
     * 银行列表
     */
    String CASHBOX_COMMON_BANK_LIST_QRY = "merchant/v1/getBankList.json";

    /**
     * 用户协议信息
     */
    String CASHBOX_GET_AGREEMENT_INFO_V1 = "agree/v2/get_agreement_info.json";

    /**
     * 点击用户协议确认按钮，上报接口
     */
    String CASHBOX_SUBMIT_AGREEMENT_INFO_V1 = "homepage/v1/submitAgreementInfo.json";

    /**
     * 发送短信验证码（未登录）
     */
    String CASHBOX_SEND_SMS_VERIFY_CODE_V1 = "sms/v1/sendSmsNotLogin.json";

    /**
     * 发送短信验证码（登录后）
     */
    String CASHBOX_SEND_SMS_VERIFY_CODE_NEW = "sms/v1/sendSmsAfterLogin.json";

    /**
     * 检查城市是否支持实体机具
     */
    String CHECK_CITY_IS_SUPPORT_NFC_TOUCH = "device/v1/isSupport2no.json";

    String GETSALES_SLIP_V2 = "accountBook/v1/getSalesSlipV2.json";

    /**
     * 特殊商户标识
     */
    String CASHBOX_SPECIAL_ITEM_SWITCH_V1 = "common/v1/specialItemSwitch.json";
    /**
     * SDK 获取结算信息接口
     */
    String GET_SETTLE_INFO_SDK = "payment/sdk/v1/getSettleInfo.json";
    /**
     * 刷卡支付限额校验接口
     */
    String NORMAL_PAY_LIMIT_AMOUNT = "payment/card/v1/checkAmount.json";
    /**
     * SDK 支付限额校验接口
     */
    String SDK_PAY_LIMIT_AMOUNT = "payment/sdk/v1/checkAmount.json";
    /**
     * 客户端版本号校验接口
     */
    String CHECK_CLIENT_VERSION = "configService/sys/version.json";
    /**
     * 卡面拍照
     */
    String CASHBOX_MAGNETIC_CARD_PHOTO = "payment/v1/realTakeCardPhoto.json";
    /**
     * 卡面拍照校验
     */
    String CASHBOX_MAGNETIC_CARD_PHOTO_CHECK = "payment/v1/takeCardPhotoCheck.json";

    /**
     * 四要素验证
     */
    String CASHBOX_GA_FOUR_ELEMENTS_CHECK = "payment/v1/fourElementCheck.json";

    /**
     * T1 支付 - 四要素验证
     */
    String FOUR_ELEMENT_CHECK_T1 = "payment/v1/t1_four_element_check.json";

    /**
     * T1 支付 - 真实卡面图片
     */
    String REAL_TAKE_CARD_PHOTO_T1 = "payment/v1/t1_real_take_card_photo.json";

    /**
     * T1 支付 - 拍照后校验
     */
    String TAKE_CARD_PHOTO_CHECK_T1 = "payment/v1/take_card_photo_check_t1.json";

    /**
     * Being an interface field, this is implicitly public static final: a second Companion object,
     * created when the interface is initialised and separate from Companion.INSTANCE. The private
     * constructor is reachable here because both live in the same top-level type.
     */
    CashboxApiServiceId.Companion COMPANION = new CashboxApiServiceId.Companion();

    /**
     * A class nested in an interface is implicitly public and static. Its fields mirror the
     * interface constants value for value, so editing a path here without its interface twin, or
     * the reverse, leaves one name with two different strings.
     */
    final class Companion {
        public static final String CASHBOX_UPGRADE_MY_MPOS = "mposPayment/device/v1/upgradeDevice.json";
        /**
         * 机具升级记录接口
         */
        public static final String CASHBOX_UPGRADED_DEVICE_RECORD = "mposPayment/device/v1/upgradeDeviceRecord.json";
        public static final String CASHBOX_COMMON_BANK_LIST_QRY = "merchant/v1/getBankList.json";
        public static final String CASHBOX_GET_AGREEMENT_INFO_V1 = "agree/v2/get_agreement_info.json";
        public static final String CASHBOX_SUBMIT_AGREEMENT_INFO_V1 = "homepage/v1/submitAgreementInfo.json";
        public static final String CASHBOX_SEND_SMS_VERIFY_CODE_V1 = "sms/v1/sendSmsNotLogin.json";
        public static final String CASHBOX_SEND_SMS_VERIFY_CODE_NEW = "sms/v1/sendSmsAfterLogin.json";
        public static final String CHECK_CITY_IS_SUPPORT_NFC_TOUCH = "device/v1/isSupport2no.json";
        public static final String GETSALES_SLIP_V2 = "accountBook/v1/getSalesSlipV2.json";
        public static final String CASHBOX_SPECIAL_ITEM_SWITCH_V1 = "common/v1/specialItemSwitch.json";
        public static final String GET_SETTLE_INFO_SDK = "payment/sdk/v1/getSettleInfo.json";
        /**
         * The card and SDK limit checks share the checkAmount.json file name and differ only in
         * the card or sdk path segment.
         */
        public static final String NORMAL_PAY_LIMIT_AMOUNT = "payment/card/v1/checkAmount.json";
        public static final String SDK_PAY_LIMIT_AMOUNT = "payment/sdk/v1/checkAmount.json";
        public static final String CHECK_CLIENT_VERSION = "configService/sys/version.json";
        public static final String CASHBOX_MAGNETIC_CARD_PHOTO = "payment/v1/realTakeCardPhoto.json";
        public static final String CASHBOX_MAGNETIC_CARD_PHOTO_CHECK = "payment/v1/takeCardPhotoCheck.json";
        /**
         * 四要素验证
         */
        public static final String CASHBOX_GA_FOUR_ELEMENTS_CHECK = "payment/v1/fourElementCheck.json";

        /**
         * T1 支付 - 四要素验证
         */
        public static final String FOUR_ELEMENT_CHECK_T1 = "payment/v1/t1_four_element_check.json";

        /**
         * T1 支付 - 真实卡面图片
         */
        public static final String REAL_TAKE_CARD_PHOTO_T1 = "payment/v1/t1_real_take_card_photo.json";

        /**
         * T1 支付 - 拍照后校验
         */
        public static final String TAKE_CARD_PHOTO_CHECK_T1 = "payment/v1/take_card_photo_check_t1.json";
        /**
         * Declared last here but second in the interface; the position does not matter, because
         * these constants are read by name.
         */
        public static final String GET_NO_PASSWORD_AND_SIGN_INFO = "device/v1/getNoPdAndSignInfo.json";
        /**
         * Package-private, unlike the public COMPANION field on the interface, and a different
         * object from it, so an identity comparison between the two is false.
         */
        static final CashboxApiServiceId.Companion INSTANCE = new CashboxApiServiceId.Companion();

        private Companion() {
        }
    }
}
