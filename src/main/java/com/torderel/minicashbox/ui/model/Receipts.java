/*
 * Holds the fields of one payment receipt as plain mutable strings and numbers: merchant,
 * terminal, card, amount, trade and coupon details, plus a latitude and longitude pair. Callers
 * fill an instance through the setters and read it back through the getters. No value is checked
 * or converted when it is stored, and getTransferTypeName is the only getter that changes what it
 * returns. Implementing Serializable lets a whole instance go through Java serialization, and
 * every field is a String, int or boolean.
 */
package com.torderel.minicashbox.ui.model;

import java.io.Serializable;

import kotlin.text.StringsKt;

@SuppressWarnings({"all"})
public final class Receipts implements Serializable {
    // Every string field starts as null, and each getter except getTransferTypeName returns null
    // unchanged.
    private String acquirer;
    private String amount;
    private String authNo;
    private String bankCode;
    private String batchNo;
    private String cardNo;
    private String couponId;
    private String couponName;
    private String issuer;
    private String latitude;
    private String longitude;
    private String merchantName;
    private String merchantNo;
    private String operatorNo;
    private String remark;
    private String terminalId;
    private String tradeNo;
    private String tradeTime;
    // The two int fields default to 0, so a 0 cannot be told apart from a value that was never
    // set.
    private int tradeType;
    private int transferType;
    private String transferTypeName;
    private String voucherNo;
    // Unlike the other fields this starts as true, so isShowSignOrder reports true until
    // setShowSignOrder(false) is called.
    private boolean isShowSignOrder = true;

    public final String getAcquirer() {
        return this.acquirer;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getAuthNo() {
        return this.authNo;
    }

    public final String getBankCode() {
        return this.bankCode;
    }

    public final String getBatchNo() {
        return this.batchNo;
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final String getCouponId() {
        return this.couponId;
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final String getIssuer() {
        return this.issuer;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final String getMerchantNo() {
        return this.merchantNo;
    }

    public final String getOperatorNo() {
        return this.operatorNo;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getTerminalId() {
        return this.terminalId;
    }

    public final String getTradeNo() {
        return this.tradeNo;
    }

    public final String getTradeTime() {
        return this.tradeTime;
    }

    public final int getTradeType() {
        return this.tradeType;
    }

    public final int getTransferType() {
        return this.transferType;
    }

    // A missing or blank name is reported as an empty string.
    public final String getTransferTypeName() {
        boolean blank;
        String name = this.transferTypeName;
        // isBlank also matches whitespace-only text. A name of "   " gives "", while "Card" comes
        // back unchanged.
        if ((name == null || StringsKt.isBlank(name))) {
            blank = true;
        } else {
            blank = false;
        }
        // The field is returned as stored, not trimmed, so a non-blank name such as " Card " keeps
        // its surrounding spaces.
        return blank ? "" : this.transferTypeName;
    }

    public final String getVoucherNo() {
        return this.voucherNo;
    }

    public final boolean isShowSignOrder() {
        return this.isShowSignOrder;
    }

    public final void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public final void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public final void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public final void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public final void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public final void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public final void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    // This is the only way to move the flag off its default of true.
    public final void setShowSignOrder(boolean isShowSignOrder) {
        this.isShowSignOrder = isShowSignOrder;
    }

    public final void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public final void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public final void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public final void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public final void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    // Null and blank values are stored as given, and they become "" only when read through the
    // getter.
    public final void setTransferTypeName(String transferTypeName) {
        this.transferTypeName = transferTypeName;
    }

    public final void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }
}
