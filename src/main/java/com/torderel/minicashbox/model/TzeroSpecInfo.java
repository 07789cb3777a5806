/*
 * Plain holder for fast-withdrawal settings: open status, quota, region and time limit hints and
 * rate as strings, plus two int flags. It has no constructor logic, serialization or validation,
 * so strings default to null and ints to 0 until set.
 */
package com.torderel.minicashbox.model;

/**
 * 快速提现信息实体
 *
 */
public class TzeroSpecInfo {
    /**
     * t0是否开启
     */
    private String t0OpenStatus;
    /**
     * 提现最大额度提示
     */
    private String applyQuotaLimitHint;
    /**
     * 手续费
     */
    private String rate;
    /**
     * 区域限制
     */
    private String regionLimitHint;
    /**
     * 时间限制
     */
    private String timeLimitHint;
    /**
     * Int codes, unlike the string t0OpenStatus; callers must interpret both, and 0 means never
     * set or a server-sent zero.
     */
    private int tzeroApplyEnabled;
    private int tzeroStatus;

    public String getApplyQuotaLimitHint() {
        return applyQuotaLimitHint;
    }

    /**
     * Returned as text exactly as stored; no numeric conversion or formatting happens here.
     */
    public String getRate() {
        return rate;
    }

    public String getRegionLimitHint() {
        return regionLimitHint;
    }

    public String getT0OpenStatus() {
        return t0OpenStatus;
    }

    public String getTimeLimitHint() {
        return timeLimitHint;
    }

    public int getTzeroApplyEnabled() {
        return tzeroApplyEnabled;
    }

    public int getTzeroStatus() {
        return tzeroStatus;
    }

    public void setApplyQuotaLimitHint(String applyQuotaLimitHint) {
        this.applyQuotaLimitHint = applyQuotaLimitHint;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRegionLimitHint(String regionLimitHint) {
        this.regionLimitHint = regionLimitHint;
    }

    /**
     * Accepts any string, including null; no check against known status values.
     */
    public void setT0OpenStatus(String t0OpenStatus) {
        this.t0OpenStatus = t0OpenStatus;
    }

    public void setTimeLimitHint(String timeLimitHint) {
        this.timeLimitHint = timeLimitHint;
    }

    public void setTzeroApplyEnabled(int tzeroApplyEnabled) {
        this.tzeroApplyEnabled = tzeroApplyEnabled;
    }

    public void setTzeroStatus(int tzeroStatus) {
        this.tzeroStatus = tzeroStatus;
    }


}
