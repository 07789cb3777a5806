/*
 * Holds an amount-check reply: a dfuFlag string and two long amounts, transRemain and transSum.
 * Constants give two dfuFlag values and two error code strings.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckAmount extends BaseResponse {

    private String dfuFlag;

    /**
     * Primitive longs default to 0, so these are 0 until set and never null.
     */
    private long transRemain;

    private long transSum;

    public static final Companion Companion = new Companion(null);

    public static final String DFUFLAG_NEW_DEVICE_VERSION = "1";

    public static final String DFUFLAG_OLD_DEVICE_VERSION = "2";

    /**
     * Error codes are kept as full strings with their prefix; they share no values with the
     * dfuFlag constants.
     */
    public static final String T0_AMOUNT_UNAVAILABLE = "box-50454";

    public static final String S0_AMOUNT_UNAVAILABILITY = "box-50455";

    public final String getDfuFlag() {
        return this.dfuFlag;
    }

    public final long getTransRemain() {
        return this.transRemain;
    }

    public final long getTransSum() {
        return this.transSum;
    }

    public final void setDfuFlag(String dfuFlag) {
        this.dfuFlag = dfuFlag;
    }

    public final void setTransRemain(long transRemain) {
        this.transRemain = transRemain;
    }

    public final void setTransSum(long transSum) {
        this.transSum = transSum;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
