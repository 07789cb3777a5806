package com.torderel.openplatform.network.model;

/**
 * One settlement choice. settleShowFlag "2" shows it disabled and "3" hides it.
 */
public class SettleMode {
    public String settleType;
    public String settleName;
    public String settleDesc;
    public String settleShowFlag;
}
