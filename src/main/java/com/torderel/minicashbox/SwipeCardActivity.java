/*
 * Runs the card-swipe step of a trade on the connected cash box. onCreate checks that a box is
 * connected and registered, shows the amount and registers a state listener, and onResume shows a
 * loading dialog and calls startTrading. Box state callbacks either post codes to mHandler, which
 * opens or closes the pre-trade, failure and loading dialogs, or act directly with toasts, extra
 * trading data, a terminal reset or finish. A failed swipe schedules one retry a second later,
 * guarded by mReSwipeCardFlag. Back shows a cancel dialog, then resets the terminal and finishes
 * one second later.
 */
package com.torderel.minicashbox;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.TextAnimDialog;
import com.torderel.minicashbox.ui.TipSwipCard;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.AuthDialogUtil;
import com.torderel.minicashbox.utils.Consts;
import com.torderel.minicashbox.utils.Preferences;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.util.CashBoxUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SwipeCardActivity extends BaseActivity {

    /**
     * Handler message codes are this base plus offsets 2 to 8, so they run from 253 to 259; for
     * example SHOW_DIALOG_PRE is 251 + 3 = 254.
     */
    private static final int BASE_HANDLE_NUM = 251;// 从251开始使用

    /** 预交易支付中 **/
    private static final int SHOW_DIALOG_PRE = BASE_HANDLE_NUM + 3;
    /** 预交易支付成功或失败 **/
    private static final int DISMISS_DIALOG_PRE = BASE_HANDLE_NUM + 4;

    /** 成功或失败图标和标题、按钮对话框 **/
    private AuthDialogUtil mAuthDialogUtil;

    /**
     * True while a retry swipe is scheduled. Only the failure that flips it from false to true
     * posts RESWIPE_CARD, so further failures in that second add no extra retries, and the
     * RESWIPE_CARD handler sets it back to false.
     */
    private AtomicBoolean mReSwipeCardFlag = new AtomicBoolean(false);

    private TextAnimDialog mAnimDialogBox;

    /**
     * Taken from CashBoxApplication in onCreate. mBox is the current box at that moment, while
     * initializeView and mTipCheckShow ask the context again for its current box.
     */
    private CashBoxContext mCashBoxContext;
    private ICashBox mBox;

    private TextView mTradeModelIv;
    private TextView mAmountIntegerTv;
    /** 分的显示的TV **/
    private TextView mAmountDecimalTv;
    private TextView mAmountTipsTv;

    /** 预交易时的等待框 **/
    private ProgressDialog mProgressDialogPre;

    /** 需要支付的金额，单位为分 **/
    private String mPayMoney;
    private ImageView mBoxTypeImage;

    private TitleBar mTitleBar;

    /** 关闭成功或失败对话框 **/
    private static final int DISMISS_DIALOG = BASE_HANDLE_NUM + 2;
    /** 刷卡失败 **/
    private static final int SWIPE_CARD_FIAL = BASE_HANDLE_NUM + 5;
    private static final int RESWIPE_CARD = BASE_HANDLE_NUM + 6;
    private static final int FINISH_ACTIVITY = BASE_HANDLE_NUM + 7;
    private static final int GET_55DOMAIN = BASE_HANDLE_NUM + 8;

    /**
     * Built with the no-argument constructor during field initialisation, so it is bound to the
     * Looper of the thread that constructs the activity; box callbacks post here so dialog work
     * runs on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case SHOW_DIALOG_PRE:
                // Closes any open dialog before building the pre-trade progress dialog, so it does
                // not stack over the loading or result dialog.
                dismissDialog();
                mProgressDialogPre = AlertUtil.buildProgressDialog(SwipeCardActivity.this, false);
                break;
            case GET_55DOMAIN:
                // Reshows the loading dialog created in onResume; showAnimDialog skips it if it is
                // already showing or the activity is finishing.
                showAnimDialog();
                break;
            case DISMISS_DIALOG_PRE:
                if(mProgressDialogPre != null && mProgressDialogPre.isShowing()) {
                    mProgressDialogPre.dismiss();
                }
                break;
            case DISMISS_DIALOG:
                dismissDialog();
                break;
            case SWIPE_CARD_FIAL:
                mAuthDialogUtil.showAuthboxDialog(SwipeCardActivity.this, R.drawable.toastbox_failure,
                        R.string.toastbox_failure);
                break;
            case RESWIPE_CARD:
                // A retry posted one second earlier may arrive after the user has left; starting a
                // trade then would drive the box for a closing screen.
                if (isFinishing()) {
                    Log.INSTANCE.debug("isFinish don't to swipe card");
                } else {
                    swipeCard();
                    // Cleared only after startTrading is issued, so a failure that arrives before
                    // the retry runs does not schedule a second one.
                    mReSwipeCardFlag.set(false);
                }
                break;
            case FINISH_ACTIVITY:
                // Reached one second after cancelSwip shows the cancel dialog; resets the
                // terminal, closes every dialog including that one, and finishes.
                cancelTranWithoutDialog();
                break;
            default:
                break;
            }
        }
    };

    /**
     * 盒子状态回调
     */
    private BoxStateListener mBoxStateListener = new BoxStateListener() {

        @Override
        public void onBoxStateChanged(BoxState state, JSONObject boxReturnObj) {
            // boxReturnObj carries the box's reply; only the BOX_PRETRADE_FAIL branch checks it
            // for null, and preTradeSuccess reads it without a check.
            switch (state) {
            case BOX_PRETRADING:
                mHandler.sendEmptyMessage(SHOW_DIALOG_PRE);
                break;
            case BOX_PRETRADE_FAIL:
                mHandler.sendEmptyMessage(DISMISS_DIALOG_PRE);
                BaseActivity context = getActivity();
                String errorTips = SwipeCardActivity.this.getString(R.string.pre_trade_failed);
                if (boxReturnObj != null) {
                    // A missing resultCode matches none of the three codes below and gets the
                    // generic pre_trade_failed message.
                    String resultCode = boxReturnObj.optString("resultCode");
                    // Each known code picks its own toast: "412" the login timeout tip,
                    // "cashbox-101" the invalid amount tip, "1003" the network failure tip. Any
                    // other code shows errorTips.
                    if (TextUtils.equals("412", resultCode)) {
                        AlertUtil.showToast(context, R.string.login_timeout_tip);
                    } else if (TextUtils.equals("cashbox-101", resultCode)) {
                        AlertUtil.showToast(context, R.string.amount_invalid);
                    } else if (TextUtils.equals("1003", resultCode)) {
                        AlertUtil.showToast(context, R.string.pre_trade_failed_by_net);
                    }else {
                        AlertUtil.showToast(context, errorTips);
                    }
                } else {
                    AlertUtil.showToast(context, errorTips);
                }

                // Whatever the message, a failed pre-trade resets the terminal and closes the
                // screen.
                cancelTranWithoutDialog();

                break;
            case BOX_PRETRADE_SUCSUS:
                mHandler.sendEmptyMessage(DISMISS_DIALOG_PRE);

                preTradeSuccess(boxReturnObj);
                break;
            case BOX_SWIPECARD_SUC:
                mAuthDialogUtil.showAuthboxDialog(SwipeCardActivity.this, R.drawable.toastbox_success,
                        R.string.toastbox_success);
                break;
            case BOX_CANCEL:
            // Cancel and disconnect finish the screen directly, without the terminal reset that
            // cancelTranWithoutDialog performs.
            case BOX_DISCONNECTED:
                finish();
                break;
            case BOX_SWIPECARD_FAIL:
                Log.INSTANCE.debug("swipecard failed,flag:" + mReSwipeCardFlag.get());
                // The failure dialog is posted on every failure, but a retry only when the flag
                // was false. For example, two failures 300 ms apart post two failure dialogs and
                // one swipe, one second after the first.
                mHandler.sendEmptyMessage(SWIPE_CARD_FIAL);
                if (mReSwipeCardFlag.compareAndSet(false, true)) {
                    mHandler.sendEmptyMessageDelayed(RESWIPE_CARD, 1000);
                }
                break;
            case BOX_ICCARD_GET55DOMAIN:
                mHandler.sendEmptyMessage(GET_55DOMAIN);
                break;
            case BOX_DOWNGRADE_TRADING:
                AlertUtil.showToast(SwipeCardActivity.this, R.string.box_downgrade_trading);
                // Allows the fallback trade by adding allowDownGrade = "true" to the box's trading
                // data.
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("allowDownGrade", String.valueOf(true));
                mBox.attachTradingData(attributes);
                break;
            case BOX_LOW_POWER:
                AlertUtil.showToast(SwipeCardActivity.this, R.string.low_power);
                cancelTranWithoutDialog();
                break;
            case BOX_REGISTGERED:
                AlertUtil.showToast(SwipeCardActivity.this, R.string.upgrade_work_key_succ);
                // After a successful key update the swipe restarts 100 ms later through the same
                // RESWIPE_CARD path, which also clears mReSwipeCardFlag.
                mHandler.sendEmptyMessageDelayed(RESWIPE_CARD, 100);
                break;
            case BOX_REGISTER_FAIL:
            case BOX_FAIL_AUTHENED:
                // Register or authentication failure ends the trade with a terminal reset, as low
                // power does.
                AlertUtil.showToast(SwipeCardActivity.this, R.string.upgrade_work_key_fail);
                cancelTranWithoutDialog();
                break;
            default:
                break;
            }
        }

    };

    private View.OnClickListener mBackPressListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the customer swipes or inserts the card.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCashBoxContext = CashBoxApplication.getCashBoxContext();
        mBox = mCashBoxContext.getCurrentBox();
        // A missing or disconnected box ends the screen with a toast, and an unregistered box
        // (next check) ends it silently. In both cases no layout is set and no listener is
        // registered.
        if (mBox == null || !mBox.isConnected()) {
            AlertUtil.showToast(getActivity(), R.string.box_havent_connect);
            finish();
            return;
        }
        if (!mBox.isRegisted()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_swipe_card);

        initializeView();

        // 注册设备状态监听事件
        mBox.registerBoxStateListener(mBoxStateListener);
    }

    /**
     * Binds the title bar, box picture and two amount views, then fills them from mBox's trading
     * data. Needs mBox to be non-null, which onCreate checks before calling it.
     */
    public void initializeView() {
        mTitleBar = findViewById(R.id.titlebar);
        mBoxTypeImage = (ImageView) findViewById(R.id.iv_box_type);
        /** 两个不同大小的交易金额 **/
        mAmountIntegerTv = (TextView) findViewById(R.id.tv_money_integer);
        mAmountDecimalTv = (TextView) findViewById(R.id.tv_money_decimal);

        mPayMoney = mBox.getTradingData().getAmount();
        ICashBox usingBox = mCashBoxContext.getCurrentBox();
        // The picture follows the box model: 600 and 608 share one image, 602 and 603i each have
        // their own, and any other model falls back to ic_box_603.
        if (CashBoxUtils.is600Box(usingBox) || CashBoxUtils.is608Box(usingBox)) {
            mBoxTypeImage.setImageResource(R.drawable.pinpad_600_swipecard);
        } else if (CashBoxUtils.is602Box(usingBox)) {
            mBoxTypeImage.setImageResource(R.drawable.pinpad_602_swipecard);
        } else if (CashBoxUtils.is603iBox(usingBox)){
            mBoxTypeImage.setImageResource(R.drawable.swipcard_603i);
        } else {
            mBoxTypeImage.setImageResource(R.drawable.ic_box_603);
        }

        String moneyString = StringUtil.toYuanByFen(String.valueOf(mPayMoney));
        mPayMoney = moneyString;
        // Without a dot in the converted string, both amount views keep whatever text the layout
        // gives them.
        if (moneyString != null && moneyString.contains(".")) {
            // The dot is escaped because split takes a regular expression, where a bare dot
            // matches every character. For example, "12.50" gives "12" for the large view and "50"
            // for the small one.
            String[] splitString = mPayMoney.split("\\" + ".");
            mAmountIntegerTv.setText(getString(R.string.amount_integer_format, splitString[0]));
            mAmountDecimalTv.setText(getString(R.string.amount_decimal_format, splitString[1]));
        }

        if (CashBoxUtils.is603Box(usingBox)) {
            mTitleBar.setTitle(R.string.swipe_card);
        } else {
            mTitleBar.setTitle(R.string.swipe_card_plug_card);
        }

        mTitleBar.setBackBtnClickListener(mBackPressListener);
    }

    /**
     * Called from onResume and from the RESWIPE_CARD retry. Does nothing but log when the box is
     * missing or not registered.
     */
    private void swipeCard() {
        if (mBox != null && mBox.isRegisted()) {
            BuglyLog.i("MiniCashBoxLog_buglyTag", "swipeCard");
            mBox.startTrading();
        } else {
            Log.INSTANCE.debug("设备未认证或者设备为空");
        }
    }

    /**
     * Shows the loading dialog only when it exists, is hidden and the activity is not finishing.
     * Any exception while showing is swallowed and logged only when Consts.DEBUG is set.
     */
    private void showAnimDialog() {
        try {
            if (mAnimDialogBox != null && !mAnimDialogBox.isShowing() && !isFinishing()) {
                mAnimDialogBox.show();
            }
        } catch (Exception ex) {
            if (Consts.DEBUG) {
                Log.INSTANCE.debug(ex.getMessage());
            }
        }
    }

    private SpannableString formatString(Context context, String source, int textStyleId) {
        SpannableString builder = new SpannableString(source);
        builder.setSpan(new TextAppearanceSpan(context, textStyleId), 0, source.length(), 0);
        return builder;
    }

    /**
     * Back, from the key or the title bar button, does not finish at once: it closes dialogs and
     * starts the delayed cancel in cancelSwip.
     */
    @Override
    public void onBackPressed() {
        dismissDialog();
        cancelSwip();
    }

    private void cancelSwip() {
        // The cancel dialog stays up for the 1000 ms before FINISH_ACTIVITY runs, and
        // dismissDialog then closes it.
        mCancelProgressDialog = AlertUtil.buildProgressDialog(this, true);
        mCancelProgressDialog.show();
        mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, 1000);
    }

    /**
     * Resets the terminal before closing dialogs and finishing. Used for failure states and for
     * the delayed cancel.
     */
    private void cancelTranWithoutDialog() {
        if (mBox != null) {
            mBox.resetTerminal();
        }
        dismissDialog();
        finish();
    }

    /**
     * 预交易成功，解析返回数据
     *
     * @param boxReturnObj
     */
    private void preTradeSuccess(JSONObject boxReturnObj) {
        // DATA holds a JSON string. A parse failure is logged, and the raw string is still logged
        // below.
        if (boxReturnObj.has("DATA")) {
            String data = boxReturnObj.optString("DATA");
            try {
                JSONObject chiHanObj = new JSONObject(data);
                String callBackResult = chiHanObj.optString("callBackResult");
                if (TextUtils.equals("1", callBackResult)) {
                    chiHanObj.optLong("discountAmount");
                }
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            Log.INSTANCE.debug("pretrade return data:" + data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the box stops calling into a destroyed activity. mBox is
        // null-checked because onCreate may have finished before any box was found.
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes dialogs when the screen goes to the background, then puts a null paymentMethod
        // entry into the box's trading data.
        dismissDialog();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("paymentMethod", null);
        mBox.attachTradingData(hashMap);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so each resume builds a fresh AuthDialogUtil and
        // loading dialog and starts a new trade.
        super.onResume();

        // 遮罩提示插卡、刷卡
        TipSwipCard.maskView(SwipeCardActivity.this, mTipCheckShow);

        mAuthDialogUtil = new AuthDialogUtil();

        // Closes dialogs still held in the fields before new ones replace them.
        dismissDialog();
        mAnimDialogBox = new TextAnimDialog(this);
        if (!mAnimDialogBox.isShowing()) {
            mAnimDialogBox.setMessage(R.string.loading_wait);
            showAnimDialog();
        }

        swipeCard();
    }

    /**
     * 关闭所有对话框
     */
    private void dismissDialog() {
        // Closes all four dialog kinds in one try block; an exception from any dismiss is logged
        // and skips the ones after it.
        try {
            if (mAuthDialogUtil != null) {
                mAuthDialogUtil.dismissAuthboxDialog();
            }
            if (mAnimDialogBox != null && mAnimDialogBox.isShowing()) {
                mAnimDialogBox.dismiss();
            }
            if (mProgressDialogPre != null) {
                mProgressDialogPre.dismiss();
            }
            if (mCancelProgressDialog != null) {
                mCancelProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /**
     * Set by cancelSwip and closed by dismissDialog.
     */
    private ProgressDialog mCancelProgressDialog;

    /**
     * Decides whether to show the swipe/insert mask. It records, per box, in Preferences under
     * TipSwipCard.sShowFlag followed by the box UDID, that the mask was dismissed.
     */
    private TipSwipCard.CheckShow mTipCheckShow = new TipSwipCard.CheckShow() {
        @Override
        public boolean check() {
            // With no current box, the key has no UDID suffix.
            String boxSn = mCashBoxContext.getCurrentBox() != null ? mCashBoxContext.getCurrentBox().getBoxUDID()
                    : "";
            // True only for a non-603 box whose flag has not been stored yet, so 603 boxes never
            // get the mask.
            return !CashBoxUtils.is603Box(mCashBoxContext.getCurrentBox())
                    && !Preferences.get(SwipeCardActivity.this).getBoolean(TipSwipCard.sShowFlag + boxSn, false) ? true
                            : false;
        }

        @Override
        public void onClick(View v) {
            String boxSn = mCashBoxContext.getCurrentBox() != null ? mCashBoxContext.getCurrentBox().getBoxUDID()
                    : "";
            // Once this flag is stored, check returns false for this box on later resumes.
            Preferences.get(SwipeCardActivity.this).edit().putBoolean(TipSwipCard.sShowFlag + boxSn, true).apply();

            // contentView main layout
            if (v != null && v.getVisibility() == View.VISIBLE) {
                // mask layout
                View maskView = v.findViewById(R.id.rv_swipeCardTip_maskView);
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
            }
        }
    };
}
