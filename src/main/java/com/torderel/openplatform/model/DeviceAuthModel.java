/*
 * Holds string constants only: key names for device authentication fields such as deviceId,
 * des3Key, authFlag and status, plus error code values.
 */
package com.torderel.openplatform.model;

public class DeviceAuthModel {
    public static final String CASH_DEVICEID = "deviceId";
    public static final String CASH_DES3KEY = "des3Key";
    public static final String CASH_DES3MSG = "des3Msg";
    public static final String CASH_AUTH_FLAG = "authFlag";
    public static final String CASH_DES_MSG_KEY = "desMessage";
    public static final String CASH_RANDOMNUM = "randomNum";

    public static final String STATUS = "status";
    public static final String REMARK = "remark";
    public static final String TEMP_MASTERKEY_INDEX = "tmkIndex";
    public static final String WORKKEY_MASTER_KEY = "wkMk";
    public static final String WORK_KEY = "wk";
    public static final String WORK_KEY_MD5 = "wkMD5";
    public static final String DES3KEYBYIBOXPAY = "des3KeyByIboxpay";
    public static final String ERRORCODE = "errorCode";
    // 需要升级盒子程序
    public static final String ERRORCODE_NEED_UPGRADE = "box-53120";
    /**
     * Unlike the other keys, these two values are simply their constant names in lower case.
     */
    public static final String ERROR_CODE_BY_AUTH_FAILED = "error_code_by_auth_failed";
    public static final String SKIP_URL_BY_AUTH_FAILED = "skip_url_by_auth_failed";

}
