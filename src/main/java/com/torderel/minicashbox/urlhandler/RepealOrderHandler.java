/*
 * Decides whether a transaction can be reversed and opens the matching screen: either the reversal
 * screen with the order's details, or a tips screen explaining why not. onReceiveUri stores the
 * request and checks the payment name. startRepealOrder reads every query parameter, walks an
 * ordered chain of checks, and launches the chosen screen through TransferActivity. The stored
 * request lets the shared result listener finish the source page when either screen returns
 * RESULT_OK. Success is never reported through the JS callback; only a missing payment name
 * reports failure.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.TransactionNotRepealTipsActivity;
import com.torderel.minicashbox.TransactionRepealActivity;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.util.stringescape.StringEscapeUtil;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.modules.ResultCallback;
import com.torderel.wallet.kits.core.UriHandler;

public class RepealOrderHandler extends UriHandler {

    private static final String PARAMS_SDK_PRECONDITION_TYPE = "sdkPreconditionType";
    private static final String PARAMS_PAYMENT_NAME = "paymentName";
    private static final String PARAMS_CANCEL_FLAG = "cancelFlag";
    private static final String PARAMS_PAYMENT_METHOD = "paymentMethod";
    private static final String PARAMS_TRADE_STATUS = "tradeStatus";
    private static final String PARAMS_TRADE_TYPE = "tradeType";
    private static final String PARAMS_SETTLEMENT_CYCLE = "settlementCycle";
    private static final String PARAMS_ORDER_NO = "orderNo";
    private static final String PARAMS_ESTIMATE_CLEAR_TIME = "estimateClearTime";
    private static final String PARAMS_AMOUNT = "amount";
    private static final String PARAMS_TRADE_TIME = "tradeTime";
    private static final String PARAMS_INSURE_URL = "insureUrl";
    private static final String PARAMS_SETTLE_FLAG = "settleFlag";
    private static final String PARAMS_OUT_TRADE_NO = "outTradeNo";
    private static final String PARAMS_APP_CODE = "appCode";
    private static final String PARAMS_SERVE_TYPE = "serveType";
    private static final String PARAMS_UN_CANCEL_REMARK = "unCancelRemark";

    private static final String PARAMS_IS_EMPTY_TEXT = "参数没有传递数据";
    private static final String PARAMS_DETAIL_JSON_DATA_ERROR = "详情数据解析失败";
    private static final String CANCEL_FLAG_ALLOW = "1";
    private static final String CANCEL_FLAG_FORBID = "0";
    private static final String KEY_PAYMENT_METHOD = "payment_method";
    private static final String KEY_TRADE_NAME = "trade_name";
    private static final String ERROR_CODE_PARAMS_IS_EMPTY = "-1";
    private static final String ERROR_CODE_PARAMS_DETAIL_JSON_DATA_ERROR = "-2";

    private static final int SETTLE_FLAG_FINISH = 1;
    private static final int REQUEST_CODE_REPEAL = 0x01;
    private static final int PAY_METHOD_CASH = 0x01; //现金

    /**
     * -1 is also the fallback for every missing numeric parameter in startRepealOrder, not only
     * trade status. An absent paymentMethod, tradeType, settleFlag or settlementCycle therefore
     * also reads as -1.
     */
    private static final int TRADE_STATUS_UNKNOWN = -1;
    private static final int TRADE_STATUS_REQUEST = 1;
    private static final int TRADE_STATUS_IMPACT = 2;
    private static final int TRADE_STATUS_FAILED_4 = 4;
    private static final int TRADE_STATUS_FAILED_5 = 5;
    private static final int TRADE_TYPE_REPEAL = 3;


    private static final int TRADE_TYPE_REPEAL_IMPACT = 4;

    private static final int SETTLEMENT_CYCLE_T0 = 0;
    private static final int SETTLEMENT_CYCLE_T1 = 1;
    private JsRequestBuilder currentUriWrapper;
    /**
     * Ignores the request code; any RESULT_OK coming back through it finishes the page held in
     * currentUriWrapper.
     */
    private ResultCallback activityResultListener = new ResultCallback() {
        @Override
        public void onActivityResult(int req, int resultCode, Intent data) {
            if (Activity.RESULT_OK == resultCode) {
                if (currentUriWrapper != null) {
                    Activity currentActivity = currentUriWrapper.getSourceActivity();
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                }
            }
        }
    };

    public RepealOrderHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uriWrapper, JsCallback2 callback) {
        // Stored before validation, so even a rejected request replaces the one the listener will
        // finish.
        currentUriWrapper = uriWrapper;
        //1,检查参数合法
        String paymentName = uriWrapper.getQueryParameter(PARAMS_PAYMENT_NAME);
        if (TextUtils.isEmpty(paymentName)) {
            // Reports error code "-1", and the repeal flow does not start.
            callback.onFailed(new RequestError(ERROR_CODE_PARAMS_IS_EMPTY, PARAMS_IS_EMPTY_TEXT), null, null);
        } else {
            startRepealOrder(paymentName, uriWrapper, callback);
        }
    }

    @Override
    public String initModuleName() {
        return "repealOrder";
    }

    @Override
    public void onResponsed() {

    }

    private void startRepealOrder(String paymentName,
                                  JsRequestBuilder uriWrapper, JsCallback2 callback) {
        String cancelFlag = uriWrapper.getQueryParameter(PARAMS_CANCEL_FLAG);//撤销标记 0 不可以 1可以
        String paymentMethodText = uriWrapper.getQueryParameter(PARAMS_PAYMENT_METHOD);//1,现金
        // Each numeric field is parsed with Integer.parseInt when non-empty, so a non-numeric
        // value throws NumberFormatException here; an empty or absent value gives -1.
        int paymentMethod = !TextUtils.isEmpty(paymentMethodText) ?
                Integer.parseInt(paymentMethodText) : TRADE_STATUS_UNKNOWN;
        String tradeStatusText = uriWrapper.getQueryParameter(PARAMS_TRADE_STATUS);//1,2,4,5不可以撤销
        int tradeStatus = !TextUtils.isEmpty(tradeStatusText) ?
                Integer.parseInt(tradeStatusText) : TRADE_STATUS_UNKNOWN;
        String tradeTypeText = uriWrapper.getQueryParameter(PARAMS_TRADE_TYPE);//3,4不可以撤销
        int tradeType = !TextUtils.isEmpty(tradeTypeText) ?
                Integer.parseInt(tradeTypeText) : TRADE_STATUS_UNKNOWN;
        String settleFlagText = uriWrapper.getQueryParameter(PARAMS_SETTLE_FLAG);//1不可以撤销
        int settleFlag = !TextUtils.isEmpty(settleFlagText) ?
                Integer.parseInt(settleFlagText) : TRADE_STATUS_UNKNOWN;
        String settlementCycleText = uriWrapper.getQueryParameter(PARAMS_SETTLEMENT_CYCLE);//T0 不可以撤销
        int settlementCycle = !TextUtils.isEmpty(settlementCycleText) ?
                Integer.parseInt(settlementCycleText) : TRADE_STATUS_UNKNOWN;
        String orderNo = uriWrapper.getQueryParameter(PARAMS_ORDER_NO);
        String estimateClearTime = uriWrapper.getQueryParameter(PARAMS_ESTIMATE_CLEAR_TIME);
        String amount = uriWrapper.getQueryParameter(PARAMS_AMOUNT);
        String tradeTime = uriWrapper.getQueryParameter(PARAMS_TRADE_TIME);
        String insureUrl = uriWrapper.getQueryParameter(PARAMS_INSURE_URL);
        // insureUrl is unescaped once before it is forwarded to the reversal screen.
        insureUrl = StringEscapeUtil.unescapeURL(insureUrl);

        String sdkPreconditionType = uriWrapper.getQueryParameter(PARAMS_SDK_PRECONDITION_TYPE);
        String outTradeNo = uriWrapper.getQueryParameter(PARAMS_OUT_TRADE_NO);
        String appCode = uriWrapper.getQueryParameter(PARAMS_APP_CODE);
        String serveType = uriWrapper.getQueryParameter(PARAMS_SERVE_TYPE);
        String unCancelRemark = uriWrapper.getQueryParameter(PARAMS_UN_CANCEL_REMARK);

        //2,判断流程走向
        FragmentActivity currentActivity = uriWrapper.getSourceActivity();
        Intent intent;
        //撤销标记 0不可以  1 可以
        if (TextUtils.equals(cancelFlag, CANCEL_FLAG_ALLOW)) {
            // Defaults to the tips screen; only the final else below swaps in the reversal screen.
            intent = new Intent(currentActivity, TransactionNotRepealTipsActivity.class);
            //T0 结算不可撤销
            if (SETTLEMENT_CYCLE_T0 == settlementCycle) {
                intent.putExtra("trade_result", TransactionNotRepealTipsActivity.TRADE_TZERO);
            } else if (PAY_METHOD_CASH == paymentMethod ||
                    TRADE_STATUS_UNKNOWN == tradeStatus ||
                    TRADE_STATUS_REQUEST == tradeStatus) {
                //现金订单或者请求中
                intent.putExtra("trade_result", TransactionNotRepealTipsActivity.OTHER_STATUS);
            } else if (TRADE_STATUS_IMPACT == tradeStatus || TRADE_TYPE_REPEAL == tradeType ||
                    TRADE_TYPE_REPEAL_IMPACT == tradeType) {
                //动账中
                intent.putExtra("trade_result", TransactionNotRepealTipsActivity.REPEALED);
            } else if (TRADE_STATUS_FAILED_4 == tradeStatus || TRADE_STATUS_FAILED_5 == tradeStatus) {
                //失败
                intent.putExtra("trade_result", TransactionNotRepealTipsActivity.TRADE_FAIL);
            } else if (SETTLE_FLAG_FINISH == settleFlag) {
                intent.putExtra("trade_result", TransactionNotRepealTipsActivity.INQUIRY);
            } else {
                // Reached only when every check fails, for example cancelFlag "1", settlementCycle
                // "1", paymentMethod "2", tradeStatus "3", tradeType "1", settleFlag "0". A
                // missing tradeStatus can never reach this point, because it becomes -1 and
                // matches the second check.
                intent = new Intent(currentActivity, TransactionRepealActivity.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("estimate_clear_time", estimateClearTime);
                intent.putExtra("amount", amount);
                intent.putExtra("trade_time", tradeTime);
                intent.putExtra("insure_url", insureUrl);
                // sdkPreconditionType is parsed to int and sent together with outTradeNo only when
                // StringUtil.checkString accepts it. If that check accepts a non-numeric value,
                // parseInt throws NumberFormatException.
                if (StringUtil.checkString(sdkPreconditionType)) {
                    intent.putExtra("sdkPreconditionType", Integer.parseInt(sdkPreconditionType));
                    intent.putExtra("outTradeNo", outTradeNo);
                }
                if (StringUtil.checkString(appCode)) {
                    intent.putExtra("appCode", appCode);
                }
                if (StringUtil.checkString(serveType)) {
                    intent.putExtra("serveType", serveType);
                }
                // paymentMethod is sent as an int, -1 when absent, alongside paymentName as the
                // trade name.
                intent.putExtra(KEY_PAYMENT_METHOD, paymentMethod);
                intent.putExtra(KEY_TRADE_NAME, paymentName);
            }

        } else {
            intent = new Intent(currentActivity, TransactionNotRepealTipsActivity.class);
            // Only this path sets trade_result_text, so the tips screen shows the remark supplied
            // by the page.
            intent.putExtra("trade_result_text", unCancelRemark);
            intent.putExtra("trade_result", TransactionNotRepealTipsActivity.OTHER_STATUS);


        }
        // Every branch launches with request code 1 and the same listener.
        TransferActivity.startActivityForResult(currentActivity, intent, REQUEST_CODE_REPEAL, activityResultListener);
    }
}
