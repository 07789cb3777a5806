/*
 * Runs one card payment on the connected cash box. onCreate fetches the current box, and initData
 * reads the settle and discount extras and picks an IPayType strategy: NfcTouchPayType for NFC
 * touch, BasicPayType for everything else. The strategy starts trading on the box. Box state
 * callbacks then drive the screen through its steps: the swipe fragment, then the password
 * fragment with a limit check, and finally SignatureActivity or PayingActivity. Dialog work is
 * routed through mHandler. The order of calls matters: isBoxFinishConnectAndRegister must set mBox
 * before initData and mPayType.init run, and most later methods assume mBox is non-null.
 */
package com.torderel.minicashbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.business.s0trading.LimitIntercept;
import com.torderel.minicashbox.http.BasePartnerDiscountCallback;
import com.torderel.minicashbox.http.model.CheckAmount;
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoConfig;
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoResponse;
import com.torderel.minicashbox.model.PaySettle;
import com.torderel.minicashbox.model.Transcation;
import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.contract.location.AmapLocationContract;
import com.torderel.minicashbox.mvp.contract.pay.PayContract;
import com.torderel.minicashbox.ui.CustomDialog;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.torderel.minicashbox.ui.TextAnimDialog;
import com.torderel.minicashbox.ui.fragment.SwipeCardFragment;
import com.torderel.minicashbox.ui.fragment.TypePasswordFragment;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.AuthDialogUtil;
import com.torderel.minicashbox.utils.Preferences;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.minicashbox.viewmodels.CountlyViewModel;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.model.ClientLocation;
import com.torderel.openplatform.model.TradingData;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Implements the location and pay view contracts; setPresenter routes the injected presenters into
 * mLocationPresenter and mPayPresenter.
 */
public class SwipeTradeActivity extends Hilt_SwipeTradeActivity implements AmapLocationContract.View, PayContract.View {

    /**
     * Intent extra read in initData with a default of true, so a caller that omits it gets the
     * old-device NFC behaviour.
     */
    public static final String KEY_NFC_IS_OLD_DEVICES = "KEY_NFC_IS_OLD_DEVICES";

    /**
     * Used as the request code in tradeDone, but onActivityResult switches on resultCode, so a
     * child screen must set its result to BACK to return to this screen.
     */
    public static final int BACK = 0X105;
    /**
     * A child screen that sets this result code makes this activity finish.
     */
    public static final int RESULT_CODE_RETURN_PAY = 0X106;

    /**
     * Handler message codes are this base plus an offset; only their equality inside mHandler
     * matters.
     */
    private final static int BASE_HANDLE_NUM = 0xfb;
    private final static int DISMISS_DIALOG = BASE_HANDLE_NUM + 2;
    private final static int SHOW_DIALOG_PRE = BASE_HANDLE_NUM + 3;
    private final static int DISMISS_DIALOG_PRE = BASE_HANDLE_NUM + 4;
    private final static int SWIPE_CARD_FIAL = BASE_HANDLE_NUM + 5;
    private final static int RESWIPE_CARD = BASE_HANDLE_NUM + 6;
    private final static int FINISH_ACTIVITY = BASE_HANDLE_NUM + 7;
    private final static int GET_55DOMAIN = BASE_HANDLE_NUM + 8;

    private static final int RESULT_CODE_LOCATION_REQUEST_SUCCESS = 0;
    /**
     * Becomes true when a swipe retry is scheduled and is cleared after the retry runs, so
     * repeated swipe failures queue at most one pending retry.
     */
    private AtomicBoolean mReSwipeCardFlag = new AtomicBoolean(false);

    @BindView(R.id.layout_trade_amount)
    RelativeLayout mAmountLayout;
    @BindView(R.id.tv_money_integer)
    TextView mAmountIntegerTv;
    @BindView(R.id.tv_money_decimal)
    TextView mAmountDecimalTv;
    @BindView(R.id.tv_settle_type)
    TextView mSettleTypeText;
    @BindView(R.id.tv_time_arrival)
    TextView mTimeArrivalText;
    @BindView(R.id.layout_settle_type)
    RelativeLayout mSettleTypeLayout;

    @BindView(R.id.layout_time_arrival)
    RelativeLayout mTimeArrivalLayout;

    @BindView(R.id.layout_discount)
    RelativeLayout mDiscountLayout;
    @BindView(R.id.tv_discount)
    TextView mDiscountText;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    /**
     * Amount in fen, taken from the trading data in setTradeStatus. A successful discount lowers
     * the box amount but not this field, so a BACK result writes this original amount back.
     */
    private String mPayMoney;
    @BindView(R.id.img_fl)
    FrameLayout mImgFl;

