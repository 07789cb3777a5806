/*
 * Base for the swipe payment settlement request. On success it first copies the response's
 * risk-control limits into the application's current user model. It then converts the settlement
 * mode list into a PaySettle, attaches the fee-rate info and hands the result to the abstract
 * onFinish. A null response or an empty settle list stops after the risk step, so onFinish is not
 * called in those cases.
 */
package com.torderel.minicashbox.http;

import com.torderel.cashbox_net_lib.model.SettleItem;
import com.torderel.cashbox_net_lib.model.SettleType;
import com.torderel.cashbox_net_lib_v1.response.pay.RiskControlInfo;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.http.model.SettleItemResponse;
import com.torderel.minicashbox.http.model.SettleResponse;
import com.torderel.minicashbox.model.CashboxUserModel;
import com.torderel.minicashbox.model.PaySettle;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BaseSwipePayCallback extends BaseHttpRequestCallback<SettleResponse> {

    @Override
    public Class<?> getModelClazz() {
        return SettleResponse.class;
    }

    private PaySettle parseToSettleView(List<SettleItemResponse> models) {
        List<SettleItem> settleItems = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        PaySettle paySettle;
        for (SettleItemResponse model : models) {
            SettleItem item = new SettleItem();
            // An entry whose settle type code cannot be mapped is skipped and the rest keep their
            // order. For example, three entries with one unknown type give a PaySettle with two
            // items, and all unknown gives an empty list.
            SettleType type = SettleType.Companion.parseSettleType(model.getSettleType());
            if (type != null) {
                item.setType(type);
            } else {
                continue;
            }
            item.setName(model.getServiceTabName());
            item.setSettleShowFlag(model.getSettleShowFlag());
            item.setDesc(model.getSettleDesc());
            item.setTimeInArrival(model.getSettleName());
            item.setErrorCode(model.getErrorCode());
            item.setS0CheckCardUrl(model.getS0CheckCardUrl());
            settleItems.add(item);
        }
        paySettle = new PaySettle();
        paySettle.setSettleItems(settleItems);
        return paySettle;
    }

    private void updateRiskInfoToUserModel(RiskControlInfo riskControlInfo) {
        if (riskControlInfo == null) {
            return;
        }
        // The payment response and the merchant model use different RiskControlInfo classes. The
        // constructor takes min amount, risk status, max amount, max S0 daily amount and S0 min
        // amount in that order, so the getters passed in must stay aligned with it.
        com.torderel.cashbox_net_lib.response.merchant.RiskControlInfo newRiskControlInfo =
                new com.torderel.cashbox_net_lib.response.merchant.RiskControlInfo(riskControlInfo.getMinTradeAmount(),
                        riskControlInfo.getRiskStatus(), riskControlInfo.getMaxTradeAmount(),
                        riskControlInfo.getMaxS0DailyAmount(), riskControlInfo.getS0MinTradeAmount());

        // If the application instance or its user model is absent, the converted risk info is
        // dropped without any error.
        CashBoxApplication application = CashBoxApplication.Companion.getInstance();
        CashboxUserModel cashboxUserModel = null;
        if (null != application) {
            cashboxUserModel = application.getCashboxUserModel();
        }
        if (cashboxUserModel != null) {
            cashboxUserModel.setRiskControlInfo(newRiskControlInfo);
        }
    }

    @Override
    public void onSuccess(SettleResponse settleResponse) {
        List<SettleItemResponse> settles;
        // Risk info is stored before the empty-list check, so it is updated even when no settle
        // modes come back.
        updateRiskInfoToUserModel(settleResponse != null ? settleResponse.getRiskControlInfo() : null);
        settles = settleResponse != null ? settleResponse.getSettleModeList() : null;
        if ((settles == null || settles.isEmpty())) {
            return;
        }
        PaySettle paySettle = parseToSettleView(settles);
        // settleResponse cannot be null here, because a non-empty settles list can only have come
        // from it.
        paySettle.setMutilFeeRateInfo(settleResponse.getMutilFeeRateInfo());
        paySettle.setDefaultFeeRateInfo(settleResponse.getDefaultFeeRateInfo());
        onFinish(paySettle);
    }

    public abstract void onFinish(PaySettle paySettle);
}
