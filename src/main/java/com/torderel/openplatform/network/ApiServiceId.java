/*
 * Lists relative service paths for the cashbox JSON API, which are used as request paths the way
 * SDKPaymentService uses the pay path. The nested Companion class repeats every constant with the
 * same value, and the Companion field exposes its single instance. The paths can therefore be read
 * either as ApiServiceId.X or through ApiServiceId.Companion, and any change must be made in both
 * places to keep them equal.
 */
package com.torderel.openplatform.network;

public interface ApiServiceId {

    String CASHBOX_SDK_PAYORDER_SVC = "payment/sdk/v1/pay.json";               // pay

    String CASHBOX_GA_AUTO_LOGIN = "app/v108/auto_login.json";
    String CASHBOX_GA_LOGIN_IN_SVC = "hxqBusiness/app/v124/login.json";          // 用户登录
    String CASHBOX_GA_IS_LOGIN_SVC = "member/v1/isLogin.json";
    String CASHBOX_GA_DEVICE_AUTH_SVC = "payment/v1/deviceAuth.json";          // 设备授权

    String CASHBOX_TRANSACTION_CERTIFICATE_SEND_SVC = "payment/v1/sendTc.json"; // 发送交易证书
    String CASHBOX_PAYMENT_GENERATE_ORDER_INFO = "payment/v1/generateOrder.json";
    /**
     * Unlike the others, this value is not a path but the constant's own name.
     */
    String CASHBOX_GET_DEVICE_INFO_SVC = "CASHBOX_GET_DEVICE_INFO_SVC";         // 获取设备信息

    String NORMAL_PAY = "payment/card/v1/pay.json";

    String URL_CHANGE_PRODUCT = "hxqBusiness/app/v124/choose_product.json";

    final static class Companion {
        public static final String CASHBOX_SDK_PAYORDER_SVC = "payment/sdk/v1/pay.json";               // pay

        public static final String CASHBOX_GA_AUTO_LOGIN = "app/v108/auto_login.json";
        public static final String CASHBOX_GA_LOGIN_IN_SVC = "hxqBusiness/app/v124/login.json";          // 用户登录
        public static final String CASHBOX_GA_IS_LOGIN_SVC = "member/v1/isLogin.json";
        public static final String CASHBOX_GA_DEVICE_AUTH_SVC = "payment/v1/deviceAuth.json";          // 设备授权

        public static final String CASHBOX_TRANSACTION_CERTIFICATE_SEND_SVC = "payment/v1/sendTc.json"; // 发送交易证书
        public static final String CASHBOX_PAYMENT_GENERATE_ORDER_INFO = "payment/v1/generateOrder.json";
        public static final String CASHBOX_GET_DEVICE_INFO_SVC = "CASHBOX_GET_DEVICE_INFO_SVC";         // 获取设备信息

        public static final String NORMAL_PAY = "payment/card/v1/pay.json";

        public static final String URL_CHANGE_PRODUCT = "hxqBusiness/app/v124/choose_product.json";

        /**
         * Sole instance, created when the class initializes; the private constructor stops any
         * other instances from being made.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    /**
     * Interface fields are implicitly public static final, so this gives every caller the same
     * Companion instance.
     */
    Companion Companion = com.torderel.openplatform.network.ApiServiceId.Companion.INSTANCE;
}
