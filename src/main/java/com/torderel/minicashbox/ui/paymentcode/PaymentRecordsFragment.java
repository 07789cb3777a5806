package com.torderel.minicashbox.ui.paymentcode;

import android.os.Bundle;

import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.iboxpaywebview.WebFragment;
import com.torderel.minicashbox.utils.Consts;

/**
 * 付款记录: the payment-code graph's records page, the payment code's account-book H5 page shown
 * inside PaymentCodeActivity.
 */
public class PaymentRecordsFragment extends WebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The graph's action passes no arguments, so the page address is set here.
        setArguments(newInstance(NetworkModule.getQR_PAYMENT_CODE_URL() + Consts.PAYMENT_CODE_TRANS_DETAIL_H5).getArguments());
        super.onCreate(savedInstanceState);
    }
}
