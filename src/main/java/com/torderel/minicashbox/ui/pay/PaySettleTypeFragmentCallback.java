/*
 * Lets a settle-type fragment report an amount change, ask for swipe payment to be prepared, and
 * start a trade.
 */
package com.torderel.minicashbox.ui.pay;

import com.torderel.cashbox_net_lib.model.SettleItem;
import com.torderel.minicashbox.model.Transcation;

public interface PaySettleTypeFragmentCallback {
    void onAmountUpdate(String amount);

    void prepareSwipePay();

    void startTrade(Transcation.TYPE type, SettleItem settleItem, String primaryText, String secondaryText, boolean flag);
}
