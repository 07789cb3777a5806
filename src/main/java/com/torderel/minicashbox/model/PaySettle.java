/*
 * Holder for two fee-rate text strings and a list of SettleItem objects, plus a settle-type code
 * constant. All three fields start null, and the setters store the references they are given
 * without copying.
 */
package com.torderel.minicashbox.model;

import com.torderel.cashbox_net_lib.model.SettleItem;

import java.util.List;

/**
 * description: 结算方式提示文案 <br>
 */

public final class PaySettle {


    private String defaultFeeRateInfo;
    private String mutilFeeRateInfo;
    private List<SettleItem> settleItems;

    /**
     * Public constant string for callers to compare codes against; nothing in this class reads it.
     */
    public static final String SETTLE_TYPE_UNAVAILABLE = "box-53610";
    public static final Companion Companion = new Companion();

    public PaySettle() {
    }

    public final String getDefaultFeeRateInfo() {
        return this.defaultFeeRateInfo;
    }

    public final void setDefaultFeeRateInfo(String defaultFeeRateInfo) {
        this.defaultFeeRateInfo = defaultFeeRateInfo;
    }

    public final String getMutilFeeRateInfo() {
        return this.mutilFeeRateInfo;
    }

    public final void setMutilFeeRateInfo(String mutilFeeRateInfo) {
        this.mutilFeeRateInfo = mutilFeeRateInfo;
    }

    public final List<SettleItem> getSettleItems() {
        return this.settleItems;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSettleItems.
     */
    public final void setSettleItems(List<SettleItem> settleItems) {
        this.settleItems = settleItems;
    }

    /**
     * Has no members, and its private constructor makes the Companion field the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
