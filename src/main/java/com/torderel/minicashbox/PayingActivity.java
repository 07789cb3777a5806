/*
 * Drives the screen shown while a card payment runs on the current cash box: it starts the box's
 * trading call, shows a three-step progress display (connect, upload, result), and routes the
 * outcome to a success page, a failure page, a service result page or a payment-SDK caller. A
 * 111-second countdown moves the display through its phases. If no result arrives, a second
 * 41-second countdown takes over and reports a timeout failure when it ends. Box callbacks post UI
 * changes through a Handler, and outcomes go out both as an in-app broadcast and on the RxBus
 * relay. mUploadTimer, mPayStatus and mIsStartResult are shared by the timers, the callbacks and
 * the result paths.
 */
package com.torderel.minicashbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.business.s0trading.FourElementActivity;
import com.torderel.minicashbox.business.s0trading.RiskTakePhotoActivity;
import com.torderel.minicashbox.model.CashboxEvent;
import com.torderel.minicashbox.rx.RxBus;
import com.torderel.minicashbox.ui.failed.PayFailedActivity;
import com.torderel.minicashbox.ui.model.Receipts;
import com.torderel.minicashbox.ui.pay.PayV2Activity;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.urlhandler.SwipeCardHandler;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.TradingStateCallBack;
import com.torderel.openplatform.model.TradingData;
import com.torderel.openplatform.network.model.NormalTradingCallbackResponse;
import com.torderel.openplatform.util.BaseCountDownTimer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jakewharton.rxrelay2.Relay;
import com.torderel.wallet.kits.core.RequestError;

public class PayingActivity extends BaseActivity {

    /**
     * Handler message codes, 101 to 107, sent by the trading callbacks so that the step icons
     * change inside handleMessage.
     */
    private static final int PAYING_CONNECTION_CONNECTED = 106;
    private static final int PAYING_CONNECTION_ERROR = 105;
    private static final int PAYING_RESULT_FAILED = 101;
    private static final int PAYING_RESULT_SUCC = 102;
    private static final int PAYING_RESULT_WITH_JSON = 107;
    private static final int PAYING_UPLOAD_FAILED = 103;
    private static final int PAYING_UPLOAD_SUCCESS = 104;
    /**
     * Display phases that refreshUi stores in mPayStatus, from 0 (connected) to 3 (reversing). The
     * upload countdown chooses them from the time left.
     */
    private static final int PAY_STATUS_INITIAL = 0;
    private static final int PAY_STATUS_REVERS = 3;
    private static final int PAY_STATUS_UPLOADING = 1;
    private static final int PAY_STATUS_UPLOADING_TIP = 2;
    /**
     * Length in seconds of the second countdown that starts in the reversing phase; when it ends,
     * the timeout failure page opens.
     */
    private static final int REVERSE_TIME = 41;

    /**
     * Length in seconds of the first countdown; the thresholds in its onTick (107, 90 and 40
     * seconds left) divide this span into the four phases.
     */
    private static final int TOTALTIME = 111;
    private ICashBox mBox;
    private Handler mHandler;
    private ImageView mPayingConnectionIv;
    private ImageView mPayingProgressBarIv;
    private ImageView mPayingResultIv;
    private TextView mPayingResultTimeTv;
    private ImageView mPayingUploadIv;
    private TextView mPayingUploadTimeTv;
    private Animation mRotateAnim;
    /**
     * Set by mBoxStateListener: true after an IC-card password error, false after a magnetic-card
     * one.
     */
    private boolean mIsICCardPWDError = false;
    /**
     * Set by the first startFailResultActivity call so that later failures or timeouts cannot open
     * a second failure page.
     */
    private boolean mIsStartResult;
    /**
     * Last phase passed to refreshUi; the first countdown reads it to stop ticking once the
     * reversing phase has been reached.
     */
    private int mPayStatus = PAY_STATUS_INITIAL;
    private TextView mUploadDataTip2;
    private TextView mUploadDataTip3;
    /**
     * Holds the first countdown, and later the reversing countdown that replaces it in refreshUi,
     * so each cancel call here affects whichever timer is current.
     */
    private BaseCountDownTimer mUploadTimer;

    /**
     * Registered in onResume and removed in onPause, so password-error states are recorded only
     * while the screen is in the foreground.
     */
    private BoxStateListener mBoxStateListener = (state, object) -> {
        switch (state) {
            case BOX_MAGNETIC_CARD_PASSWORD_ERROR:
                mIsICCardPWDError = false;
                break;
            case BOX_IC_CARD_PASSWORD_ERROR:
                mIsICCardPWDError = true;
                break;
            default:
                break;
        }
    };

