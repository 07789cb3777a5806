/*
 * Groups fixed string values into nested holder classes: face SDK result keys and error codes,
 * upload file type codes, and short channel source identifiers. Each holder has a private
 * constructor and a single INSTANCE and holds no state, so the values are read statically.
 */
package com.torderel.cashbox_net_lib.utils;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }

    public static final class Tencent {

        public static final Tencent INSTANCE = new Tencent();

        private Tencent() {
        }

        /** 腾讯云人脸识别SDK */
        public static final class FaceSdk {

            public static final FaceSdk INSTANCE = new FaceSdk();

            private FaceSdk() {
            }

            /**
             * 结果参数 - 订单号
             */
            public static final String RESULT_PARAMS_ORDER_NO = "orderNo";

            /**
             * 人脸检测失败, 请稍后重试
             */
            public static final String ERROR_DESC_VERIFY_NO_RESULT = "人脸检测失败, 请稍后重试";

            /**
             * The error codes are negative numbers stored as strings, and with the three listed
             * below they cover -101 to -110 without a gap. A new code must not reuse any of these
             * values, or it could not be told apart.
             */
            public static final String ERROR_CODE_UPLOAD_FILE_NO_URL = "-104";
            public static final String ERROR_CODE_UPLOAD_FILE_FAILED = "-105";
            public static final String ERROR_CODE_UPLOAD_FILE_FILE_NAME_IS_EMPTY = "-106";
            public static final String ERROR_CODE_INIT_SDK_FAILED = "-107";
            public static final String ERROR_CODE_FACE_VERIFY_FAILED = "-108";
            public static final String ERROR_CODE_FACE_WILL_FAILED = "-109";
            public static final String ERROR_CODE_VIDEO_FILE_VALID_ERROR = "-110";
            public static final String ERROR_CODE_VERIFY_NO_RESULT = "-101";
            public static final String ERROR_CODE_VERIFY_NO_FACE_DATA = "-102";
            public static final String ERROR_CODE_VERIFY_NO_EXIST_VIDEO_FILE = "-103";
        }
    }

    public static final class ImageUploadFileType {

        public static final ImageUploadFileType INSTANCE = new ImageUploadFileType();

        private ImageUploadFileType() {
        }

        /**
         * The type codes are decimal strings "1" to "12". As text they sort with "10" before "2",
         * and they must be compared with equals rather than as numbers.
         */
        public static final String IMAGE_FILE_TYPE_ID_CARD_FRONT = "1";
        public static final String IMAGE_FILE_TYPE_ID_CARD_BACK = "2";
        public static final String IMAGE_FILE_TYPE_ID_CARD_HAND = "3";
        public static final String IMAGE_FILE_TYPE_BANK_CARD_BACK = "4";
        public static final String IMAGE_FILE_TYPE_BANK_CARD_FRONT = "5";
        public static final String IMAGE_FILE_TYPE_BANK_CARD_HAND = "6";
        public static final String IMAGE_FILE_TYPE_BUSINESS_LICENSE = "7";
        public static final String IMAGE_FILE_TYPE_AVATAR = "8";
        public static final String IMAGE_FILE_TYPE_PAY_SIGN = "9";
        public static final String IMAGE_FILE_TYPE_PAY_SIGN_ORDER = "10";
        public static final String IMAGE_FILE_TYPE_FACE = "11";
        /** 门头照片, 现场照片 */
        public static final String IMAGE_FILE_TYPE_STORE = "12";
    }

    // 产品标识 - 渠道名称
    public static final String SOURCE_HUAN_SHUA = "hs";
    /**
     * Together with SOURCE_HUAN_SHUA above, the eight source identifiers are distinct lowercase
     * strings. A comparison with equals is case-sensitive, so an upper-case value matches none of
     * them.
     */
    public static final String SOURCE_HXQ = "hxq";
    public static final String SOURCE_ZHONG_HE = "zh";
    public static final String SOURCE_YOU_CHUANG = "yc";
    public static final String SOURCE_QIAN_HE_SHANG_WU = "qhsw";
    public static final String SOURCE_QIAN_HE_ZI_ZUN = "qhzz";
    public static final String SOURCE_XUN_YI_SHOU = "xyis";
    public static final String SOURCE_CASH_BOX = "cashbox";
}
