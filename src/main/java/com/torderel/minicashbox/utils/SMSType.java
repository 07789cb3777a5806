package com.torderel.minicashbox.utils;

/**
 * 短信重发的业务使用类型.
 */

public class SMSType {


    /**
     * 开启T0/T1业务使用
     */
    public static final String OPENTZERO = "openTzero";

    /**
     * 重置密码使用
     */
    public static final String RESETPWD = "resetPwd";

    /**
     * 银行卡变更
     */
    public static final String MODMCHTBANKNO = "modMchtBankNo";


    /**
     * 添加商户
     */
    public static final String ADDMCHTUSER = "addMchtUser";

}
