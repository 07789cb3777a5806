/*
 * Carries feature switch values from the server. It has one int flag, paired with constants for 1
 * and 0, and several string switches, paired with the OPEN constant "1".
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

/**
 * An unset int field is 0, the same value as DIRECT_CLEAR_FLAG_FALSE.
 */
public class ServiceSwitchResponse extends BaseResponse {

    //国微盒子直清商户标志
    public int directClearFlag ;
    //直清标识值为true
    public final static int DIRECT_CLEAR_FLAG_TRUE = 1;
    //直清标识值为false
    public static final int DIRECT_CLEAR_FLAG_FALSE = 0;
    /**打开开关时使用的常量*/
    public static final String OPEN = "1";
    /**支付宝按天结算开关*/
    public String myCouponsSwitch;
    /**征信开关字段*/
    public String convenienceRecordSwitch;
    /**投保开关字段*/
    public String insureSwitch;
    /**支付者画像开关字段*/
    public String payerRecordSwitch;
    /**小票邮件开关字段*/
    public String slipSendByMailSwitch;

    /**暗查开关字段**/
    public String portraitAuthSwitch;
}
