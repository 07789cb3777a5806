package com.torderel.minicashbox.model;

/**
 * 交易相关的model
 */
public class Transcation {

    /**
     * 交易类型
     */
    public enum TYPE {
        /**
         * 正常收款交易一次成功
         */
        NORMAL,
        /**
         * sdk 收款
         */
        SDK,
        /**
         * 近场接触支付
         */
        NFC_TOUCH,
        /**
         * 其他
         */
        OTHER

    }

}
