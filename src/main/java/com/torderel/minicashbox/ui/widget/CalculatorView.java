/*
 * Drives the cash-register calculator panel: it shows the keyed-in amount, the settlement methods
 * as radio buttons, a coupon row and an insurance row, and it forwards pay, settle and coupon
 * actions to listeners. The host loads settlement items with setMultiple or setSingle. Those lead
 * to setContent, which switches between keyboard and description panel, fills the arrival-time and
 * fee texts, and resets the coupon row through setDiscount, which in turn decides whether the
 * insurance row appears. Keyboard callbacks come in through onAmountUpdate, which refreshes the
 * amount and premium, and through onConfirmClick, which starts payment. The rate response must be
 * stored with updateInsuranceRate before setDiscount runs for the insurance row to show. The
 * settle listener is called without a null check, so it must be set before any radio button is
 * checked.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torderel.cashbox_net_lib.model.SettleItem;
import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.http.model.InsuranceRateResponse;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.CommonUtil;
import com.torderel.minicashbox.utils.PermissionChecker;
import com.torderel.minicashbox.utils.Phrase;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.minicashbox.utils.moneychecker.BaseMoneyCheck;
import com.torderel.minicashbox.utils.moneychecker.CheckMaxMoney;
import com.torderel.minicashbox.utils.moneychecker.CheckMinMoney;
import com.torderel.minicashbox.utils.moneychecker.CheckRemainMoney;
import com.torderel.openplatform.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 计算器View：金额键盘、结算方式、优惠券与保险
 */
