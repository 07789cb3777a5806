package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torderel.minicashbox.R;

import java.math.BigDecimal;

/**
 * Amount keypad of the swipe pay pages (layout_swipcard_charge): digit, dot and delete keys build
 * the amount in yuan as typed ("12.", "12.5"), and the swipe key confirms it. The digit keys work
 * only while their listeners are added; the swipe key always reports its clicks.
 */
public class SwipCardChargeLayout extends FrameLayout {

    /**
     * Told of every change of the typed amount and of each swipe key click.
     */
    public interface OnKeyboardCallback {
        void onAmountUpdate(String amountNumStr);

        void onConfirmClick();
    }

    private static final int MAX_INTEGER_LENGTH = 8;
    private static final int MAX_DECIMAL_LENGTH = 2;

    private static final int[] DIGIT_KEY_IDS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three,
            R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    private final StringBuilder mAmountBuilder = new StringBuilder();
    private final View mSwipeCardBtn;
    private OnKeyboardCallback mKeyboardCallback;
    private boolean mKeysEnabled;

    private final OnClickListener mKeyClickListener = v -> {
        int id = v.getId();
        if (id == R.id.del_view) {
            if (mAmountBuilder.length() > 0) {
                mAmountBuilder.deleteCharAt(mAmountBuilder.length() - 1);
            }
        } else if (id == R.id.btn_dot) {
            if (mAmountBuilder.indexOf(".") >= 0) {
                return;
            }
            if (mAmountBuilder.length() == 0) {
                mAmountBuilder.append('0');
            }
            mAmountBuilder.append('.');
        } else if (!appendDigit(digitOf(id))) {
            return;
        }
        onAmountChanged();
    };

    public SwipCardChargeLayout(Context context) {
        this(context, null);
    }

    public SwipCardChargeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_swipcard_charge, this, true);
        mSwipeCardBtn = findViewById(R.id.btn_swipe_card);
        mSwipeCardBtn.setOnClickListener(v -> {
            if (mKeyboardCallback != null) {
                mKeyboardCallback.onConfirmClick();
            }
        });
        mSwipeCardBtn.setEnabled(false);
    }

    private static char digitOf(int keyId) {
        for (int i = 0; i < DIGIT_KEY_IDS.length; i++) {
            if (DIGIT_KEY_IDS[i] == keyId) {
                return (char) ('0' + i);
            }
        }
        throw new IllegalArgumentException("not a digit key: " + keyId);
    }

    /**
     * A leading zero is replaced, at most two decimals and eight integer digits are taken.
     */
    private boolean appendDigit(char digit) {
        int dotIndex = mAmountBuilder.indexOf(".");
        if (dotIndex >= 0) {
            if (mAmountBuilder.length() - dotIndex - 1 >= MAX_DECIMAL_LENGTH) {
                return false;
            }
        } else if ("0".contentEquals(mAmountBuilder)) {
            mAmountBuilder.setLength(0);
        } else if (mAmountBuilder.length() >= MAX_INTEGER_LENGTH) {
            return false;
        }
        mAmountBuilder.append(digit);
        return true;
    }

    /**
     * While the keys are off (an unavailable settle type, a fixed SDK amount) the swipe key keeps
     * the state its page gave it.
     */
    private void onAmountChanged() {
        if (mKeysEnabled) {
            updateSwipCardBtEnableForAmount();
        }
        if (mKeyboardCallback != null) {
            mKeyboardCallback.onAmountUpdate(mAmountBuilder.toString());
        }
    }

    public void setKeyboardCallBack(OnKeyboardCallback callback) {
        mKeyboardCallback = callback;
    }

    public void addViewOnClickListener() {
        setKeyListener(mKeyClickListener);
    }

    public void removeViewOnClickListener() {
        setKeyListener(null);
    }

    private void setKeyListener(OnClickListener listener) {
        mKeysEnabled = listener != null;
        for (int id : DIGIT_KEY_IDS) {
            findViewById(id).setOnClickListener(listener);
        }
        findViewById(R.id.btn_dot).setOnClickListener(listener);
        findViewById(R.id.del_view).setOnClickListener(listener);
    }

    /**
     * Takes over an amount typed on another page; the callback hears of it like of a key press.
     */
    public void updateAmountBuilderForMoney(String money) {
        mAmountBuilder.setLength(0);
        if (!TextUtils.isEmpty(money) && !"0".equals(money)) {
            mAmountBuilder.append(money);
        }
        onAmountChanged();
    }

    public void updateSwipCardBtEnable(boolean enable) {
        mSwipeCardBtn.setEnabled(enable);
    }

    /**
     * The swipe key is enabled only for an amount above zero.
     */
    public void updateSwipCardBtEnableForAmount() {
        String amount = mAmountBuilder.toString();
        boolean positive = false;
        if (!TextUtils.isEmpty(amount) && !".".equals(amount)) {
            positive = new BigDecimal(amount.endsWith(".") ? amount + "0" : amount).signum() > 0;
        }
        mSwipeCardBtn.setEnabled(positive);
    }
}
