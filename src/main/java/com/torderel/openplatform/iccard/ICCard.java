/*
 * Serializable holder for the card values kept on the device: DC data, card sequence number and
 * card type, all as strings, plus a field tag constant and three numeric card type codes. The type
 * field is a String while the codes are ints, so comparing them needs a conversion by the caller.
 */
package com.torderel.openplatform.iccard;

import java.io.Serializable;

/**
 * 需要保存在本地的IC卡信息
 * <p/>
 * 在冲正、电子现金余额等交易中需要使用
 */
public final class ICCard implements Serializable
{
    /**
     * Fixed so that stored instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    /**
     * 获取IC卡密码8583编码
     */
    public static final String CODE_GET_PASSWORD = "5F34";

    /**
     * 硬件支持新互联互通的设备的卡类型
     */
    public static final int CARD_TYPE_NOT_TOUCH_DEVICE_NEW = 5;

    /**
     * 硬件支持老互联互通的设备的卡类型
     */
    public static final int CARD_TYPE_NOT_TOUCH_DEVICE_OLD = 6;

    /**
     * 二芯片
     */
    public static final int CARD_TYPE_NOT_TOUCH = 3;

    /**
     * [5f34]IC卡序列号
     */
    private String iCCPanSeqNum;

    private String dCData;

    /**
     * 卡类型：1|3|5|6(1：磁条卡；3：纯闪非接；5：纯闪深圳通；6：纯闪新非接以外的卡.)
     */
    private String atmCardType;

    /**
     * Arguments come in the order data, sequence number, type, which differs from the field order.
     */
    public ICCard(String dCData, String iCCPanSeqNum, String atmCardType){
        this.dCData = dCData;
        this.iCCPanSeqNum = iCCPanSeqNum;
        this.atmCardType = atmCardType;
    }

    public String getAtmCardType ()
    {
        return atmCardType;
    }

    public String getDCData ()
    {
        return dCData;
    }

    public String getICCPanSeqNum ()
    {
        return iCCPanSeqNum;
    }

    public void setAtmCardType ( final String atmCardType )
    {
        this.atmCardType = atmCardType;
    }

    public void setDCData ( final String DCData )
    {
        this.dCData = DCData;
    }

    public void setICCPanSeqNum ( final String ICCPanSeqNum )
    {
        this.iCCPanSeqNum = ICCPanSeqNum;
    }
}
