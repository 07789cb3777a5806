/*
 * App-wide constants: flags, action and preference keys, URI scheme prefixes, web addresses and
 * payment page paths, plus grouped constants in nested holder classes. Consts and each nested
 * class expose one INSTANCE and have a private constructor. Their getters and setters act on
 * static fields, so a change made through any reference is seen by all code. Only DEVELOP,
 * TIME_MILLIS_TOKEN_REFRESH and the two Sdk fields with setters can change at run time.
 */
package com.torderel.minicashbox.utils;

public final class Consts {
    public static final boolean DEBUG = false;
    public static final Consts INSTANCE = new Consts();
    public static final String ACTION_LOGIN = "action_login";
    public static final String UTF8_ENCODING = "utf-8";
    public static final String REFERER = "http://www.vendor.example";
    public static final String CASH_SIGN_IMG = "signImg";
    public static final String SELECTED_DEVICE_TYPE = "selected_device_type"; //选择的设备类型
    public static final String PROCOTOCOL_OPENCASHBOXAPP = "opencashboxapp://";
    public static final String PROCOTOCOL_TORDEREL = "torderel://";
    public static final String PROCOTOCOL_NATIVE = "local://";
    public static final String URL_TORDEREL_MAIN = "https://www.vendor.example/";
    //-----------------H5链接-------------------------
    public static final String WEB_AGREEMENT = "https://m.vendor.example/assets/generate/1512119489510.html";
    public static final long SHARING_STARTED_WHILE_SUBSCRIBED_TIME = 5000;
    /**
     * 微信appId
     */
    public static final String WX_APP_ID = "";
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour. The field is not final, so
     * setTIME_MILLIS_TOKEN_REFRESH changes it for the whole process.
     */
    public static long TIME_MILLIS_TOKEN_REFRESH = 1000 * 60 * 60;
    /**
     * These payment page values are relative paths with a fragment route; none has a scheme or
     * host.
     */
    public static final String PAYMENT_CODE_MANAGE_BANK_CARD_H5 = "cashbox-payment-h5/#/card?source=cashbox";
    public static final String PAYMENT_CODE_TRANS_DETAIL_H5 = "cashbox-payment-h5/#/acctbook?source=cashbox";
    public static final String PAYMENT_CODE_BIND_CARD_H5 = "cashbox-payment-h5/#/face?source=cashbox";
    public static final String PAYMENT_CODE_PAY_PASSWORD_CARD_H5 = "cashbox-payment-h5/#/pwd/new?source=cashbox";
    public static final String PAYMENT_CODE_FORGET_PASSWORD = "cashbox-payment-h5/#/pwd/forget?source=cashbox";
    public static final String PAYMENT_CODE_MANAGE_PASSWORD = "cashbox-payment-h5/#/pwd?source=cashbox";

    /**
     * Instance accessor for the static DEVELOP flag, which is declared further down.
     */
    public final boolean getDEVELOP() {
        return DEVELOP;
    }

    public final void setDEVELOP(boolean value) {
        DEVELOP = value;
    }

    public final long getTIME_MILLIS_TOKEN_REFRESH() {
        return TIME_MILLIS_TOKEN_REFRESH;
    }

    public final void setTIME_MILLIS_TOKEN_REFRESH(long value) {
        TIME_MILLIS_TOKEN_REFRESH = value;
    }

    /**
     * 环境控制开关
     */
    private static boolean DEVELOP;

    public static final class BroadcastAction {
        public static final BroadcastAction INSTANCE = new BroadcastAction();
        public static final String ACTION_CLOSE_PAY_PAGE = "action_close_pay_page";

        private BroadcastAction() {
        }
    }

    public static final class ErrorConsts {
        public static final ErrorConsts INSTANCE = new ErrorConsts();
        public static final String NETWORK_ERROR = "网络状态不佳，请稍后再试";
        public static final String NET_ERROR_BANK_CARD_OCR = "";
        public static final String APP_FAILED_REASON = "";

        private ErrorConsts() {
        }
    }

    /**
     * 场景化文件存储、Preferences
     *
     */
    public static final class Preference {
        public static final Preference INSTANCE = new Preference();
        public static final String LOGIN_AGREEMENT_DATA = "LOGIN_AGREEMENT_DATA";

        private Preference() {
        }

    }

    /**
     * The debug pair are fixed constants, while the active key and secret are static fields
     * replaced through the setters below.
     */
    public static final class Sdk {
        public static final Sdk INSTANCE = new Sdk();
        public static final String FU_LI_SHE_AD_APP_KEY_DEBUG = "";
        public static final String FU_LI_SHE_AD_APP_SECRET_DEBUG = "";
        private static String FU_LI_SHE_AD_APP_KEY = "";
        private static String FU_LI_SHE_AD_APP_SECRET = "";

        public final String getFU_LI_SHE_AD_APP_KEY() {
            return FU_LI_SHE_AD_APP_KEY;
        }

        public final String getFU_LI_SHE_AD_APP_SECRET() {
            return FU_LI_SHE_AD_APP_SECRET;
        }

        public final void setFU_LI_SHE_AD_APP_KEY(String value) {
            FU_LI_SHE_AD_APP_KEY = value;
        }

        public final void setFU_LI_SHE_AD_APP_SECRET(String value) {
            FU_LI_SHE_AD_APP_SECRET = value;
        }

        private Sdk() {
        }
    }

    private Consts() {
    }
}
