/*
 * Serializable holder for four string values: dcData, orderSerial, terminalNo and userId, each
 * null until its setter runs.
 */
package com.torderel.openplatform.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DcDataModel implements Serializable {

    /**
     * Companion has no members beyond its constructors, so this field carries no behaviour.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Kept fixed at 1; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String dcData;
    private String orderSerial;
    private String terminalNo;
    private String userId;

    public final String getDcData() {
        return this.dcData;
    }

    public final String getOrderSerial() {
        return this.orderSerial;
    }

    public final String getTerminalNo() {
        return this.terminalNo;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setDcData(String dcData) {
        this.dcData = dcData;
    }

    public final void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    public final void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is unused and only lets the static field reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