    @BindView(R.id.tv_bank_card_no)
    TextView mCardNoText;
    @BindView(R.id.layout_trade_cardNo)
    RelativeLayout mCardNoLayout;

    private ProgressDialog mCancelProgressDialog;
    private TextAnimDialog mAnimDialogBox;

    private SwipeCardFragment mSwipeCardFragment;
    private TypePasswordFragment mTypePasswordFragment;

    private AuthDialogUtil mAuthDialogUtil;

    /**
     * Set only by isBoxFinishConnectAndRegister; everything after onCreate's check assumes it is
     * non-null.
     */
    private ICashBox mBox;
    private String mSettleType;
    private String mDiscountId;

    private String mSettleName, mDiscountName, mTimeArrival;

    private Transcation.TYPE mTranscationType;

    /**
     * In the NFC flow this flag decides three things: whether the password fragment is shown,
     * which value inputPassword passes to the box, and whether a signature is required.
     */
    private boolean mIsNfcForOldDevice;

    private IPayType mPayType;

    private AmapLocationContract.Presenter mLocationPresenter;
    private PayContract.Presenter mPayPresenter;
    /**
     * Recreated by each startTrade call and set when a track is obtained or when a non-IC card
     * reaches the password step; it is read only for logging.
     */
    private AtomicBoolean mIsGetTrack;

    /**
     * Assigned only when a limit check is actually requested, so finish disposes an interceptor
     * only in that case.
     */
    private String mOrderNo;

    private CountlyViewModel countlyViewModel;

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity; box callbacks post here to run dialog work on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears any open dialog before showing the failure box, so that only one dialog
                // is on screen.
                case SWIPE_CARD_FIAL:
                    dismissDialog();
                    mAuthDialogUtil.showAuthboxDialog(SwipeTradeActivity.this, R.drawable.toastbox_failure,
                            R.string.toastbox_failure);
                    break;

                case SHOW_DIALOG_PRE:
                    dismissDialog();
                    break;

                case GET_55DOMAIN:
                    showAnimDialog();
                    break;

                case DISMISS_DIALOG_PRE:
                    dismissDialog();
                    break;
                case DISMISS_DIALOG:
                    dismissDialog();
                    break;
                // Runs 1000 ms after cancelSwip, resetting the box and closing the screen.
                case FINISH_ACTIVITY:
                    cancelTranWithoutDialog();
                    break;
                // Retries the swipe only while the screen is still alive, then clears the flag so
                // that a later failure can schedule another retry.
                case RESWIPE_CARD:
                    if (!isFinishing()) {
                        swipeCard();
                        mReSwipeCardFlag.set(false);
                    } else {
                        Log.INSTANCE.debug("isFinish don't to swipe card");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows a cancellable "cancelling" progress dialog and delays the real teardown by one second
     * via FINISH_ACTIVITY.
     */
    private void cancelSwip() {
        mCancelProgressDialog = AlertUtil.buildProgressDialog(mContext, getString(R.string.is_cancel_trading), true);
        mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, 1000);
    }

    /**
     * Resets the box's terminal and trading state when a box exists, closes every dialog, then
     * finishes; used by every abort path in the box listener.
     */
    private void cancelTranWithoutDialog() {
        if (mBox != null) {
            mBox.resetTerminal();
            mBox.resetTrading();
        }
        dismissDialog();
        this.finish();
    }

    /**
     * Asks for location only when the shared ClientLocation lacks either coordinate; the
     * permission dispatcher handles the permission check before requesting location.
     */
    private void checkLocationParams() {
        CashBoxContext context = CashBoxContext.getsInstance();
        ClientLocation clientLocation = context.mClientLocation;
        if (clientLocation.getLatitude() == null || clientLocation.getLongitude() == null) {
            SwipeTradeActivityPermissionsDispatcher.requestLocationWithPermissionCheck(this);
        }
    }

