/*
 * Serializable bean holding bank card data: bank identifiers and name, holder, card number, paid
 * amount, fee and surcharge, plus union and location codes. Most string fields start as empty
 * strings and the id as -1, so reading them before any setter runs returns those defaults rather
 * than null. binSet, unionNo, unionName, countyCode and bankPcc start null, and the int and
 * boolean fields start at 0 and false. The class has no logic beyond get/set and toString.
 */
package com.torderel.minicashbox.model;

import java.io.Serializable;

/**
 * description: 银行卡 <br>
 */
public class BankModel implements Serializable {

    /**
     * Fixed serial version id; changing it makes data serialized with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2142224151639355082L;

    /**
     * bankId : 银行id code : 银行code name : 银行名称 inCardHolder : 持卡人 bankCardNum : 银行卡号
     */
    private Long bankId = Long.valueOf(-1);
    private String bankCode = "";
    private String bankName = "";
    private String inCardHolder = "";
    /**
     * Kept as a string, so no parsing or range check happens here.
     */
    private String payMoney = ""; // 已支付的金额
    private String bankCardNum = "";
    /**
     * 手续费
     */
    private int fee = 0;
    /**
     * 超额加价
     */
    private int proMoney = 0;

    /**
     * Unlike the fields above, these start null, 0 and false rather than empty strings.
     */
    private String binSet;
    private int bankLogoId;
    private boolean manualInput;

    private String unionNo;
    private String unionName;

    private String countyCode;
    private String bankPcc;

    // 是否支持T0
    public boolean isSupportS0 = true;

    public BankModel() {
        super();
    }

    /**
     * Private, so bankPcc can only be read or written from inside this class.
     */
    private String getBankPcc() {
        return bankPcc;
    }

    private void setBankPcc(final String pcc) {
        bankPcc = pcc;
    }

    public String getBankCardNum() {
        return this.bankCardNum;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public Long getBankId() {
        return this.bankId;
    }

    public int getBankLogoId() {
        return bankLogoId;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getBinSet() {
        return binSet;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public int getFee() {
        return this.fee;
    }

    public String getInCardHolder() {
        return this.inCardHolder;
    }

    public String getPayMoney() {
        return this.payMoney;
    }

    public int getProMoney() {
        return this.proMoney;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getUnionNo() {
        return unionNo;
    }

    public boolean isManualInput() {
        return manualInput;
    }

    public void setBankCardNum(final String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public void setBankCode(final String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Passing null replaces the -1 default, and getBankId then returns null.
     */
    public void setBankId(final Long bankId) {
        this.bankId = bankId;
    }

    public void setBankLogoId(int bankLogoId) {
        this.bankLogoId = bankLogoId;
    }

    public void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    public void setBinSet(String binSet) {
        this.binSet = binSet;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setFee(final int fee) {
        this.fee = fee;
    }

    public void setInCardHolder(final String inCardHolder) {
        this.inCardHolder = inCardHolder;
    }

    public void setManualInput(boolean manualInput) {
        this.manualInput = manualInput;
    }

    public void setPayMoney(final String payMoney) {
        this.payMoney = payMoney;
    }

    public void setProMoney(final int proMoney) {
        this.proMoney = proMoney;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setUnionNo(String unionNo) {
        this.unionNo = unionNo;
    }

    /**
     * Prints only the first eight fields; proMoney appears under the label proPrice, so search
     * output for that name.
     */
    @Override
    public String toString() {
        return "BankModel [bankId=" + bankId + ", bankCode=" + bankCode
                + ", bankName=" + bankName + ", inCardHolder=" + inCardHolder
                + ", payMoney=" + payMoney + ", bankCardNum=" + bankCardNum
                + ", fee=" + fee + ", proPrice=" + proMoney + "]";
    }
}