public class CalculatorView extends LinearLayout implements SwipCardChargeLayout.OnKeyboardCallback,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * 上次结算方式
     */
    public static final String LAST_SELECTED_FOR_SETTLEMENT = "last_selected_for_settlement";

    /**
     * Its checked state decides whether a premium is shown and charged; getInsuranceMoney returns
     * "0" whenever it is unchecked.
     */
    private CheckBox mSelectInsuranceCb;// 是否开通保险

    /**
     * 键盘可用
     */
    public static final int DIGIT_AVAILABLE = 1;
    /**
     * 键盘不可用
     */
    public static final int DIGIT_UNAVAILABLE = 2;

    /**
     * 刷卡
     */
    public static final int SWIPE_PAY = 1;
    /**
     * 微信
     */
    public static final int WECHAT_PAY = 2;
    /**
     * 支付宝
     */
    public static final int ALIPAY_PAY = 3;
    /**
     * DCC_PAY is not one of the four wallet types, so onConfirmClick sends it to swipePay and
     * setLayout hides the status row for it.
     */
    public static final int DCC_PAY = 4;
    /**
     * 其它
     */
    public static final int OTHER = 5;
    /**
     * QQ支付
     */
    public static final int QQ_PAY = 6;
    /**
     * 百度支付
     */
    public static final int BAIDU_PAY = 7;

    private TordeRelWebView mWebview;// 限额费率
    protected CashBoxApplication mApp;
    private PayListener mPayListener;
    private SettleListener mSettleListener;
    private DiscountListener mDiscountListener;
    /**
     * Only the whole-yuan part of the amount goes here; showContent fills it from the text before
     * the dot.
     */
    private EditText mPayAmountIntegerEdtTxt;// 整数
    /**
     * Holds the digits after the dot; showContent hides this field when the input has no dot.
     */
    private EditText mPayAmountDecimalEdtTxt;// 小数
    private RadioGroup mRadioGroup;
    private RelativeLayout mDiscountLayout;
    private LinearLayout mInsuranceRl;
    private LinearLayout mKeyboardLayout;// 刷卡键盘
    private LinearLayout mDescLayout;// 已开通，暂停服务
    private ImageView mDiscountStatusImage;
    private ImageView mIconInsuranceIv;
    private TextView mDiscountText;
    private TextView mFeeTv;
    private TextView mArrivalTimeInfoTv;
    private TextView mMoneyInsuranceTv;
    private TextView mInsuranceNameTv;
    /**
     * 当前选中的结算方式
     */
    private SettleItem mCurrentSettle;
    /**
     * 所有的结算方式
     */
    private List<SettleItem> mSettleList = new ArrayList<>();
    /**
     * Every setDiscount call clears this to ""; only setChooseDiscount sets a real id.
     */
    private String mDiscountId;
    private OnInsuranceIconClickListener mInsuranceIconClickListener;

    private SwipCardChargeLayout mSwipCardChargeLayout;
    private RelativeLayout mAmountDisplayLayout;
    private LinearLayout mStatusLayout;// 已开通，暂停服务等的父布局
    private View mCalculatorStatusLineView;
    /**
     * When set to DIGIT_UNAVAILABLE, isEnable leaves the keyboard click listeners as they are,
     * whatever the settle item's state.
     */
    private int mDigitKeyboard = DIGIT_AVAILABLE;//数字键盘可用
    private OnInsuranceVisibleCallBack mInsuranceGuideCallBack;
    /**
     * Starts as SWIPE_PAY; it decides the onConfirmClick path and the layout that setLayout
     * applies.
     */
    private int mTradeType = SWIPE_PAY;
    private final int mOrangeColor;
    private final int mGrayColor;// 保险文字灰色
    /**
     * Amount in yuan as typed, for example "12.5"; it becomes "0" for empty input and stays null
     * until the first keyboard update.
     */
    private String mPayMoney;
    // 费率接口返回所有信息
    private InsuranceRateResponse mInsuranceRateResponse;

    {
        // The instance initializer runs after super(context, attrs) has returned, so getContext()
        // is already usable for resolving the colours.
        mOrangeColor = ContextCompat.getColor(getContext(), R.color.orange);
        mGrayColor = ContextCompat.getColor(getContext(), R.color.gray_1);
    }

    /**
     * The layout is only inflated here; the child views are looked up in onFinishInflate, which
     * Android calls when this view comes from XML, so a view built in code never gets its fields
     * set.
     */
    public CalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
        mApp = CashBoxApplication.getInstance();
    }

    public void initializeView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_calculator, this);
    }

    /**
     * Resolves one colour resource and applies it to both halves of the amount, so they always
     * share a colour.
     */
    private void changeTextColor(int colorResId) {
        int integerColor = getResources().getColor(colorResId);
        int decimalColor = getResources().getColor(colorResId);
        mPayAmountIntegerEdtTxt.setTextColor(integerColor);
        mPayAmountDecimalEdtTxt.setTextColor(decimalColor);
    }

    /**
     * 获取当前选中结算类型
     */
    public SettleItem getCurrentSettleModel() {
        return mCurrentSettle;
    }

    /**
     * 优惠id
     */
    public String getDiscountId() {
        return mDiscountId;
    }

    /**
     * 优惠信息
     */
    public String getDiscountText() {
        return mDiscountText.getText().toString();
    }

    /**
     * 保险金额--0不购保险
     */
    public String getInsuranceMoney() {
        // The premium is read back from the displayed text, which updateInsuranceMoney writes with
        // a leading minus; for example "-1.50" becomes "1.50" before Util.toFenByYuan turns it
        // into fen.
        if (!mSelectInsuranceCb.isChecked()) {
            return "0";
        }

        String yuanMoney = mMoneyInsuranceTv.getText().toString();
        if (TextUtils.isEmpty(yuanMoney)) {
            return "0";
        }

        yuanMoney = yuanMoney.replace("-", "");
        return Util.toFenByYuan(yuanMoney);
    }

    /**
     * 金额
     */
    public String getPayMoney() {
        return mPayMoney;
    }

    /**
     * 获取到账时间 Status向上状态布局显示的资金预计到账时间
     */
    public String getTimeArrival() {
        // Needs a current settle item, so it can only be called after setSingle or setMultiple has
        // picked one.
        return mCurrentSettle.getTimeInArrival();
    }

    /**
     * Turns the keyboard's click listeners on or off, but only while the digit keyboard is marked
     * available.
     */
    public void isEnable(boolean isEnable) {
        if (mDigitKeyboard == DIGIT_AVAILABLE) {
            setKeyboardListener(isEnable);
        }
    }

    @Override
    public void onAmountUpdate(String amount) {
        showContent(amount);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck in setMultiple delivers -1, and this return keeps it from being used as a
        // list index.
        if (checkedId == -1) {
            return;
        }

        // Radio ids were given out as 0, 1, 2… only to the items setMultiple kept, so each checked
        // id is also the index of its item in mSettleList.
        mCurrentSettle = mSettleList.get(checkedId);
        mSettleListener.onCheckedChanged(mCurrentSettle);
        setContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_calculator_discount: // 优惠券
                mDiscountListener.chooseDiscount();
                break;
            case R.id.tv_fee:// 费率
                mSettleListener.onLimitFeeClicked(mCurrentSettle);
                break;
        }
    }

    @Override
    public void onConfirmClick() {
        // Swipe, DCC and OTHER go to swipePay; the four wallet types (WeChat, Alipay, QQ, Baidu)
        // do nothing on confirm here.
        if (mTradeType != WECHAT_PAY && mTradeType != ALIPAY_PAY && mTradeType != QQ_PAY && mTradeType != BAIDU_PAY) {
            swipePay();
        }
        // 扫码支付
    }

    @Override
    public void onFinishInflate() {
        // findViews must run before setListener, because setListener attaches handlers to the
        // fields that findViews fills.
        super.onFinishInflate();
        findViews();
        setListener();
    }

    private void findViews() {
        mPayAmountIntegerEdtTxt = (EditText) findViewById(R.id.et_input_integer);
        mPayAmountDecimalEdtTxt = (EditText) findViewById(R.id.et_input_decimal);
        mSwipCardChargeLayout = (SwipCardChargeLayout) findViewById(R.id.sl_calculator_keyboard);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_settle_type);
        mKeyboardLayout = (LinearLayout) findViewById(R.id.layout_swipe_pay_keyboard);
        mDescLayout = (LinearLayout) findViewById(R.id.layout_swipe_pay_desc);
        // The description panel starts hidden; setUnavailable shows it in place of the keyboard.
        mDescLayout.setVisibility(GONE);
        mWebview = (TordeRelWebView) findViewById(R.id.webview_calculator);

        mDiscountLayout = (RelativeLayout) findViewById(R.id.layout_calculator_discount);
        mDiscountStatusImage = (ImageView) findViewById(R.id.iv_discount_status);
        mDiscountText = (TextView) findViewById(R.id.tv_discount_content);
        mFeeTv = (TextView) findViewById(R.id.tv_fee);

        mArrivalTimeInfoTv = (TextView) findViewById(R.id.tv_time_arrival);
        mAmountDisplayLayout = (RelativeLayout) findViewById(R.id.rl_amout_display);
        mStatusLayout = (LinearLayout) findViewById(R.id.layout_calculator_status);

        // 保险信息
        mInsuranceRl = findViewById(R.id.insurance_ly);
        mIconInsuranceIv = findViewById(R.id.icon_insurance_iv);
        mMoneyInsuranceTv = findViewById(R.id.money_insurance_tv);
        mSelectInsuranceCb = findViewById(R.id.select_insurance_bt);
        mCalculatorStatusLineView = findViewById(R.id.calculator_status_line_view);

        // 保险名称
        mInsuranceNameTv = findViewById(R.id.name_insurance_tv);
    }

    /**
     * 有风控信息时判断金额是否超出风控限额，通过后支付
     */
    private void generalPay(String maxMoney, String lessMoney, String remainMoney) {
        // The amount is converted to fen before the checks; the else branch shows the zero-amount
        // toast, so only a non-zero amount goes on to payment.
        String money = StringUtil.toFenByYuan(mPayMoney);
        if (CommonUtil.checkMoneyZero(money)) {
            // The limit checks run only when the user model has risk-control info, and checkMoney
            // returning true means a limit was hit, so payment stops there.
            if (mApp.getCashboxUserModel().getRiskControlInfo() != null
                    && checkMoney(money, new CheckMinMoney(maxMoney),
                    new CheckMaxMoney(lessMoney), new CheckRemainMoney(remainMoney))) {
                return;
            }

            if (mPayListener == null) {
                return;
            }

            mPayListener.pay();
        } else {
            AlertUtil.showToast(getContext(), R.string.trading_amount_equals_zero);
        }
    }


    /**
     * Runs the three strategies in a fixed order: first, remaining, then the third. The first
     * check that fails shows its toast and returns true, and only when all three pass does it
     * return false. The amounts in the messages are read from static fields on the checker
     * classes, not from the arguments.
     */
    private boolean checkMoney(String money, BaseMoneyCheck maxStrategy, BaseMoneyCheck lessStrategy,
                               BaseMoneyCheck remainStrategy) {
        if (!maxStrategy.checkMoney(money)) {
            AlertUtil.showToast(getContext(),
                    getContext().getString(R.string.over_single_lessthan_singleamt, StringUtil.toYuanByFen(CheckMinMoney.mMin)));
            return true;
        }

        if (!remainStrategy.checkMoney(money)) {
            AlertUtil.showToast(getContext(),
                    getContext().getString(R.string.over_morethan_saremain, StringUtil.toYuanByFen(CheckRemainMoney.mRemain)));
            return true;
        }

        if (!lessStrategy.checkMoney(money)) {
            AlertUtil.showToast(getContext(), R.string.over_single_morethan_singleamt);
            return true;
        }

        return false;
    }

    private void setContent() {
        // When the show flag is "2" and the error code is this one, the keyboard is swapped for
        // the description panel and the status, coupon and fee updates below are skipped.
        if (TextUtils.equals("2", mCurrentSettle.getSettleShowFlag())
                && TextUtils.equals("box-53610", mCurrentSettle.getErrorCode())) {
            setUnavailable();
            return;
        }
        setAvailable();
        setStatusContent(mCurrentSettle);
        // Passing a count of 0 hides the coupon row and clears the discount id; setDiscount also
        // re-runs the insurance visibility check.
        setDiscount(0, "", 0);

        // This runs after setStatusContent, so the fee text, clickability and colour it sets
        // override what setStatusContent wrote.
        setDescripton(mCurrentSettle);
    }

    private void setDescripton(SettleItem model) {
        // For available items, the title type picks the fee style: "txt" gives plain,
        // non-clickable text; "url" gives orange clickable text whose click reaches
        // onLimitFeeClicked; any other value falls back to the short description. For unavailable
        // items only the text is replaced, and the colour and clickability from setStatusContent
        // are kept.
        if (model.isShowFlagAvailable()) {
            mFeeTv.setText(model.getDescComplex());

            if (TextUtils.equals(model.getTitleType(), "txt")) {
                mFeeTv.setClickable(false);
                mFeeTv.setTextColor(getResources().getColor(R.color.text_view_color));
            } else if (TextUtils.equals(model.getTitleType(), "url")) {
                mFeeTv.setClickable(true);
                mFeeTv.setTextColor(mOrangeColor);

            } else {
                mFeeTv.setText(model.getDesc());
                mFeeTv.setClickable(false);
                mFeeTv.setTextColor(getResources().getColor(R.color.text_view_color));
            }

            return;
        }

        mFeeTv.setText(model.getDesc());
    }

    private void setListener() {
        mRadioGroup.setOnCheckedChangeListener(this);

        mDiscountLayout.setOnClickListener(this);
        mFeeTv.setOnClickListener(this);

        mSelectInsuranceCb.setOnCheckedChangeListener(new OnInsuranceSwitchChangeListener());
        // Passes the descUrl of the last stored rate response to the listener; this icon sits in
        // the insurance row, which is shown only when a response is stored.
        mIconInsuranceIv.setOnClickListener(v -> {
            if (mInsuranceIconClickListener != null) {
                mInsuranceIconClickListener.onInsuranceIconClick(mInsuranceRateResponse.descUrl);
            }
        });
    }

    /**
     * 保险金额= -(实际保险金额)
     *
     * @param payMoneyStr 输入刷卡金额 单位元
     */
    private void updateInsuranceMoney(String payMoneyStr) {
        // Finds the premium for the amount in fen from the rate bands. A band matches when the
        // amount is at least its minFee and below its maxFee, and the first match wins. For
        // example, 10000 fen falls in a band of 5000 to 20000 and takes that band's premium. A
        // non-zero premium is shown as a negative yuan value in orange; zero is shown in gray
        // without a minus sign.
        if (mInsuranceRateResponse == null) {
            return;
        }

        // 元转分结果为空时按0处理
        payMoneyStr = Util.toFenByYuan(payMoneyStr);
        payMoneyStr = TextUtils.isEmpty(payMoneyStr) ? "0" : payMoneyStr;
        double money = Double.parseDouble(payMoneyStr);
        List<InsuranceRateResponse.ResponseBody> responseBodyList = mInsuranceRateResponse.responseBody;
        if (responseBodyList == null) {
            return;
        }

        double showMondeyDouble = 0L;
        // A zero amount skips the band search, so the premium stays 0.
        if (money != 0L) {
            for (InsuranceRateResponse.ResponseBody responseBody : responseBodyList) {
                if (money >= responseBody.minFee && money < responseBody.maxFee) {
                    showMondeyDouble = responseBody.premium;
                    break;
                }
            }
        }

        // With the switch off, the premium is forced to 0 whatever band matched.
        if (!mSelectInsuranceCb.isChecked()) {
            showMondeyDouble = 0L;
        }

        String showMoneyStr = "";
        // 保费为0时显示0.00，而不是-0.00
        if (showMondeyDouble != 0L) {
            // The premium is a double, so String.valueOf gives a form such as "150.0" to
            // Util.toYuanByFen.
            showMoneyStr = "-" + Util.toYuanByFen(String.valueOf(showMondeyDouble));
            mMoneyInsuranceTv.setTextColor(mOrangeColor);
        } else {
            mMoneyInsuranceTv.setTextColor(mGrayColor);
            showMoneyStr = Util.toYuanByFen(String.valueOf(showMondeyDouble));
        }

        mMoneyInsuranceTv.setText(showMoneyStr);
    }

    private void showFeeWebView() {
    }

    /**
     * The counterpart of setUnavailable: it shows the keyboard and hides the description panel.
     */
    public void setAvailable() {
        mDescLayout.setVisibility(GONE);
        mKeyboardLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置选中的结算方式
     */
    public void setCheckedItem() {
        // Restores the last used settlement type from an ACache scoped to the logged-in member id.
        // A cache error is logged and treated as no saved value. If nothing matches, the first
        // item is chosen. Checking a radio button fires onCheckedChanged, which already calls
        // setContent, and setContent then runs once more here.
        String git = null;
        // 上次点击的结算方式，如果没有，则默认选中第一个
        long memberId = CashBoxApplication.getInstance().getCashboxUserModel().getLoginUserModel().getMemberId();
        try {
            ACache mCache = ACache.get(getContext().getApplicationContext(), String.valueOf(memberId));
            git = mCache.getAsString(LAST_SELECTED_FOR_SETTLEMENT);
        } catch (Exception ex) {
            Log.INSTANCE.error(ex, ex.getMessage());
        }

        int index = -1;
        // When several items share the saved type, the loop keeps the last one.
        for (int i = 0; git != null && i < mSettleList.size(); i++) {
            String type = mSettleList.get(i).getType().toString();
            if (TextUtils.equals(git, type)) {
                index = i;
            }
        }
        // 缓存中的git不存在结算方式，依然选中第一个
        if (TextUtils.isEmpty(git) || index == -1) {
            mCurrentSettle = mSettleList.get(0);
            // With only one radio button, setSingle hides the group and cuts the list down to that
            // item.
            if (mRadioGroup.getChildCount() == 1) {
                setSingle(mCurrentSettle);
            } else {
                ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                setContent();
            }
        } else {
            String type = mSettleList.get(index).getType().toString();
            if (git.equalsIgnoreCase(type)) {
                mCurrentSettle = mSettleList.get(index);
                ((RadioButton) mRadioGroup.getChildAt(index)).setChecked(true);
                setContent();
            }
        }
    }

    /**
     * 选中优惠券
     */
    public void setChooseDiscount(String discountText, String discountId) {
        // Sets the chosen coupon's id and text without changing the row's visibility or colours.
        mDiscountId = discountId;
        mDiscountText.setText(discountText);
    }

    /**
     * 设置数字键盘状态
     *
     * @param status <li>1 可用</li>
     *               <li>2 不可用</li>
     */
    public void setDigitKeyboardStatus(int status) {
        mDigitKeyboard = status;
    }

    /**
     * 优惠券
     */
    public void setDiscount(int num, String discountName, int discountId) {
        // Here num is the coupon count. Zero hides the row and greys it out. Otherwise the row
        // shows the coupon name if one is given, or a tip with the count. The row is clickable
        // unless the current item has show flag "2" with an error code other than the one
        // setContent checks. Every call clears the discount id and ends by re-evaluating the
        // insurance row.
        mDiscountId = "";
        if (num == 0) {
            mDiscountLayout.setVisibility(GONE);
            mDiscountLayout.setClickable(false);
            mDiscountStatusImage.setImageResource(R.drawable.ic_discount_unavailable);
            mDiscountText.setText(getResources().getString(R.string.null_coupon));
            mDiscountText.setTextColor(getResources().getColor(R.color.gray_unavailable));
        } else {
            mDiscountLayout.setVisibility(VISIBLE);
            // 返回优惠券名称，显示优惠券名称
            if (StringUtil.checkString(discountName)) {
                // The int id is turned into a string by concatenation, so 42 becomes "42".
                setChooseDiscount(discountName, discountId + "");
            } else {
                // 选择优惠券提示
                mDiscountText.setText(getResources().getString(R.string.select_coupon_tip, num));
            }
            // 结算方式不可用时优惠券不可点击
            if (TextUtils.equals("2", mCurrentSettle.getSettleShowFlag())
                    && !TextUtils.equals("box-53610", mCurrentSettle.getErrorCode())) {
                mDiscountLayout.setClickable(false);
                mDiscountStatusImage.setImageResource(R.drawable.ic_discount_unavailable);
                mDiscountText.setTextColor(getResources().getColor(R.color.gray_unavailable));
            } else {
                mDiscountLayout.setClickable(true);
                mDiscountStatusImage.setImageResource(R.drawable.ic_discount_available);
                mDiscountText.setTextColor(mOrangeColor);
            }
        }

        // This must run last, because updateInsuranceVisible checks whether the coupon row is
        // showing, and it is the coupon row that hides insurance.
        updateInsuranceVisible();
    }

    public void setDiscountListener(DiscountListener discountListener) {
        mDiscountListener = discountListener;
    }

    /**
     * Adds or removes the keyboard's click listeners; this is the only place this view changes
     * whether keys respond.
     */
    public void setKeyboardListener(boolean isEnable) {
        if (isEnable) {
            mSwipCardChargeLayout.addViewOnClickListener();
        } else {
            mSwipCardChargeLayout.removeViewOnClickListener();
        }
    }

    /**
     * The status row is shown only for swipe payments; every other type hides it along with its
     * divider line. The four wallet types also set the amount area to 158dp, while other types
     * keep its current height.
     */
    public void setLayout() {
        if (SWIPE_PAY == mTradeType) {
            mStatusLayout.setVisibility(VISIBLE);
        } else {
            mStatusLayout.setVisibility(GONE);
            mCalculatorStatusLineView.setVisibility(GONE);
        }

        // INVISIBLE keeps the row's space in the layout; a later setDiscount call makes it visible
        // or gone.
        mDiscountLayout.setVisibility(INVISIBLE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAmountDisplayLayout.getLayoutParams();
        Context context = getContext();
        switch (mTradeType) {
            case WECHAT_PAY: // 微信支付
                params.height = (int) CommonUtil.getPxByDp(context, 158f);

                break;
            case ALIPAY_PAY: // 支付宝
                params.height = (int) CommonUtil.getPxByDp(context, 158f);
                break;
            case QQ_PAY:
                params.height = (int) CommonUtil.getPxByDp(context, 158f);
                break;
            case BAIDU_PAY:
                params.height = (int) CommonUtil.getPxByDp(context, 158f);
                break;
            default:
                break;
        }

        mAmountDisplayLayout.setLayoutParams(params);
    }

    @SuppressWarnings("deprecation")
    public void setMultiple(List<SettleItem> dataList) {
        // Rebuilds the list and the radio group from scratch, skipping items whose show flag is
        // "3".
        mSettleList.clear();
        // Clearing the check before removing the views sends -1 to onCheckedChanged, which ignores
        // it.
        mRadioGroup.clearCheck();
        mRadioGroup.removeAllViews();
        RadioButton rb = null;

        for (int i = 0, id = 0; i < dataList.size(); i++) {
            SettleItem info = dataList.get(i);
            if (TextUtils.equals("3", info.getSettleShowFlag())) {
                continue;
            }
            mSettleList.add(info);

            // Inflated with a null parent, so the layout params are built and set explicitly
            // below.
            rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_pay_settle, null);
            RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, getResources()
                    .getDimensionPixelSize(R.dimen.body_height_4));
            rp.weight = 1.0f;
            // The id comes from its own counter, not from i, so skipped items leave no gaps and
            // each id matches the item's index in mSettleList.
            rb.setId(id++);
            rb.setText(info.getName());
            rb.setLayoutParams(rp);
            mRadioGroup.addView(rb);
        }

        // If every item was skipped, nothing gets selected and mCurrentSettle keeps whatever value
        // it had before.
        if (mRadioGroup.getChildCount() == 0) {
            return;
        }
        setCheckedItem();
    }

    public void setOnInsuranceIconClickListener(OnInsuranceIconClickListener onInsuranceIconClickListener) {
        mInsuranceIconClickListener = onInsuranceIconClickListener;
    }

    public void setOnInsuranceVisibleCallBack(OnInsuranceVisibleCallBack onInsuranceVisibleCallBack) {
        mInsuranceGuideCallBack = onInsuranceVisibleCallBack;
    }

    public void setPayListener(PayListener payListener) {
        mPayListener = payListener;
    }

    public void setSettleListener(SettleListener settleListener) {
        mSettleListener = settleListener;
    }

    /**
     * 一条结算方式
     */
    public void setSingle(SettleItem settleModel) {
        // Replaces the list with this one item and hides the radio group, so there is no radio
        // selection to fire onCheckedChanged.
        mCurrentSettle = settleModel;
        mSettleList.clear();
        mSettleList.add(settleModel);

        mRadioGroup.setVisibility(GONE);
        setContent();
    }

    /**
     * 选中结算方式后 更新布局内容 更新扣款 到账时间 费率
     */
    public void setStatusContent(SettleItem settlementMethod) {
        // With items in the list, the arrival label gets the arrival time, and the fee text is
        // styled according to whether the current item is available. The last block then
        // overwrites those colours with black, or gray and pause colours, and turns the keyboard
        // on or off through isEnable. Availability is read from mCurrentSettle, not from the
        // argument.
        setVisibility(VISIBLE);

        if (mSettleList.size() == 0) {
            mArrivalTimeInfoTv.setText(settlementMethod.getName());
            mFeeTv.setText(settlementMethod.getTimeInArrival());
        } else {
            mArrivalTimeInfoTv.setText(settlementMethod.getTimeInArrival());
            // 不可用状态
            if (!mCurrentSettle.isShowFlagAvailable()) {
                mFeeTv.setText(settlementMethod.getDesc());
                mFeeTv.setClickable(false);
                mFeeTv.setTextColor(getResources().getColor(R.color.text_view_color));
            } else {
                mFeeTv.setClickable(true);
                mFeeTv.setTextColor(mOrangeColor);
            }
        }

        if (mCurrentSettle.isShowFlagAvailable()) {
            mArrivalTimeInfoTv.setTextColor(getResources().getColor(R.color.black));
            mFeeTv.setTextColor(getResources().getColor(R.color.black));
            isEnable(true);
        } else {
            mArrivalTimeInfoTv.setTextColor(getResources().getColor(R.color.gray));
            mFeeTv.setTextColor(getResources().getColor(R.color.settle_service_pause));
            isEnable(false);
        }
    }

    /**
     * Stores the type and applies its layout at once.
     */
    public void setTradeType(int tradeType) {
        mTradeType = tradeType;
        setLayout();
    }

    /**
     * 此结算不可用
     */
    public void setUnavailable() {
        // Shows the description panel in place of the keyboard.
        mDescLayout.setVisibility(VISIBLE);
        mKeyboardLayout.setVisibility(GONE);
    }

    /**
     * The view must be this package's RadioButton, since it is cast to that type before setBadge
     * is called.
     */
    public void showBadge(View view) {
        final RadioButton rb = (RadioButton) view;
        rb.setBadge(getContext(), R.drawable.ic_ticket);
    }

    /**
     * 显示输入金额并更新保险金额
     */
    public void showContent(String payMoneyStr) {
        // Null input changes nothing. Empty input sets the amount and premium to 0 but leaves the
        // display as it is. Otherwise the text is split on a literal dot: "12.5" shows integer
        // "12" and decimal "5"; "12." splits to just "12", because trailing empty parts are
        // dropped, so the ends-with-dot branch shows an empty decimal and leaves the integer text
        // alone; "12" hides the decimal field.
        if (payMoneyStr == null) {
            return;
        }

        if (TextUtils.isEmpty(payMoneyStr)) {
            mPayMoney = "0";
            updateInsuranceMoney("0");
            return;
        }

        String[] money = payMoneyStr.split("\\.");
        if (money.length > 1) {
            mPayAmountIntegerEdtTxt.setVisibility(VISIBLE);
            mPayAmountDecimalEdtTxt.setVisibility(VISIBLE);
            mPayAmountIntegerEdtTxt.setText(Phrase.from(getContext().getString(R.string.input_pay_amount_intger))
                    .put("value", money[0]).format());
            mPayAmountDecimalEdtTxt.setText(Phrase.from(getContext().getString(R.string.input_pay_amount_decimal))
                    .put("value", money[1]).format());
        } else {
            mPayAmountIntegerEdtTxt.setVisibility(VISIBLE);
            if (payMoneyStr.charAt(payMoneyStr.length() - 1) == '.') {
                mPayAmountDecimalEdtTxt.setVisibility(VISIBLE);
                mPayAmountDecimalEdtTxt.setText(Phrase.from(getContext().getString(R.string.input_pay_amount_decimal))
                        .put("value", "").format());
            } else {
                mPayAmountDecimalEdtTxt.setVisibility(GONE);
                mPayAmountIntegerEdtTxt.setText(Phrase.from(getContext().getString(R.string.input_pay_amount_intger))
                        .put("value", money[0]).format());
            }
        }

        mPayMoney = payMoneyStr;
        updateInsuranceMoney(payMoneyStr);
    }

    /**
     * Registered merchants get the buy-box dialog instead of payment; everyone else goes to
     * PayListener.pay when a listener is set.
     */
    public void swipePay() {
        if (PermissionChecker.isRegistMerchant(mApp.getCashboxUserModel())) {
            AlertUtil.showBuyBoxDialog(getContext());
            return;
        }

        if (mPayListener == null) {
            return;
        }

        mPayListener.pay();
    }

    /**
     * Only stores the response; the insurance row is updated the next time setDiscount runs, for
     * example through setContent.
     */
    public void updateInsuranceRate(InsuranceRateResponse insuranceRateResponse) {
        mInsuranceRateResponse = insuranceRateResponse;
    }

    /**
     * 更新保险开通状态
     */
    private void updateInsuranceVisible() {
        // Insurance is hidden and switched off when no rates are stored or when the coupon row is
        // showing, so coupon and insurance never appear together.
        if (mInsuranceRateResponse == null) {
            // 保险屏蔽
            mInsuranceRl.setVisibility(GONE);

            // 设置switch 关闭
            mSelectInsuranceCb.setChecked(false);
            return;
        }

        // isShown is true only if this row and all of its ancestors are visible.
        if (mDiscountLayout.isShown()) {
            mInsuranceRl.setVisibility(GONE);

            mSelectInsuranceCb.setChecked(false);
        } else {
            // The row is shown only when directClearFlag is 0 and showFlag is 1. The premium is
            // computed before the switch is set from switchFlag (non-zero means checked). If that
            // changes the switch, its listener computes the premium again using the new state.
            if (mInsuranceRateResponse.directClearFlag == 0 && 1 == mInsuranceRateResponse.showFlag) {
                // 显示保险
                mInsuranceRl.setVisibility(VISIBLE);

                // 根据输入金额，显示保险金额
                updateInsuranceMoney(mPayMoney);
                // 更新保险开启状态
                mSelectInsuranceCb.setChecked(mInsuranceRateResponse.switchFlag == 0 ? false : true);

                // Called every time the row is shown, not only the first time.
                if (mInsuranceGuideCallBack != null) {
                    mInsuranceGuideCallBack.onInsuranceGuideCallback();
                }

                if (!TextUtils.isEmpty(mInsuranceRateResponse.desc)) {
                    mInsuranceNameTv.setText(mInsuranceRateResponse.desc);
                }
            } else {
                mInsuranceRl.setVisibility(GONE);
                // 设置switch 关闭
                mSelectInsuranceCb.setChecked(false);
            }
        }

    }

    /**
     * Called when the coupon row is clicked while it is clickable.
     */
    public interface DiscountListener {
        /**
         * 选择优惠券
         */
        void chooseDiscount();
    }

    /**
     * Receives the descUrl of the stored rate response when the insurance icon is tapped.
     */
    public interface OnInsuranceIconClickListener {
        void onInsuranceIconClick(String descUrl);
    }

    /**
     * 保险区域是否显示
     */
    public interface OnInsuranceVisibleCallBack {
        /**
         * Called every time updateInsuranceVisible shows the insurance row.
         */
        void onInsuranceGuideCallback();
    }

    /**
     * Called from swipePay and generalPay once their checks have passed.
     */
    public interface PayListener {
        void pay();
    }

    /**
     * onCheckedChanged gets each radio selection; onLimitFeeClicked gets the current item when the
     * fee text is clicked.
     */
    public interface SettleListener {
        void onCheckedChanged(SettleItem code);

        void onLimitFeeClicked(SettleItem settleItem);
    }

    /**
     * Its constructor is private, so the instance created in setListener is the only one.
     */
    public class OnInsuranceSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
        private OnInsuranceSwitchChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 开启时显示保险金额；关闭时保险金额按0显示
            if (isChecked) {
                // Recomputes the premium from the last amount; the off branch passes "0", so the
                // row shows a gray 0.00.
                updateInsuranceMoney(mPayMoney);
            } else {
                updateInsuranceMoney("0");
            }

        }
    }
}