    /**
     * Each of the three dialogs is null-checked independently. Any exception during dismissal is
     * logged and swallowed, so teardown paths such as onDestroy keep going.
     */
    private void dismissDialog() {
        try {
            if (mAuthDialogUtil != null) {
                mAuthDialogUtil.dismissAuthboxDialog();
            }
            if (mAnimDialogBox != null && mAnimDialogBox.isShowing()) {
                mAnimDialogBox.dismiss();
            }
            if (mCancelProgressDialog != null) {
                mCancelProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /**
     * Chooses between requesting and cancelling the limit check for this order. Payments whose
     * source is "pay_sdk" always cancel. Settle type "TREAL" or "TONE" on a non-IC card sends the
     * check with the amount, device, card, track and coordinates, using an empty string for a
     * missing coordinate. Example: "TONE" with a magnetic card requests the check, while "TONE"
     * with an IC card cancels it.
     */
    private void requestLimitCheck() {

        TradingData tradingData = mBox.getTradingData();
        // With no trading data there is no order number to check or cancel, so nothing is done.
        if (tradingData == null) {
            return;
        }
        if (TextUtils.equals("pay_sdk", tradingData.getTradePayFromSource())) {
            LimitIntercept.getLimitIntercepter(tradingData.getOrderNo()).cancelCheck();
            return;
        }

        boolean isHandlingTone = TextUtils.equals("TREAL", mSettleType);
        boolean isRealTimeTone = TextUtils.equals("TONE", mSettleType);
        boolean isNeedHandleLimitTone = isHandlingTone || isRealTimeTone;
        if (isNeedHandleLimitTone && !tradingData.isICCardTrading()) {
            CashBoxContext context = CashBoxContext.getsInstance();
            Double latitude = context.mClientLocation.getLatitude();
            String lat = latitude == null ? "" : String.valueOf(latitude);
            Double longitude = context.mClientLocation.getLongitude();
            String lon = longitude == null ? "" : String.valueOf(longitude);
            // Stored so that finish can dispose this interceptor later.
            mOrderNo = tradingData.getOrderNo();
            String amount = tradingData.getAmount();
            String deviceSn = tradingData.getPublicIndexNo();
            String udid = tradingData.getTradeDeviceUdid();
            String bankCardNo = tradingData.getBankCardNo();
            String track = tradingData.getTrack();
            LimitIntercept.getLimitIntercepter(mOrderNo).requestCheck(amount, deviceSn, lon, lat, udid, bankCardNo,
                    track, mSettleType);
        } else {
            LimitIntercept.getLimitIntercepter(tradingData.getOrderNo()).cancelCheck();
            Log.INSTANCE.info("不需要进行四要素/拍卡校验");
        }
    }

    /**
     * Shows the animation only when it exists, is hidden and the activity is not finishing,
     * because showing a dialog on a dying window can throw; any exception is logged.
     */
    private void showAnimDialog() {
        try {
            if (mAnimDialogBox != null && !mAnimDialogBox.isShowing() && !isFinishing()) {
                mAnimDialogBox.show();
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /**
     * Does nothing unless the box is present and registered; otherwise the swipe waits for
     * BOX_REGISTGERED, which schedules a retry.
     */
    private void swipeCard() {
        if (mBox != null && mBox.isRegisted()) {
            BuglyLog.i("MiniCashBoxLog_buglyTag", "swipeCard");
            mBox.startTrading();
        }
    }

    /**
     * Closes the password keyboard and attaches the settle type and coupon id to the trading data,
     * either of which may be null. It then opens the signature screen or the paying screen, whose
     * BACK result comes back to onActivityResult.
     */
    private void tradeDone(boolean needSign) {
        if (mTypePasswordFragment != null) {
            mTypePasswordFragment.dismissPasswordWindow();
        }
        Map<String, String> params = new HashMap<>();
        params.put("settleType", mSettleType);
        params.put("mchtCouponId", mDiscountId);
        mBox.attachTradingData(params);

        Intent intent;
        if (needSign) {
            intent = new Intent(this, SignatureActivity.class);
        } else {
            intent = new Intent(this, PayingActivity.class);
        }
        startActivityForResult(intent, BACK);
    }

    /**
     * Lets the superclass finish first, then releases the limit interceptor for mOrderNo, but only
     * if a check was requested and the order number was stored.
     */
    @Override
    public void finish() {
        super.finish();
        if (StringUtil.checkString(mOrderNo)) {
            LimitIntercept.getLimitIntercepter(mOrderNo).dispose();
        }
    }

    /**
     * Requires mBox to be set. Reads the intent extras, chooses the pay strategy, stores the
     * display names in preferences, builds both fragments, registers the box listener, shows the
     * swipe fragment and renders the amount rows.
     */
    public void initData() {
        Intent intent = getIntent();
        mSettleType = intent.getStringExtra("settle_type_key");
        mDiscountId = intent.getStringExtra("mchtCouponId");
        mSettleName = intent.getStringExtra("settle_type_name");
        mDiscountName = intent.getStringExtra("trade_discount_name");
        mTimeArrival = intent.getStringExtra("trade_time_arrival");
        mIsNfcForOldDevice = intent.getBooleanExtra(KEY_NFC_IS_OLD_DEVICES, true);
        mTranscationType = (Transcation.TYPE) intent.getSerializableExtra("transcation_type");
        // A missing or non-NFC transaction type falls back to BasicPayType.
        if (Transcation.TYPE.NFC_TOUCH == mTranscationType) {
            mPayType = new NfcTouchPayType();
        } else {
            mPayType = new BasicPayType();
        }
        Context applicationContext = this.getApplicationContext();
        Preferences.putData(applicationContext, "settle_type_name", mSettleName);
        Preferences.putData(applicationContext, "trade_discount_name", mDiscountName);
        Preferences.putData(applicationContext, "trade_time_arrival", mTimeArrival);

        mSwipeCardFragment = SwipeCardFragment.newFragment(mTranscationType);
        mTypePasswordFragment = TypePasswordFragment.newFragment(mTranscationType);
        mTitleBar.setBackBtnClickListener(v -> onBackPressed());
        // Must be attached before the box can ask for a password, because the listener is what
        // forwards the typed password to the box.
        mTypePasswordFragment.setKeyboardListener(mPasswordFgListener);
        // Paired with the unregister call in onDestroy.
        mBox.registerBoxStateListener(mBoxStateListener);

        showSwipeCard();
        mCardNoLayout.setVisibility(View.GONE);
        setTradeStatus();
    }

    /**
     * Has the side effect of assigning mBox. A missing or disconnected box shows a toast and
     * returns false; a connected but unregistered box returns false without a toast.
     */
    public boolean isBoxFinishConnectAndRegister() {
        mBox = CashBoxApplication.getCashBoxContext().getCurrentBox();
        if (mBox == null || !mBox.isConnected()) {
            AlertUtil.showToast(getActivity(), R.string.box_havent_connect);
            return false;
        }
        return mBox.isRegisted();
    }

    /**
     * The BACK result restores the pre-discount amount. An IC card then restarts the swipe, and
     * any other card goes back to the password step; RESULT_CODE_RETURN_PAY closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case BACK:
                if (StringUtil.checkString(mPayMoney)) {
                    mBox.getTradingData().setAmount(mPayMoney);
                }
                if (mBox.getTradingData().isICCardTrading()) {
                    showSwipeCard();
                    startTrade();
                } else {
                    showTypePassword();
                }
                break;
            case RESULT_CODE_RETURN_PAY: //支付完成退回到刷卡页面
                Log.INSTANCE.info("SwipeTradeActivity 退回到刷卡页面");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Back does not close the screen at once; it goes through cancelSwip's delayed teardown so
     * that the box is reset first.
     */
    @Override
    public void onBackPressed() {
        dismissDialog();
        cancelSwip();
    }

    /**
     * Forwards clicks to the password fragment; valid only after initData has created that
     * fragment.
     */
    public void onButtonClick(View view) {
        mTypePasswordFragment.onButtonClick(view);
    }

    /**
     * The view model is obtained before the box check because the box listener uses it. If the box
     * is not ready the screen finishes without initialising; otherwise the strategy's init starts
     * the flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_swipe_trade);
        ButterKnife.bind(this);
        countlyViewModel = new ViewModelProvider(this).get(CountlyViewModel.class);
        if (!isBoxFinishConnectAndRegister()) {
            this.finish();
        } else {
            initData();
            mPayType.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
        // Cleared so that a stale amount is not restored after the screen is destroyed.
        mPayMoney = null;
        dismissDialog();
    }

    /**
     * Closes the screen when the broadcast registered in registerLocalBroadcastActionList arrives.
     */
    @Override
    public void onLocalReceiveForActivity(String action) {
        super.onLocalReceiveForActivity(action);
        if ("action_close_pay_page".equalsIgnoreCase(action)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which decides whether the location request
        // proceeds.
        SwipeTradeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public List<String> registerLocalBroadcastActionList() {
        List<String> actionList = new ArrayList<>();
        actionList.add("action_close_pay_page");
        return actionList;
    }

    /**
     * NfcTouchPayType.init uses mPayPresenter from onCreate, so the pay presenter must already be
     * injected by then.
     */
    @Override
    public Class[] registerPresenter() {
        return new Class[]{
                AmapLocationContract.Presenter.class,
                PayContract.Presenter.class
        };
    }

    public void requestLocation() {
        mLocationPresenter.requestLocation(this);
    }

    @Override
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        if (presenter instanceof AmapLocationContract.Presenter) {
            mLocationPresenter = (AmapLocationContract.Presenter) presenter;
        } else if (presenter instanceof PayContract.Presenter) {
            mPayPresenter = (PayContract.Presenter) presenter;
        }
    }

    /**
     * Copies the box amount into mPayMoney. An amount of exactly "0" hides the amount row.
     * Otherwise the yuan string is split at the dot: "12.34" shows "12" in the integer view and
     * "34" in the decimal view, and a string without a dot leaves both views unchanged. The
     * settle, discount and arrival rows each show only when their value is non-empty.
     */
    public void setTradeStatus() {
        mPayMoney = mBox.getTradingData().getAmount();
        if ("0".equalsIgnoreCase(mPayMoney)) {
            mAmountLayout.setVisibility(View.GONE);
        } else {
            mAmountLayout.setVisibility(View.VISIBLE);
            String amountYuan = StringUtil.toYuanByFen(String.valueOf(mPayMoney));
            if (amountYuan != null && amountYuan.contains(".")) {
                String[] amounts = amountYuan.split("\\.");
                mAmountIntegerTv.setText(getString(R.string.amount_integer_format, amounts[0]));
                mAmountDecimalTv.setText(getString(R.string.amount_decimal_format, amounts[1]));
            }
        }
        if (TextUtils.isEmpty(mSettleType)) {
            mSettleTypeLayout.setVisibility(View.GONE);
        } else {
            mSettleTypeLayout.setVisibility(View.VISIBLE);
            mSettleTypeText.setText(mSettleName);
        }
        if (TextUtils.isEmpty(mDiscountId)) {
            mDiscountLayout.setVisibility(View.GONE);
        } else {
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountText.setText(mDiscountName);
        }
        if (TextUtils.isEmpty(mTimeArrival)) {
            mTimeArrivalLayout.setVisibility(View.GONE);
        } else {
            mTimeArrivalLayout.setVisibility(View.VISIBLE);
            mTimeArrivalText.setText(mTimeArrival);
        }
    }

    /**
     * The view contracts require these callbacks; this screen takes no action on these results.
     */
    @Override
    public void showCityIsSupportNfcTouchResult(boolean result, String cityCode, String nfcPayDisableHint) {

    }

    @Override
    public void showLimitAmountAvailable(String available, String pos) {

    }

    @Override
    public void showLimitCheckAmount(CheckAmount checkAmount) {

    }

    @Override
    public void showLimitCheckFailed(String error, String errMsg) {

    }

    @Override
    public void showLocation(AMapLocation location, String provice) {

    }

    /**
     * The NFC strategy stores the response and starts trading; the basic strategy ignores it.
     */
    @Override
    public void showNfcNoPasswordAndSignInfo(NfcNoPasswordAndSignInfoResponse nfcNoPasswordAndSignInfoResponse) {
        mPayType.handleNfcNoPasswordAndSignInfo(nfcNoPasswordAndSignInfoResponse);
    }

    @Override
    public void showNfcNoPasswordAndSignInfoFailed(String error, String errMsg) {
        // Failure passes null, so the NFC flow still starts and falls back to the default tip
        // text.
        mPayType.handleNfcNoPasswordAndSignInfo(null);
    }

    @Override
    public void showRequestSettleInfo(PaySettle paySettle) {

    }

    @Override
    public void showRequestSettleInfoFailed(String code, String error) {

    }

    /**
     * Sets the strategy's title and puts the swipe fragment in the image container.
     * commitAllowingStateLoss avoids an exception when this runs after the state has been saved,
     * at the cost of possibly losing the change.
     */
    public void showSwipeCard() {
        mPayType.setSwipeCardTitle();
        FragmentTransaction imgBeginTransaction = this.getSupportFragmentManager()
                .beginTransaction();
        imgBeginTransaction.replace(R.id.img_fl,
                mSwipeCardFragment);
        imgBeginTransaction.commitAllowingStateLoss();
    }

    /**
     * BasicPayType always accepts the card; NfcTouchPayType requires an IC card of type 1,
     * otherwise it shows its retry dialog.
     */
    public void showTypePassword() {
        if (mPayType.checkSwipeCardIsValid()) {
            mPayType.chooseTypePasswordFragment();
        } else {
            mPayType.handleSwipeCardNotValid();
        }
    }

    /**
     * Resets the track flag, then posts to the decor view so that the dialogs are created and the
     * swipe starts only after the window is ready. Each call replaces the previous dialog
     * instances.
     */
    public void startTrade() {
        mIsGetTrack = new AtomicBoolean(false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.post(() -> {
            mAuthDialogUtil = new AuthDialogUtil();
            mAnimDialogBox = new TextAnimDialog(this);
            swipeCard();
        });
    }

    /**
     * Masks a raw card number with asterisks unless it already contains one; a null or empty
     * number hides the card row.
     */
    public void updateCardNoView() {
        String cardNo = mBox.getTradingParams().get("cardNo");
        if (cardNo != null && !cardNo.contains("*")) {
            cardNo = StringUtil.convertCNum2Asterisk(cardNo);
        }
        if (TextUtils.isEmpty(cardNo)) {
            mCardNoLayout.setVisibility(View.GONE);
        } else {
            mCardNoLayout.setVisibility(View.VISIBLE);
            mCardNoText.setText(cardNo);
        }
    }

    /**
     * Callbacks for a partner discount lookup. onFinish dismisses the dialog that onStart created,
     * so it relies on onStart running first.
     */
    BasePartnerDiscountCallback mDiscountCallback = new BasePartnerDiscountCallback() {

        ProgressDialog mProgressDialog;

        // Shows a zero discount, then lets the user either continue to the password step or reset
        // the box and close.
        @Override
        public void failed() {
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountText.setText(getString(R.string.kuaiquan_amount_tip, StringUtil.toYuanByFen(String.valueOf(0))));

            CustomDialog dialog = new CustomDialog(getActivity());
            dialog.setContent(R.string.not_find_preferential);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveButton(R.string.continue_pay, v -> {
                dialog.dismiss();
                showTypePassword();
            });
            dialog.setNegativeButton(R.string.cancel_pay, v -> {
                dialog.dismiss();
                mBox.resetTrading();
                mBox.resetTerminal();
                finish();
            });
            dialog.show();
        }

        @Override
        public void onFinish() {
            mProgressDialog.dismiss();
        }

        @Override
        public void onStart() {
            mProgressDialog = AlertUtil.buildProgressDialog(getActivity(), false);
        }

        // Subtracts the discount from the original amount and writes the result to the box only.
        // Example: mPayMoney "1000" with a discount of 200 sets the box amount to "800", while
        // mPayMoney stays "1000" for the BACK restore.
        @Override
        public void success(long discountAmount) {
            long amount = Long.parseLong(mPayMoney) - discountAmount;
            mBox.getTradingData().setAmount(String.valueOf(amount));
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountText.setText(getString(R.string.kuaiquan_amount_tip, "-" + StringUtil
                    .toYuanByFen(String.valueOf(discountAmount))));
            String[] amounts = StringUtil.toYuanByFen(String.valueOf(amount)).split("\\.");
            mAmountIntegerTv.setText(getString(R.string.amount_integer_format, amounts[0]));
            mAmountDecimalTv.setText(getString(R.string.amount_decimal_format, amounts[1]));
            showTypePassword();
        }
    };

    /**
     * Passes the password typed on the app keyboard to the box as trading data.
     */
    private TypePasswordFragment.OnKeyboardListener mPasswordFgListener = new TypePasswordFragment.OnKeyboardListener() {
        @Override
        public void onFinish(final String password) {
            //设置密码
            Map<String, String> params = new HashMap<>();
            params.put("password_plain_txt", password);
            mBox.attachTradingData(params);
        }
    };

    /**
     * Maps box states to screen steps, such as swipe, pre-trade, password and track, and to abort
     * paths; dialog changes go through mHandler.
     */
    private BoxStateListener mBoxStateListener = new BoxStateListener() {
        @Override
        public void onBoxStateChanged(final BoxState state, final JSONObject params) {
            switch (state) {
                // Reports the failure and shows the failure dialog. compareAndSet lets only the
                // first failure schedule a retry after one second until RESWIPE_CARD clears the
                // flag.
                case BOX_SWIPECARD_FAIL:
                    Log.INSTANCE.debug("刷卡失败了" + " ,flag:" + mReSwipeCardFlag.get());
                    countlyViewModel.swipeCard(false, getString(R.string.toastbox_failure));
                    mHandler.sendEmptyMessage(SWIPE_CARD_FIAL);
                    if (mReSwipeCardFlag.compareAndSet(false, true)) {
                        mHandler.sendEmptyMessageDelayed(RESWIPE_CARD, 1000);
                    }
                    break;
                // Pre-trade succeeded, so the screen moves to the password step and shows the
                // masked card number.
                case BOX_PRETRADE_SUCSUS:
                    showTypePassword();
                    Log.INSTANCE.debug("刷卡成功,请在pos中输入密码");
                    countlyViewModel.swipeCard(true, "");
                    updateCardNoView();
                    mHandler.sendEmptyMessage(DISMISS_DIALOG_PRE);
                    break;
                // Maps known result codes to specific toasts and anything else, including missing
                // params, to a generic message, then resets the box and closes.
                case BOX_PRETRADE_FAIL:
                    mHandler.sendEmptyMessage(DISMISS_DIALOG_PRE);
                    BaseActivity activity = getActivity();
                    if (params != null) {
                        String resultCode = params.optString("resultCode");
                        if (TextUtils.equals("412", resultCode)) {
                            AlertUtil.showToast(activity, R.string.login_timeout_tip);
                        } else if (TextUtils.equals("cashbox-101", resultCode)) {
                            AlertUtil.showToast(activity, R.string.amount_invalid);
                        } else if (TextUtils.equals("1003", resultCode)) {
                            AlertUtil.showToast(activity, R.string.pre_trade_failed_by_net);
                        } else {
                            AlertUtil.showToast(activity, getString(R.string.pre_trade_failed));
                        }
                    } else {
                        AlertUtil.showToast(activity, getString(R.string.pre_trade_failed));
                    }
                    cancelTranWithoutDialog();
                    break;
                case BOX_PRETRADING:
                    mHandler.sendEmptyMessage(SHOW_DIALOG_PRE);
                    break;
                case BOX_REGISTGERED:
                    AlertUtil.showToast(SwipeTradeActivity.this, R.string.upgrade_work_key_succ);
                    // The swipe is retried 100 ms after registration; this also clears
                    // mReSwipeCardFlag when it runs.
                    mHandler.sendEmptyMessageDelayed(RESWIPE_CARD, 100);
                    break;
                case BOX_REGISTER_FAIL:
                case BOX_FAIL_AUTHENED:
                    // Registration and authentication failures both abort the trade.
                    AlertUtil.showToast(SwipeTradeActivity.this, R.string.upgrade_work_key_fail);
                    cancelTranWithoutDialog();
                    break;
                case BOX_DISCONNECTED:
                    finish();
                    break;
                case BOX_CANCEL:
                    finish();
                    break;
                case BOX_PASSWORD_INPUTING:
                    // The limit check starts while the password is being typed, so it can run
                    // alongside the password entry.
                    requestLimitCheck();
                    break;
                case BOX_ICCARD_GET55DOMAIN:
                    Log.INSTANCE.debug("ICCard 55domain");
                    mHandler.sendEmptyMessage(GET_55DOMAIN);
                    break;
                case BOX_PASSWORD_INPUTED:
                    Log.INSTANCE.debug("pos输入密码完成");
                    // The trade moves on only if a track has been read; otherwise it just logs and
                    // waits.
                    if (StringUtil.checkString(mBox.getTradingData().getTrack())) {
                        mPayType.tradeDone();
                    } else {
                        BuglyLog.e("MiniCashBoxLog_buglyTag", "haven't get track &&mIsGetTrack.get() =" + mIsGetTrack
                                .get());
                    }
                    break;
                case BOX_PASSWORD_NEED_ATTACH_PASSWD:
                    BuglyLog.i("MiniCashBoxLog_buglyTag", "need to show input keyboard");
                    // The box wants the password entered in the app, so the keyboard opens and
                    // mPasswordFgListener delivers the result.
                    mTypePasswordFragment.showPasswordWindow();
                    break;
                case BOX_PASSWORD_GETED_TRACK:
                    BuglyLog.i("MiniCashBoxLog_buglyTag", "已经获取到track");
                    BuglyLog.i("MiniCashBoxLog_buglyTag", "compare,isChanged=" + mIsGetTrack.compareAndSet(false, true));
                    break;
                case BOX_REPASSWORD_INPUTED:
                    finish();
                    break;
                case BOX_DOWNGRADE_TRADING:
                    AlertUtil.showToast(SwipeTradeActivity.this, R.string.box_downgrade_trading);
                    // Tells the box that this trade may continue in downgraded mode.
                    HashMap<String, String> descDegradeParams = new HashMap<>();
                    descDegradeParams.put("allowDownGrade", String.valueOf(true));

                    SwipeTradeActivity.this.mBox.attachTradingData(descDegradeParams);
                    break;
                case BOX_LOW_POWER:
                    AlertUtil.showToast(SwipeTradeActivity.this, R.string.low_power);
                    cancelTranWithoutDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Strategy for the parts that differ between the basic swipe flow and the NFC touch flow;
     * exactly one instance is stored in mPayType.
     */
    public interface IPayType {

        void chooseTypePasswordFragment();

        boolean checkSwipeCardIsValid();

        void handleNfcNoPasswordAndSignInfo(NfcNoPasswordAndSignInfoResponse response);

        void handleSwipeCardNotValid();

        void init();

        void inputPassword();

        void setInputPasswordTitle();

        void setSwipeCardTitle();

        void tradeDone();
    }

    /**
     * Shared password step. It calls through mPayType, which holds the same instance, so subclass
     * overrides apply. A non-IC card marks the track as obtained. The private constructor limits
     * subclasses to the nested ones here.
     */
    public abstract class BasePay implements IPayType {

        private BasePay() {
        }

        @Override
        public void chooseTypePasswordFragment() {
            mPayType.setInputPasswordTitle();
            FragmentTransaction txTransaction = SwipeTradeActivity.this.getSupportFragmentManager()
                    .beginTransaction();
            txTransaction.replace(R.id.img_fl,
                    mTypePasswordFragment);
            txTransaction.commitAllowingStateLoss();
            mPayType.inputPassword();
            if (!mBox.getTradingData().isICCardTrading()) {
                mIsGetTrack.set(true);
            }
        }
    }

    /**
     * Swipe or insert flow: it starts trading at once, and any card is accepted.
     */
    public class BasicPayType extends BasePay {

        private BasicPayType() {
            super();
        }

        @Override
        public boolean checkSwipeCardIsValid() {
            return true;
        }

        @Override
        public void handleNfcNoPasswordAndSignInfo(NfcNoPasswordAndSignInfoResponse response) {
        }

        @Override
        public void handleSwipeCardNotValid() {
        }

        @Override
        public void init() {
            SwipeTradeActivity.this.startTrade();
            checkLocationParams();
        }

        @Override
        public void inputPassword() {
            SwipeTradeActivity.this.mBox.inputPassword(false);
        }

        @Override
        public void setInputPasswordTitle() {
            mTitleBar.setTitle(R.string.please_input_passwd);
        }

        @Override
        public void setSwipeCardTitle() {
            mTitleBar.setTitle(R.string.swipe_card_plug_card);
        }

        /**
         * A missing needSign means a signature is required; otherwise only the exact string "true"
         * requires one. Example: "false" opens PayingActivity, and null opens SignatureActivity.
         */
        @Override
        public void tradeDone() {
            String needSign = mBox.getTradingParams().get("needSign");
            boolean needSignPre;
            if (TextUtils.isEmpty(needSign)) {
                needSignPre = true;
            } else {
                needSignPre = TextUtils.equals(String.valueOf(true), needSign);
            }
            SwipeTradeActivity.this.tradeDone(needSignPre);
        }
    }

    /**
     * NFC touch flow. init asks the pay presenter for the no-password and signature info, and
     * trading starts only when that response, or its failure, arrives.
     */
    public class NfcTouchPayType extends BasePay {

        private NfcNoPasswordAndSignInfoResponse mResponse;

        private NfcTouchPayType() {
            super();
        }

        @Override
        public boolean checkSwipeCardIsValid() {
            TradingData tradingData = mBox.getTradingData();
            // Accepts only trading data that has an IC card with mIcCardType equal to 1.
            return tradingData != null && tradingData.getICCard() != null && 1 ==
                    tradingData.mIcCardType;
        }

        @Override
        public void chooseTypePasswordFragment() {
            // Old devices get the full password fragment; other devices skip it and let the box
            // handle the password.
            if (mIsNfcForOldDevice) {
                super.chooseTypePasswordFragment();
            } else {
                mPayType.inputPassword();
            }
        }

        @Override
        public void handleNfcNoPasswordAndSignInfo(NfcNoPasswordAndSignInfoResponse response) {
            mResponse = response;
            SwipeTradeActivity.this.startTrade();
            checkLocationParams();
        }

        @Override
        public void handleSwipeCardNotValid() {
            PositiveNegativeDialog dialog = new PositiveNegativeDialog(SwipeTradeActivity.this.mContext);
            NfcNoPasswordAndSignInfoConfig config;
            String tip = "";
            // The tip comes from the config's toast when a response and config exist, and falls
            // back to the built-in text when it is empty.
            if (mResponse != null && (config = mResponse.getConfig()) != null) {
                tip = config.getToast();
            }
            if (TextUtils.isEmpty(tip)) {
                tip = getString(R.string.swipe_card_dialog_text_nfc_touch);
            }
            dialog.setContentText(tip);
            dialog.setPositiveButton(getString(R.string.affirm), v -> {
                dialog.dismiss();
                // Confirming restarts the swipe on the box.
                swipeCard();
            });
            dialog.show();
        }

        @Override
        public void init() {
            mPayPresenter.requestNfcNoPasswordAndSignInfo();
        }

        @Override
        public void inputPassword() {
            boolean istouchInputPassword = SwipeTradeActivity.this.mIsNfcForOldDevice;
            istouchInputPassword = !istouchInputPassword;
            // Passes the inverse of the old-device flag, so non-old devices pass true.
            SwipeTradeActivity.this.mBox.inputPassword(istouchInputPassword);
        }

        @Override
        public void setInputPasswordTitle() {
            mTitleBar.setTitle(R.string.swipe_card_box_user_confirm);
        }

        @Override
        public void setSwipeCardTitle() {
            mTitleBar.setTitle(R.string.swipe_card_user_nfc_touch);
        }

        @Override
        public void tradeDone() {
            // A signature is required only on old devices.
            SwipeTradeActivity.this.tradeDone(SwipeTradeActivity.this.mIsNfcForOldDevice);
        }
    }
}
