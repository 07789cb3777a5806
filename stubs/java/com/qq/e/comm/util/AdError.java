// Stand-in for the Tencent GDT (Youlianghui) ad SDK: the error a stand-in ad load reports.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The one error every GDT stand-in reports: no ad, because no ad network is linked in. */
    public static AdError noAd() {
        return new AdError(5004, "no ad: GDT ad SDK stand-in");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
