package com.torderel.openplatform.box;

/**
 * Boxes seen by a Bluetooth scan, by the name they advertise.
 */
public interface CashBoxBtScanCallback {
    void onCashBoxFound(String sn);

    void onCashBoxDisappear(String sn);
}
