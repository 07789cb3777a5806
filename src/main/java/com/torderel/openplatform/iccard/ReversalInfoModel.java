/*
 * Parses a reversal field 63 string into fixed-position trade fields and TLV card fields, then
 * exposes them through plain getters and setters. The constructor splits the input at the first
 * "5a", slices the part before it by fixed offsets and parses the part after it with the field 55
 * TLV parser. Eight tags must be present in the TLV part and the fixed part must be at least 66
 * characters long, or construction throws.
 */
package com.torderel.openplatform.iccard;

import com.torderel.openplatform.tlv.SAXUnionFiled55Utils;
import com.torderel.openplatform.tlv.TLV;

import java.io.Serializable;
import java.util.Map;

/**
 * IC消费交易冲正需要使用的交易信息
 *
 */

public class ReversalInfoModel implements Serializable
{
    /**
     * Fixed so that serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = -1772638035527946531L;
    private String tradeResult;        //(ic63域)交易结果
    private String orderSerial;        //(ic63域)订单号 18位
    private String tradeAmount;        //(ic63域)交易金额 12位
    private String tradeDate;        //(ic63域)交易日期 6位
    private String tradeTime;        //(ic63域)交易时间 6位
    private String otherTradeData;    //(ic63域)其他交易数据

    private String PAN;            //(ic63域)应用主账号
    private String PANSerial;    //(ic63域)应用主账号序列号
    private String track2EquivalentData;        //(ic63域)二磁道等效数据
    private String scriptExecutionResult;        //(ic63域)脚本执行结果
    private String terminalVerificationResult;//(ic63域)终端验证结果
    private String applicationTransactionSerial;//(ic63域)应用交易序列
    private String ciphertextInfoType;            //(ic63域)密文信息类型
    private String applicationOfCiphertext;    //(ic63域)密文应用数据
    private String theIssuingBankApplicationData;//(ic63域)发卡行应用数据

    public ReversalInfoModel(String reversal63Domain){
        //定长交易数据在前，TLV数据从标签5a开始
        int TLVIndex = reversal63Domain.indexOf("5a");
        // The split relies on "5a" first appearing where the TLV data begins; if it occurs earlier
        // in the fixed part every slice below shifts, and if it is absent indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        String ICTradeDataStr = reversal63Domain.substring(0, TLVIndex);
        // The TLV part keeps the leading 5a, so the PAN tag itself gets parsed.
        String ICTAGsDataStr = reversal63Domain.substring(TLVIndex);

        //交易数据
        this.tradeResult = ICTradeDataStr.substring(0, 2);
        // Offsets: 0-2 result, 2-42 a 40-character slot of which only the first 18 are kept as the
        // order serial, 42-54 amount, 54-60 date, 60-66 time, and everything from 66 up to the TLV
        // start as other data; with the TLV starting at index 80, otherTradeData is the 14
        // characters 66 to 79.
        this.orderSerial = ICTradeDataStr.substring(2, 42).substring(0, 18);
        this.tradeAmount = ICTradeDataStr.substring(42, 54);
        this.tradeDate = ICTradeDataStr.substring(54, 60);
        this.tradeTime = ICTradeDataStr.substring(60, 66);
        // A fixed part shorter than 66 characters makes one of these substring calls throw;
        // exactly 66 leaves this empty.
        this.otherTradeData = ICTradeDataStr.substring(66);

        //ic卡信息
        Map<String, TLV> ICTrlvMap = SAXUnionFiled55Utils.saxUnionField55ToMap(ICTAGsDataStr);
        // Each get returns null for a missing tag and calling getValue on it throws
        // NullPointerException, so all eight tags are required.
        this.PAN = ICTrlvMap.get("5a").getValue();
        this.PANSerial = ICTrlvMap.get("5f34").getValue();
        this.track2EquivalentData = ICTrlvMap.get("57").getValue();
        this.terminalVerificationResult = ICTrlvMap.get("95").getValue();
        this.applicationTransactionSerial = ICTrlvMap.get("9f36").getValue();
        this.ciphertextInfoType = ICTrlvMap.get("9f27").getValue();
        this.applicationOfCiphertext = ICTrlvMap.get("9f26").getValue();
        this.theIssuingBankApplicationData = ICTrlvMap.get("9f10").getValue();
    }

    public String getApplicationOfCiphertext ()
    {
        return applicationOfCiphertext;
    }

    public String getApplicationTransactionSerial ()
    {
        return applicationTransactionSerial;
    }

    public String getCiphertextInfoType ()
    {
        return ciphertextInfoType;
    }

    /**
     * Holds 18 characters cut from the 40-character slot; the other 22 are dropped.
     */
    public String getOrderSerial ()
    {
        return orderSerial;
    }

    public String getOtherTradeData ()
    {
        return otherTradeData;
    }

    public String getPAN ()
    {
        return PAN;
    }

    public String getPANSerial ()
    {
        return PANSerial;
    }

    public String getScriptExecutionResult ()
    {
        return scriptExecutionResult;
    }

    public String getTerminalVerificationResult ()
    {
        return terminalVerificationResult;
    }

    public String getTheIssuingBankApplicationData ()
    {
        return theIssuingBankApplicationData;
    }

    public String getTrack2EquivalentData ()
    {
        return track2EquivalentData;
    }

    /**
     * Kept as the 12-character text from the input, not parsed as a number.
     */
    public String getTradeAmount ()
    {
        return tradeAmount;
    }

    public String getTradeDate ()
    {
        return tradeDate;
    }

    public String getTradeResult ()
    {
        return tradeResult;
    }

    public String getTradeTime ()
    {
        return tradeTime;
    }

    /**
     * Setters replace values without checking the widths the constructor slices by.
     */
    public void setApplicationOfCiphertext ( final String applicationOfCiphertext )
    {
        this.applicationOfCiphertext = applicationOfCiphertext;
    }

    public void setApplicationTransactionSerial ( final String applicationTransactionSerial )
    {
        this.applicationTransactionSerial = applicationTransactionSerial;
    }

    public void setCiphertextInfoType ( final String ciphertextInfoType )
    {
        this.ciphertextInfoType = ciphertextInfoType;
    }

    public void setOrderSerial ( final String orderSerial )
    {
        this.orderSerial = orderSerial;
    }

    public void setOtherTradeData ( final String otherTradeData )
    {
        this.otherTradeData = otherTradeData;
    }

    public void setPAN ( final String PAN )
    {
        this.PAN = PAN;
    }

    public void setPANSerial ( final String PANSerial )
    {
        this.PANSerial = PANSerial;
    }

    public void setScriptExecutionResult ( final String scriptExecutionResult )
    {
        this.scriptExecutionResult = scriptExecutionResult;
    }

    public void setTerminalVerificationResult ( final String terminalVerificationResult )
    {
        this.terminalVerificationResult = terminalVerificationResult;
    }

    public void setTheIssuingBankApplicationData ( final String theIssuingBankApplicationData )
    {
        this.theIssuingBankApplicationData = theIssuingBankApplicationData;
    }

    public void setTrack2EquivalentData ( final String track2EquivalentData )
    {
        this.track2EquivalentData = track2EquivalentData;
    }

    public void setTradeAmount ( final String tradeAmount )
    {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeDate ( final String tradeDate )
    {
        this.tradeDate = tradeDate;
    }

    public void setTradeResult ( final String tradeResult )
    {
        this.tradeResult = tradeResult;
    }

    public void setTradeTime ( final String tradeTime )
    {
        this.tradeTime = tradeTime;
    }
}
