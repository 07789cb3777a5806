/*
 * Holds a bank-card list reply: a list of BankModelResponse entries, each with a bank code, a bank
 * name and a string flag for S0 support.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BankCardListResponse extends BaseResponse {

    /**
     * Null until set or filled from a reply; the getter hands back the same list object, so
     * changes made through it show up here.
     */
    private List<BankModelResponse> bankList;

    public List<BankModelResponse> getBankList() {
        return bankList;
    }


    public void setBankList(List<BankModelResponse> bankList) {
        this.bankList = bankList;
    }

    /**
     * A non-static inner class, so plain Java code can only create an instance through an
     * enclosing BankCardListResponse object.
     */
    public class BankModelResponse implements Serializable{
        /**
         * 银行卡 银商code
         */
        private String bankCode;
        /**
         * 银行名称
         */
        private String bankName;
        /**
         * 是否支持 0： S0
         */
        private String isSupportS0;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Returns the flag as the raw string with no parsing or default applied, so it may be
         * null.
         */
        public String getIsSupportS0() {
            return isSupportS0;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setIsSupportS0(String isSupportS0) {
            this.isSupportS0 = isSupportS0;
        }
    }

}