    public PayingActivity() {
        // Ticks once a second for 111 seconds. Each tick calls refreshUi with the phase for the
        // time left, so the same phase is applied again on every tick inside its range.
        mUploadTimer = new BaseCountDownTimer(TOTALTIME * 1000, 1000) {
            @Override
            public void onFinish() {
                mPayingUploadTimeTv.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.INSTANCE.debug(millisUntilFinished + "");
                // Once refreshUi has entered the reversing phase, this timer stops itself;
                // refreshUi has already put the 41-second timer in mUploadTimer.
                if (mPayStatus == PAY_STATUS_REVERS) {
                    cancel();
                } else {

                    // Example: with 95000 ms left, the first test fails (95000 is not above
                    // 107000) and the second passes, so the upload phase is shown.
                    if (millisUntilFinished > 107 * 1000) { //107~111
                        refreshUi(PAY_STATUS_INITIAL);
                    } else if (millisUntilFinished > 90 * 1000) { //90~106
                        refreshUi(PAY_STATUS_UPLOADING);
                    } else if (millisUntilFinished > 40 * 1000) { //40~89
                        refreshUi(PAY_STATUS_UPLOADING_TIP);
                    } else if (millisUntilFinished > 0) {//0~39
                        // Reached in the last 40 seconds. The first tick here switches to the
                        // reversing countdown, so this 111-second timer never reaches its own
                        // onFinish through this path.
                        refreshUi(PAY_STATUS_REVERS);
                    }
                }
            }
        };

        // Created in the constructor, so it is bound to the looper of the thread that builds the
        // activity. Trading callbacks post codes here, and each code maps to one UI update method;
        // code 107 also carries the service result JSON in msg.obj.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAYING_UPLOAD_SUCCESS:
                        onUpLoadTradingData();
                        break;
                    case PAYING_UPLOAD_FAILED:
                        onUpLoadTradingDataFailed();
                        break;

                    case PAYING_CONNECTION_ERROR:
                        onPayingConnectionError();
                        break;

                    case PAYING_RESULT_SUCC:
                        onTradingResultSuccess();
                        break;

                    case PAYING_RESULT_FAILED:
                        onTradingResultFailed();
                        break;

                    case PAYING_RESULT_WITH_JSON:
                        onHandleServiceTrading((JSONObject) msg.obj);
                        break;
                }
            }
        };

    }

    /**
     * Success path for a normal trade. It marks the upload and result steps done. For a
     * payment-SDK trade with a callback URL (a valid URL or the value "1"), it only adds
     * callbackUrl and outTradeNo to the result JSON; onTradingSuccess then broadcasts that same
     * object. For any other trade it opens the native success page.
     */
    private void handleTradingSuc(JSONObject result, NormalTradingCallbackResponse response) {

        // These messages are queued, so the icons change after this method returns, and possibly
        // after the activities below have been asked to finish.
        mHandler.sendEmptyMessage(PAYING_UPLOAD_SUCCESS);
        mHandler.sendEmptyMessage(PAYING_RESULT_SUCC);
        String signOrders;
        Map<String, String> tradingParams = mBox.getTradingParams();

        // The SDK check here reads the trading data's pay-from source, while
        // startFailResultActivity reads the "trade_pay_from" parameter instead.
        boolean isPaySdk = TextUtils.equals(mBox.getTradingData().getTradePayFromSource(), "pay_sdk");
        String callbackUrl = mBox.getTradingParams().get("callbackUrl");

        if (isPaySdk && (StringUtil.checkURL(callbackUrl) || TextUtils.equals("1", callbackUrl))) {
            String outTradeNo = mBox.getTradingParams().get("outTradeNo");
            try {
                result.put("callbackUrl", callbackUrl);
                result.put("outTradeNo", outTradeNo);
            } catch (JSONException e) {
                Log.INSTANCE.debug(e.getMessage());
            }
        } else {
            signOrders = tradingParams.get("signOrders");
            // A signed order is shown unless signOrders is exactly the text "false"; a missing
            // value (null) therefore counts as true.
            boolean needSignOrder = !TextUtils.equals(signOrders, String.valueOf(false));
            nativeSuccess(result, needSignOrder, response);
        }

        if (mUploadTimer != null) {
            mUploadTimer.cancel();
        }

        // Closes the whole payment flow, this screen included, so that back navigation from the
        // next page does not return into it.
        mApp.finishActivitys(PayV2Activity.class, SwipeTradeActivity.class, SignatureActivity.class, PayingActivity.class,
                FourElementActivity.class, RiskTakePhotoActivity.class);

    }

    /**
     * Binds the step views and loads the shared rotation animation, then starts the 111-second
     * countdown. This runs before the box's trading call in onCreate, so the countdown runs even
     * when no box is available.
     */
    private void initView() {

        mPayingProgressBarIv = (ImageView) findViewById(R.id.iv_paying_process_bar);
        mPayingConnectionIv = (ImageView) findViewById(R.id.iv_step_one);
        mPayingUploadIv = (ImageView) findViewById(R.id.iv_step_two);
        mPayingResultIv = (ImageView) findViewById(R.id.iv_step_three);
        mPayingUploadTimeTv = (TextView) findViewById(R.id.tv_paying_upload_time);
        mUploadDataTip2 = (TextView) findViewById(R.id.tv_upload_data_tip2);
        mUploadDataTip3 = (TextView) findViewById(R.id.tv_upload_data_tip3);
        mPayingResultTimeTv = (TextView) findViewById(R.id.tv_paying_result_time);

        TitleBar PayTitleProgress = (TitleBar) findViewById(R.id.titlebar);
        PayTitleProgress.setTitle(R.string.payment_status);
        PayTitleProgress.hideBackView();
        mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_img);

        mUploadTimer.start();

    }

    /**
     * Builds the result page for a service (non-payment) trade from the JSON passed on by
     * onTradingResponse. A status of 1 means success; any other value, or a missing status
     * (default 0), gives the failure icon and a text built from remark and errorCode.
     */
    private void onHandleServiceTrading(JSONObject result) {
        String desc;
        int status = result.optInt("status", 0);
        String appCode = result.optString("appCode");
        String errorDesc = result.optString("remark");
        String errorCode = result.optString("errorCode");
        Log.INSTANCE.debug(status + "," + errorDesc);

        String title = getString(R.string.pay_result);
        int roundRes = R.drawable.bg_document_ok;
        // App code 1001001 is treated as a balance query: the title changes, and on success the
        // text shows the balance.
        if (TextUtils.equals(appCode, "1001001")) {
            title = getString(R.string.balance_query);
            if (status == 1) {
                String balanceStr = result.optString("money");
                // The "money" field is given in fen and converted to yuan for display.
                String balance = StringUtil.toYuanByFen(balanceStr);
                desc = getString(R.string.balance_query_result, balance);
            } else {
                desc = getString(R.string.result_code, errorDesc, errorCode);
                roundRes = R.drawable.bg_material_faild;
            }

        } else {
            if (status == 1) {
                desc = errorDesc;
            } else {
                desc = getString(R.string.result_code, errorDesc, errorCode);
                roundRes = R.drawable.bg_material_faild;
            }
        }
        // Opens the result page and closes this screen. It is reached one second after
        // onTradingResponse, through the delayed message.
        NormalResultActivity.startActivity(title, desc, roundRes, getActivity(), appCode);
        finish();
    }

    /**
     * Phase 0: step one is done, and steps two and three are hidden. The upload countdown label is
     * hidden as well.
     */
    private void onPayingConnectionConnected() {
        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_1);
        mPayingConnectionIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingUploadIv.setVisibility(View.INVISIBLE);
        mPayingResultIv.setVisibility(View.INVISIBLE);
        mPayingUploadTimeTv.setVisibility(View.GONE);
    }

    /**
     * Step one shows a failure icon. This runs through the handler after onNetError; the failure
     * page is opened directly from that callback.
     */
    private void onPayingConnectionError() {
        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_1);
        mPayingConnectionIv.setImageResource(R.drawable.ic_failture_transparent);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingUploadIv.setVisibility(View.INVISIBLE);
        mPayingResultIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Reversing display: steps one and two are done, and step three shows the spinning waiting
     * icon. The step-two spinner has to be cleared first, because step three uses the same
     * Animation object.
     */
    private void onReversing() {
        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_2);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingConnectionIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingUploadIv.setVisibility(View.VISIBLE);

        // setAnimation(null) detaches the animation so that later getAnimation() checks on this
        // view return null.
        if (mPayingUploadIv.getAnimation() != null) {
            mPayingUploadIv.getAnimation().cancel();
            mPayingUploadIv.setAnimation(null);
        }

        mPayingUploadIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingResultIv.setImageResource(R.drawable.ic_waiting);
        if (mPayingResultIv.getAnimation() == null) {
            mPayingResultIv.startAnimation(mRotateAnim);
        }
    }

    /**
     * Step three shows failure after onTradingFail. Only the step-three animation is cancelled
     * here; step two is given the done icon without its animation being cleared.
     */
    private void onTradingResultFailed() {

        if (mPayingResultIv.getAnimation() != null) {
            mPayingResultIv.getAnimation().cancel();
        }

        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_3);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingConnectionIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingUploadIv.setVisibility(View.VISIBLE);
        mPayingUploadIv.setImageResource(R.drawable.ic_ok_transparent);

        mPayingResultIv.setVisibility(View.VISIBLE);
        mPayingResultIv.setImageResource(R.drawable.ic_failture_transparent);
    }

    /**
     * Shows all three steps done. It stops the current countdown so that no phase change or
     * timeout fires after success.
     */
    private void onTradingResultSuccess() {
        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_3);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingConnectionIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingUploadIv.setVisibility(View.VISIBLE);
        mPayingUploadIv.setImageResource(R.drawable.ic_ok_transparent);

        if (mPayingUploadIv.getAnimation() != null) {
            mPayingUploadIv.getAnimation().cancel();
            mPayingUploadIv.setAnimation(null);
        }
        mPayingResultIv.setVisibility(View.VISIBLE);
        mPayingResultIv.setImageResource(R.drawable.ic_ok_transparent);
        // Here mUploadTimer can still be the first countdown, so cancelling it prevents the switch
        // to the reversing phase.
        mUploadTimer.cancel();

    }

    /**
     * Phase 1: step two shows the waiting icon and starts spinning. Because the first countdown
     * calls this on every tick from 106 down to 91 seconds, the getAnimation() check keeps the
     * spinner from being restarted.
     */
    private void onUpLoadTradingData() {
        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_2);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingConnectionIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingUploadIv.setVisibility(View.VISIBLE);
        mPayingUploadIv.setImageResource(R.drawable.ic_waiting);

        // getAnimation() is null until this first start; later calls skip restarting so the
        // rotation stays smooth.
        if (mPayingUploadIv.getAnimation() == null) {
            mPayingUploadIv.startAnimation(mRotateAnim);
        }

        mPayingResultIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Step two shows failure when the trade result is unknown; step three stays hidden.
     */
    private void onUpLoadTradingDataFailed() {
        mPayingProgressBarIv.setImageResource(R.drawable.paying_process_2);
        mPayingConnectionIv.setVisibility(View.VISIBLE);
        mPayingConnectionIv.setImageResource(R.drawable.ic_ok_transparent);
        mPayingUploadIv.setVisibility(View.VISIBLE);
        mPayingUploadIv.setImageResource(R.drawable.ic_failture_transparent);

        mPayingResultIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Records the phase and applies its display. Phases 0 to 2 are repeated on each timer tick,
     * but phase 3 replaces the timer, so it runs only once per countdown.
     */
    private void refreshUi(int payStatus) {
        mPayStatus = payStatus;
        switch (payStatus) {
            case PAY_STATUS_INITIAL:
                onPayingConnectionConnected();
                Log.INSTANCE.debug("建立连接");
                break;

            case PAY_STATUS_UPLOADING:
                onUpLoadTradingData();
                Log.INSTANCE.debug("加密资料上传中");
                break;

            // Phase 2 shows how many seconds remain before reversing starts and shows the
            // slow-network tip.
            case PAY_STATUS_UPLOADING_TIP:
                mPayingUploadTimeTv.setVisibility(View.VISIBLE);

                // Example: with 65000 ms left, (65000 - 40000) / 1000 gives 25, so 25 seconds are
                // shown, counting down toward the reversing phase.
                mPayingUploadTimeTv.setText(getString(R.string.second_with_kuohao,
                        String.valueOf((mUploadTimer.getCurrentLeftTime() - 40000) / 1000)));
                mUploadDataTip2.setVisibility(View.VISIBLE);
                Log.INSTANCE.debug("网络状况不佳，请耐心等待");
                break;

            // Phase 3 stops the current countdown and starts a new 41-second one. From here on,
            // mUploadTimer refers to the reversing timer.
            case PAY_STATUS_REVERS:
                Log.INSTANCE.debug("冲正");
                mUploadDataTip3.setVisibility(View.VISIBLE);
                mPayingUploadTimeTv.setVisibility(View.GONE);
                mUploadTimer.cancel();
                onReversing();
                // Shows the seconds left on step three each second. When it ends without a result,
                // it opens the failure page with code 1075 and the timeout tip.
                mUploadTimer = new BaseCountDownTimer(REVERSE_TIME * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        // Skips the failure page when the screen is already closing, for example
                        // after a result has arrived and finish() has been called.
                        if (!PayingActivity.this.isFinishing()) {
                            startFailResultActivity(String.valueOf(1075), getString(R.string.paying_timeout_tip), null);
                        } else {
                            Log.INSTANCE.debug("is finished, dont start result");
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mPayingResultTimeTv.setVisibility(View.VISIBLE);
                        mPayingResultTimeTv.setText(getString(R.string.second_with_kuohao, String.valueOf(millisUntilFinished / 1000)));
                    }
                };
                mUploadTimer.start();
                break;

            default:
                break;
        }
    }

    /**
     * Publishes a CashboxEvent to the app's own components. The callers pass 1 for success, 2 for
     * failure, or the status taken from a service trade's JSON.
     */
    private void sendBroadCast(int result, JSONObject data) {

        CashboxEvent cashboxEvent = new CashboxEvent();
        cashboxEvent.setResult(result);
        cashboxEvent.setData(data);
        cashboxEvent.setPayFrom(mBox.getTradingParams().get("trade_pay_from"));
        Intent broadcastIntent = new Intent("com.torderel.minicashbox.PAYRESULT");
        // Setting the package limits delivery to receivers in this application.
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("result", cashboxEvent);
        sendBroadcast(broadcastIntent);

    }

    /**
     * Sends the outcome to the SDK caller over RxBus. Status 1 builds a success result with the
     * order and merchant trade numbers; any other status wraps the RequestError.
     */
    private void sendRxBusSDKResult(int status, String outTradeNo, String orderId, RequestError requestError) {
        SwipeCardHandler.SDKPayResult sdkPayResult;
        if (status == 1) {
            sdkPayResult = new SwipeCardHandler.SDKPayResult(status, orderId, outTradeNo);
        } else {
            sdkPayResult = new SwipeCardHandler.SDKPayResult(requestError);
        }
        Relay bus = RxBus.getBus();
        // The result is posted only when something is subscribed to the relay; with no observers
        // it is dropped.
        if (bus.hasObservers()) {
            bus.accept(sdkPayResult);
        }

    }


    /**
     * 失败结果页
     */
    private void startFailResultActivity(String errorCode, String description, NormalTradingCallbackResponse response) {

        // Only the first failure or timeout passes this point. The flag is set before any other
        // work, so the early return below also blocks later attempts.
        if (mIsStartResult) {
            return;
        }
        mIsStartResult = true;
        Log.INSTANCE.debug(getString(R.string.failed_pay_reason_logger, errorCode, description));
        dismissProgressDialog();
        String tip = description;

        if (mUploadTimer != null) {
            mUploadTimer.cancel();
        }

        Map<String, String> tradingParams = mBox.getTradingParams();

        // When there are no trading parameters, the method returns here without navigating or
        // finishing, and the screen stays open.
        if (tradingParams == null) {
            return;
        }

        String tradePayFrom = tradingParams.get("trade_pay_from");
        String callbackUrl = tradingParams.get("callbackUrl");

        boolean isPaySdk = TextUtils.equals(tradePayFrom, "pay_sdk");

        TradingData tradingData = mBox.getTradingData();

        // A payment-SDK trade with a callback URL (a valid URL or "1") reports the failure to its
        // caller and resets the trading data. Every other trade opens the failure page with the
        // amount, trade type, insurance amount and coupon.
        if (isPaySdk && (StringUtil.checkURL(callbackUrl) || TextUtils.equals("1", callbackUrl))) {
            JSONObject result = new JSONObject();
            String outTradeNo = tradingParams.get("outTradeNo");
            String orderNo = tradingParams.get("orderNo");
            try {
                result.put("callbackUrl", callbackUrl);
                result.put("outTradeNo", outTradeNo);
                result.put("orderNo", orderNo);
                result.put("errorDesc", tip);
                result.put("errorCode", errorCode);
            } catch (JSONException e) {
                Log.INSTANCE.debug(e.getMessage());
            }

            // Status 2 marks failure for both the broadcast and the RxBus result.
            sendBroadCast(2, result);
            //发送消息给SDK
            sendRxBusSDKResult(2, outTradeNo, orderNo, new RequestError(errorCode, description));

            // Clears the trade so that a later SDK request starts from a fresh state.
            tradingData.resetTrading();
        } else {
            // The amount defaults to "0" when the parameter is absent.
            PayFailedActivity.navigate(this, tip, errorCode, tradingParams.containsKey("amount")
                            ? tradingParams.get("amount") : "0", response, tradingParams.get("tradeType")
                    , tradingData.getInsuranceMoney(), tradingParams.get("mchtCouponId"), tradingParams.get("trade_discount_name"));
        }
        // Runs for both branches: this screen and the earlier payment pages are closed behind the
        // next page.
        finish();
        mApp.finishActivitys(PayV2Activity.class, SwipeTradeActivity.class, SignatureActivity.class, PayingActivity.class);
    }

    /**
     * 普通/纯签/刷卡类SDK交易传入recipts数据
     *
     * @param result   交易成功返回消息
     * @param response
     */
    public void nativeSuccess(JSONObject result, boolean showSignOrder, NormalTradingCallbackResponse response) {

        // Builds the success page from the result JSON, the trading data and the server response.
        // The response is dereferenced for the points fields, so it must be non-null on this path.
        Receipts receipts = setReceipts(result, response);
        receipts.setShowSignOrder(showSignOrder);

        Intent intent = new Intent(this, TradeSuccessActivity.class);
        intent.putExtra("trade_amount", receipts.getAmount());
        intent.putExtra("trade_receipts", receipts);
        TradingData tradingData = mBox.getTradingData();
        intent.putExtra("signatureBitmap", tradingData.getSignatureImg());
        intent.putExtra("trade_type", tradingData.getTradeType());
        // Points amount, button label and link for the success page.
        intent.putExtra("key_score", response.getIntegral());
        intent.putExtra("key_score_title", response.getIntegralButtonName());
        intent.putExtra("key_score_link_url", response.getIntegralSkipUrl());
        intent.putExtra("insurance_money", tradingData.getInsuranceMoney());
        setTradeResult(intent, result);
        startActivity(intent);
    }

    /**
     * Takes the current box from the cashbox context and starts trading with mTradingCallBack. All
     * progress and results reach this screen through that callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paying);
        mBox = mCashBoxContext.getCurrentBox();
        initView();
        // With no box, trading never starts; the countdown still runs and ends on the timeout
        // failure page.
        if (mBox != null) {
            mBox.trading(mTradingCallBack);
        }
    }


    /**
     * Cancels whichever countdown is current so that its callbacks do not touch views or open
     * pages after the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUploadTimer != null) {
            mUploadTimer.cancel();
        }
    }


    @Override
    public void onLocalReceiveForActivity(@NonNull String action) {
        super.onLocalReceiveForActivity(action);
        if ("action_close_pay_page".equalsIgnoreCase(action)) {
            finish();
        }
    }

    /**
     * Pairs with onResume; box state events are received only while the screen is in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
    }

    /**
     * Re-registers the box listener and resets the display to phase 0 on each resume; the next
     * countdown tick then applies the phase for the time left.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBox != null) {
            mBox.registerBoxStateListener(mBoxStateListener);
        }
        // Sets mPayStatus to phase 0. When the reversing countdown is running, this does not stop
        // it, because the first timer has already been cancelled.
        refreshUi(PAY_STATUS_INITIAL);

    }

    @Override
    public List<String> registerLocalBroadcastActionList() {
        List<String> actionList = new ArrayList<>();
        actionList.add("action_close_pay_page");
        return actionList;
    }

    /**
     * Copies the receipt fields from the trade result JSON and the trading parameters. The card
     * number is taken from the response only when one is given.
     */
    public Receipts setReceipts(JSONObject data, NormalTradingCallbackResponse response) {
        Receipts reciptsView = new Receipts();
        Map<String, String> paramsMap = mBox.getTradingParams();
        String tradeType = paramsMap.get("tradeType");
        String bankCode = paramsMap.get("bankCode");
        // 交易类型为 3 或 4 时转账类型为 3，其余为 1
        if (TextUtils.equals(tradeType, "3")
                || TextUtils.equals(tradeType, "4")) {
            // Example: tradeType "4" gives transfer type 3, and tradeType "2" gives 1.
            reciptsView.setTransferType(Integer.parseInt("3"));
        } else {
            reciptsView.setTransferType(Integer.parseInt("1"));
        }
        reciptsView.setRemark(data.optString("promotionRemark"));
        reciptsView.setMerchantName(data.optString("merchantName"));
        reciptsView.setTradeNo(data.optString("tradeNo"));
        reciptsView.setMerchantNo(data.optString("merchantNo"));
        reciptsView.setTerminalId(data.optString("terminalNo"));
        if (response != null) {
            reciptsView.setCardNo(response.decryptCardNo());
        }
        reciptsView.setBatchNo(data.optString("batchNo"));
        reciptsView.setVoucherNo(data.optString("voucherNo"));
        reciptsView.setAuthNo(data.optString("authNo"));
        reciptsView.setOperatorNo(data.optString("operatorNo"));
        reciptsView.setTradeTime(data.optString("tradeTime"));
        reciptsView.setIssuer(data.optString("issuer"));
        // optString returns an empty string for a missing key rather than throwing, so a missing
        // amount becomes "" instead of staying "0".
        String amount = "0";
        try {
            amount = data.optString("amount");
        } catch (Exception e) {
            Log.INSTANCE.debug(e.getMessage());
        }
        reciptsView.setAmount(amount);
        reciptsView.setAcquirer(data.optString("acquirer"));
        // The receipt's trade type is always set to 2, whatever tradeType the parameters hold.
        reciptsView.setTradeType(2);
        reciptsView.setTransferTypeName(data.optString("transTypeName"));
        reciptsView.setCouponName(paramsMap.get("trade_discount_name"));
        reciptsView.setCouponId(paramsMap.get("mchtCouponId"));
        reciptsView.setBankCode(bankCode);
        return reciptsView;
    }

    /**
     * 设置交易成功页面的交易结果信息（时间-结算方式-预计到账）
     *
     * @param intent    交易成功页的Intent
     * @param reqParams 交易结果相关数据
     */
    public void setTradeResult(Intent intent, JSONObject reqParams) {
        // Copies the trade time, settlement mode and expected arrival text from the nested
        // "tradeResultInfo" object. When that object is missing, the intent gets none of these
        // extras.
        JSONObject object = reqParams.optJSONObject("tradeResultInfo");
        if (object == null) {
            return;
        }

        intent.putExtra("trade_time", object.optString("tradeTime"));
        intent.putExtra("trade_settle_model", object.optString("stlmMode"));
        intent.putExtra("trade_arrival_time", object.optString("estimatedStlmDesc"));
    }

    /**
     * Controls the exception panel that is already in the activity's layout. Its fields are views
     * looked up in the activity, not children of this RelativeLayout, and show and dismiss only
     * change that panel's visibility.
     */
    public class OtherSituationLayout extends RelativeLayout {

        private final Button mLeftBtn;
        private TextView mTitleTv;
        private final View mRootLayout;
        private final Button mRightBtn;
        private TextView mContentTv;

        public OtherSituationLayout(Context context) {
            super(PayingActivity.this);
            // The views are looked up in the activity's content view, so this must be built after
            // setContentView in onCreate.
            mRootLayout = PayingActivity.this.findViewById(R.id.rl_paying_exception);
            mTitleTv = (TextView) PayingActivity.this.findViewById(R.id.tv_trading_exception);
            mContentTv = (TextView) PayingActivity.this.findViewById(R.id.tv_trading_exception_msg);
            mLeftBtn = (Button) PayingActivity.this.findViewById(R.id.btn_cancel_trading);
            mRightBtn = (Button) PayingActivity.this.findViewById(R.id.btn_change_other_card);
        }

        public void dismiss() {
            mRootLayout.setVisibility(View.GONE);
        }

        public boolean isShowing() {
            return this.mRootLayout.getVisibility() == View.VISIBLE;
        }

        public void setLeftBtn(int resId, OnClickListener oc) {
            mLeftBtn.setText(resId);
            mLeftBtn.setOnClickListener(oc);
        }

        public void setMessage(int cardPasswordError) {
            mContentTv.setText(cardPasswordError);
        }

        public void setRightBtn(int changeOtherCard, OnClickListener oc) {
            mRightBtn.setText(changeOtherCard);
            mRightBtn.setOnClickListener(oc);
        }

        public void setTitle(int tradingException) {
            mTitleTv.setText(tradingException);
        }

        public void show() {
            mRootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the box's trading events. UI step changes are posted through mHandler, while page
     * navigation and reports are called directly from each callback.
     */
    private TradingStateCallBack mTradingCallBack = new TradingStateCallBack() {
        @Override
        public void onNetError() {
            // Marks step one as failed, then opens the failure page with code 8006 and the HTTP
            // error message.
            mHandler.sendEmptyMessage(PAYING_CONNECTION_ERROR);

            String msg = getString(R.string.error_http_exception);
            startFailResultActivity(String.valueOf(8006), msg, null);
        }

        @Override
        public void onTradingFail(String errorCode, String errorDesc, NormalTradingCallbackResponse response) {

            // Shows step three as failed and opens the failure page. The desc falls back to a
            // default message when errorDesc fails StringUtil.checkString. The failure page is
            // opened before the crash reports below are sent.
            mHandler.sendEmptyMessage(PAYING_RESULT_FAILED);
            String tip = StringUtil.checkString(errorDesc) ? errorDesc : getString(R.string.faild_payment_default_msg);
            Log.INSTANCE.debug("errorcode = " + errorCode + "; errorDesc = " + errorDesc + " msg:" + tip);
            startFailResultActivity(errorCode, tip, response);
            try {
                // For the working-key error, the cached W_K entry is removed, so the next trade
                // does not reuse it.
                if (TextUtils.equals("box-53010", errorCode)) {
                    ACache cache = ACache.get(getActivity());
                    String w_k = cache.getAsString("W_K");
                    cache.remove("W_K");
                    // only the key's length is reported, never the key itself
                    CrashReport.putUserData(getActivity(), "MiniCashBoxLog_buglyTag",
                            "WK:" + (w_k == null ? "null" : "length=" + w_k.length()));
                    CrashReport.postCatchedException(new IllegalArgumentException("wk is error"));
                }
                if (TextUtils.equals("box-53612", errorCode)) {// orderNo is empty
                    ACache cache = ACache.get(getActivity());
                    String orderNo = cache.getAsString("ORDER_NO_INFO");
                    CrashReport.putUserData(getActivity(), "MiniCashBoxLog_buglyTag", "OrderNo:" + orderNo);
                    CrashReport.postCatchedException(new IllegalArgumentException("order number is empty"));
                }
                if (TextUtils.equals("box-53056", errorCode) || TextUtils.equals("box-1H007", errorCode)) {// trackData is empty
                    CrashReport.putUserData(getActivity(), "MiniCashBoxLog_buglyTag", "errorCode:" + errorCode);
                    CrashReport.postCatchedException(new IllegalArgumentException("track is empty"));
                }
                if (TextUtils.equals("box-10099", errorCode)) {// track is error
                    CrashReport.putUserData(getActivity(), "MiniCashBoxLog_buglyTag", "errorCode:" + errorCode);
                    CrashReport.postCatchedException(new IllegalArgumentException("track is error"));
                }
                // Runs for every failure code, so the cached order number is cleared after each
                // failed trade, whether or not it was reported.
                ACache cache = ACache.get(getActivity());
                cache.remove("ORDER_NO_INFO");
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        @Override
        public void onReverse(int errorCode) {

        }

        @Override
        public void onTradingResultUnknow(String errorCode, String errorDesc) {
            // An unknown result shows step two as failed. A missing description falls back to the
            // default exception message.
            mHandler.sendEmptyMessage(PAYING_UPLOAD_FAILED);
            String desc = TextUtils.isEmpty(errorDesc) ? getString(R.string.records_status_exception_default_msg) : errorDesc;
            startFailResultActivity(errorCode, desc, null);
        }

        // Handles the success UI and navigation first, so that any callbackUrl and outTradeNo
        // fields added in handleTradingSuc are included in the broadcast. The SDK caller is then
        // notified with status 1.
        @Override
        public void onTradingSuccess(JSONObject result, NormalTradingCallbackResponse response) {
            Log.INSTANCE.debug("交易成功");
            handleTradingSuc(result, response);
            sendBroadCast(1, result);
            String outTradeNo = result.optString("outTradeNo");
            // The order id is "orderNo" when present, and otherwise falls back to "tradeNo".
            String orderId = result.optString("orderNo", result.optString("tradeNo"));
            sendRxBusSDKResult(1, outTradeNo, orderId, null);
        }

        // Returns false for normal payment trades, leaving them to the other callbacks. Any other
        // source (a service trade) is handled here, and true is returned.
        @Override
        public boolean onTradingResponse(JSONObject tradingDesc) {
            boolean isNeedResponse = TradingData.isNormalTrading(mBox.getTradingData().getTradePayFromSource());
            if (!isNeedResponse) {
                try {
                    tradingDesc.putOpt("appCode", mBox.getTradingParams().get("appCode"));
                } catch (JSONException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }

                // Closes the payment and swipe pages, and marks the result step done right away.
                mApp.finishActivitys(PayV2Activity.class, SwipeTradeActivity.class);
                mHandler.sendEmptyMessage(PAYING_RESULT_SUCC);
                // The one-second delay lets the completed progress display show before
                // onHandleServiceTrading opens the result page and closes this screen.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(PAYING_RESULT_WITH_JSON, tradingDesc), 1000);
                sendBroadCast(tradingDesc.optInt("status"), tradingDesc);

                // The broadcast is sent with the service trade's own status, using the JSON that
                // now includes appCode.
                return true;
            }
            return false;
        }
    };
}
