/*
 * Base for the partner discount request that reduces every outcome to two hooks. success receives
 * the discount amount; failed covers a failed result, a transport exception, and a success body
 * not flagged as accepted.
 */
package com.torderel.minicashbox.http;

import com.torderel.minicashbox.http.model.PartnerDiscount;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;

public abstract class BasePartnerDiscountCallback extends BaseHttpRequestCallback<PartnerDiscount> {
    @Override
    public Class<?> getModelClazz() {
        return PartnerDiscount.class;
    }

    @Override
    public void onFailed(PartnerDiscount partnerDiscount) {
        failed();
    }

    @Override
    public void onSuccess(PartnerDiscount partnerDiscount) {
        // Only a callback result equal to "1" counts as accepted; a null result makes
        // equalsIgnoreCase return false and leads to failed.
        if ("1".equalsIgnoreCase(partnerDiscount.getCallBackResult())) {
            success(partnerDiscount.getDiscountAmount());
        } else {
            failed();
        }
    }

    @Override
    public void onException(int status, String statusText) {
        failed();
    }

    public abstract void success(long discountAmount);

    public abstract void failed();
}
