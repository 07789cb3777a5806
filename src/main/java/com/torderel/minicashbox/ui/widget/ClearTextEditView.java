/*
 * An EditText that shows a right-hand clear icon while it has text, focus and is enabled, clears
 * its text when that icon is tapped, and reshapes typed input by an edit type read from the
 * iboxEditView attribute or set later. Every text change runs through one TextWatcher:
 * beforeTextChanged and onTextChanged record the old text and the inserted span, then
 * afterTextChanged updates the icon and applies the rule for the current type. The icon state
 * lives in mFlag, which setCompoundDrawables reads, so an icon handed in from outside is cached
 * and only drawn while mFlag is 1. Focus changes update the icon too and, for type 1, pad the
 * amount to two decimals when focus leaves. Many rules rewrite the text with setText or delete,
 * which runs the watcher again on the result.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.StringUtil;

/**
 * 自定义输入框，支持末尾删除，输入长度控制
 */
public class ClearTextEditView extends EditText {
    /**
     * Callback raised when the clear icon goes from shown to hidden; showClearDrawable decides
     * when that happens.
     */
    public interface OnClearListener {
        void onCLear();
    }

    /**
     * 私有变量--------------------------------------------------------------------------------
     */
    private OnClearListener mClearListener;
    /**
     * mRight caches the clear icon and mLeftDrawable the left icon, so showClearDrawable can
     * reattach them when toggling; each keeps its last non-null value.
     */
    private Drawable mLeftDrawable, mRight;
    /**
     * Bounds of the clear icon, refreshed on each touch for the hit test.
     */
    private Rect mBounds;
    //标识设置右侧删除按钮显示或隐藏
    private int mFlag = 0;
    /**
     * ibox 输入框相关标识变量
     */
    private int mIboxType;
    private EditText mIntance = this;
    // 金额默认保留的小数位数
    private int mIboxMoneyDefaultPoint = 2;
    /**
     * Shared by every constructor; the fields set in the before and during callbacks are read in
     * afterTextChanged of the same edit, until a nested setText overwrites them.
     */
    private TextWatcher mIboxTextWatcher = new TextWatcher() {

        // Length of the text before the current edit; the card and name rules compare against it.
        private int beforeChanged;
        // Text before the current edit, and where and how much the edit inserted. Case 5 uses them.
        private String beforeText = "";
        private int changeStart;
        private int changeCount;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeStart = start;
            changeCount = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeText = s.toString();
            beforeChanged = s.toString().length();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {

                // Runs first for every type, so the icon follows the text even when a case below
                // returns early.
                showClearDrawable(editable.toString(), mIntance.isFocused());

                switch (mIboxType) {
                    case 1:
                        //金额
                        String mMoneyStr = editable.toString();
                        if (!StringUtil.checkString(mMoneyStr)) return;
                        int i = mMoneyStr.indexOf('.');
                        // No dot, or a dot past index 7: only the integer part is capped at 7
                        // characters and nothing below runs. "123456789" loses indices 7 to 9 and
                        // becomes "1234567"; "12345678.5" loses index 7 only, giving "1234567.5".
                        if (i < 0 || i > 7) {
                            if (mMoneyStr.length() >= 7) {
                                if (mMoneyStr.contains(".")) {
                                    mIntance.getText().delete(7, i);
                                } else {
                                    mIntance.getText().delete(7, mMoneyStr.length());
                                }
                            }
                            return;
                        }

                        // A leading dot gets a zero in front, so ".5" becomes "0.5" with the
                        // cursor after it.
                        if (i == 0) {
                            mIntance.setText("0" + mMoneyStr);
                            mIntance.setSelection(mMoneyStr.length() + 1);
                        }

                        // More than two decimals: the one character right after the second decimal
                        // is removed, so "12.345" with its dot at 2 loses index 5 and becomes
                        // "12.34". The delete re-enters the watcher, so a longer excess is trimmed
                        // again on each pass.
                        if (mMoneyStr.length() - i - 1 > mIboxMoneyDefaultPoint) {
                            mIntance.getText().delete(i + mIboxMoneyDefaultPoint + 1, i + mIboxMoneyDefaultPoint + 2);
                        }
                        break;
                    case 2:
                        //输入的卡号自动隔4位加空格
                        int index = mIntance.getSelectionStart();
                        String input = mIntance.getText().toString();
                        String formatText = StringUtil.separatorCredit(input);
                        // Returns when the text is already formatted, which also ends the pass
                        // that the setText below starts.
                        if (!StringUtil.checkString(input)
                                || input.equals(formatText)) {
                            return;
                        }
                        // Copied before setText because setText runs beforeTextChanged again and
                        // overwrites beforeChanged.
                        int preInput = beforeChanged;

                        //set new text
                        mIntance.setText(formatText);
                        // The cursor keeps its index except at multiples of 5: one right if
                        // formatting lengthened the text, one left if it shortened it, or one
                        // right if lengths match but the edit added characters. Cursor 5 with an
                        // 8-character input formatted to 9 ends at 6. A cursor at or past the new
                        // end goes to the end.
                        if (index < formatText.length()) {
                            if (index % 5 == 0 && input.length() < formatText.length()) {
                                index = index + 1;
                            } else if (index > 0 && index % 5 == 0
                                    && input.length() > formatText.length()) {
                                index = index - 1;
                            } else if (index % 5 == 0
                                    && input.length() == formatText.length() && preInput < input.length()) {
                                index = index + 1;
                            }
                            mIntance.setSelection(index);
                        } else {
                            mIntance.setSelection(mIntance.getText().toString().length());
                        }
                        break;
                    case 3:
                        //手机号
                        String mobileInput = mIntance.getText().toString();
                        // Only more than 10 characters, separators ignored, are reformatted, with
                        // the cursor then at the end; otherwise the cursor is set to where it
                        // already is.
                        if (!TextUtils.isEmpty(mobileInput)
                                && StringUtil.clearSeparator(mobileInput).length() > 10) {
                            String formatStripNumber = StringUtil.separatorMobile(mobileInput);
                            if (!mobileInput.equals(formatStripNumber)) {
                                mIntance.setText(StringUtil.separatorMobile(formatStripNumber));
                                mIntance.setSelection(mIntance.getText().toString().length());
                            }
                        } else {
                            mIntance.setSelection(mIntance.getSelectionStart());
                        }
                        break;
                    case 4:
                        //超过20位时重新分隔
                        String idInput = mIntance.getText().toString();
                        // Same as type 3 with a limit of 20 characters without separators, and the
                        // result is not passed through separatorMobile a second time.
                        if (!TextUtils.isEmpty(idInput)
                                && StringUtil.clearSeparator(idInput).length() > 20) {
                            String formatStripNumber = StringUtil.separatorMobile(idInput);
                            if (!idInput.equals(formatStripNumber)) {
                                mIntance.setText(formatStripNumber);
                                mIntance.setSelection(mIntance.getText().toString().length());
                            }
                        } else {
                            mIntance.setSelection(mIntance.getSelectionStart());
                        }
                        break;
                    case 5:
                        //只允许输入中文、字母数字或带'的内容
                        String nameInput = mIntance.getText().toString();
                        // Only growth is checked, so deletions always pass. The new part is the
                        // text inserted by this edit. A lone apostrophe is rejected, since
                        // one is accepted only in a span longer than one character.
                        if (nameInput.length() > beforeChanged) {
                            String span = nameInput.substring(changeStart, changeStart + changeCount);
                            if (!(StringUtil.checkChinesePattern(span)
                                    || StringUtil.isAlphaNumeric(span) || (span.length() > 1 && span.contains("'")))) {
                                // If the field was empty before, a rejected insert is left in
                                // place; otherwise the earlier text comes back with the cursor at
                                // the end. The restore shortens the text, so the pass it triggers
                                // skips the check.
                                if (beforeChanged != 0) {
                                    mIntance.setText(beforeText);
                                    mIntance.setSelection(mIntance.getText().toString().length());
                                }
                            } else {
                                mIntance.setSelection(mIntance.getSelectionStart());
                            }
                        }
                        break;
                    case 6:
                        //超过19位时重新分隔
                        String cardInput = mIntance.getText().toString();
                        // Same as type 4 with a limit of 19.
                        if (!TextUtils.isEmpty(cardInput)
                                && StringUtil.clearSeparator(cardInput).length() > 19) {
                            String formatStripNumber = StringUtil.separatorMobile(cardInput);
                            if (!cardInput.equals(formatStripNumber)) {
                                mIntance.setText(formatStripNumber);
                                mIntance.setSelection(mIntance.getText().toString().length());
                            }
                        } else {
                            mIntance.setSelection(mIntance.getSelectionStart());
                        }
                        break;
                    case 7:
                        //金额，带单位
                        String mExpendMoney = editable.toString();
                        if (!StringUtil.checkString(mExpendMoney)) return;
                        int eNum = mExpendMoney.indexOf('.');
                        // Same integer-part and decimal caps as type 1.
                        if (eNum < 0 || eNum > 7) {
                            if (mExpendMoney.length() >= 7) {
                                if (mExpendMoney.contains(".")) {
                                    mIntance.getText().delete(7, eNum);
                                } else {
                                    mIntance.getText().delete(7, mExpendMoney.length());
                                }
                            }
                            return;
                        }

                        // Unlike type 1, the rewritten text gets the unit "元" appended.
                        if (eNum == 0) {
                            mIntance.setText("0" + mExpendMoney + "元");
                            mIntance.setSelection(mExpendMoney.length() + 1);
                        }

                        if (mExpendMoney.length() - eNum - 1 > mIboxMoneyDefaultPoint) {
                            mIntance.getText().delete(eNum + mIboxMoneyDefaultPoint + 1, eNum + mIboxMoneyDefaultPoint + 2);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception in formatting is logged and swallowed, leaving the text as the
                // last step made it.
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

    };

    /**
     * The type stays 0, which the switch ignores, until setEditType is called.
     */
    public ClearTextEditView(Context context) {
        super(context);
        this.addTextChangedListener(mIboxTextWatcher);
    }

    public ClearTextEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray aTypedArray = context.obtainStyledAttributes(attrs, R.styleable.iboxEditView);
        // The edit type is attribute index 1 of iboxEditView, 0 when absent, so then only the icon
        // follows the text.
        mIboxType = aTypedArray.getInt(1, 0);
        aTypedArray.recycle();
        this.addTextChangedListener(mIboxTextWatcher);

    }

    public ClearTextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray aTypedArray = context.obtainStyledAttributes(attrs, R.styleable.iboxEditView);
        mIboxType = aTypedArray.getInt(1, 0);
        aTypedArray.recycle();
        this.addTextChangedListener(mIboxTextWatcher);
    }

    /**
     * 处理显示或隐藏清除按钮(右侧方块)
     */
    private void showClearDrawable(String str, boolean isFocus) {
        try {
            // mFlag changes before setCompoundDrawables is called because the override reads it to
            // decide whether to draw the right icon; nothing is reset when the state is unchanged.
            if (str.length() > 0 && isFocus && mIntance.isEnabled()) {
                if (mFlag != 1) {
                    mFlag = 1;
                    setCompoundDrawables(mLeftDrawable, null, mRight, null);
                }
            } else {
                if (mFlag != 0) {//状态未变化时不重复设置
                    // The listener fires on every shown-to-hidden change, including focus lost
                    // while text remains, not only when the text is cleared.
                    mFlag = 0;
                    setCompoundDrawables(mLeftDrawable, null, null, null);
                    if (mClearListener != null) // 通知清除监听
                        mClearListener.onCLear();
                }
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    public int getEditType() {
        return mIboxType;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        // Text is read before super.onFocusChanged so the padding below works on what was typed.
        String content = getText().toString();
        showClearDrawable(content, focused);  //在EditText失去焦点时不会走editText的onTextChanged方法
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        try {
            //失去焦点，如果为金额需要补零操作
            if (mIboxType == 1 && StringUtil.checkString(content) && !focused) {
                int dotIndex = content.indexOf('.');
                if (dotIndex == -1) { //没有小数点
                    setText(content + ".00");
                } else if (content.length() - dotIndex - 1 == 0) { //小数点不保留小数 补二个零
                    setText(content + "00");
                } else if (content.length() - dotIndex - 1 == 1 && mIboxMoneyDefaultPoint == 2) { //补一个零
                    setText(content + "0");
                }
                setSelection(getText().toString().length());
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

    }

    /*
     * 删除组件内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Hit test only while the icon is shown.
            if (isEnabled() && mRight != null && mFlag == 1) {
                mBounds = mRight.getBounds();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();

                // The hit box is the icon's width to the left of the right padding, spanning the
                // height inside top and bottom padding; with width 600, right padding 20 and a
                // 40-wide icon, x from 540 to 580 counts.
                if (eventX >= (getWidth() - getPaddingRight() - mBounds.width())
                        && eventX <= (getWidth() - getPaddingRight()) &&
                        eventY >= getPaddingTop() &&
                        eventY <= getHeight() - getPaddingBottom()) {
                    // Clearing runs the watcher, which hides the icon and raises the clear
                    // listener; the event is then passed to super as a cancel so the text view
                    // does not handle it as an ordinary touch.
                    setText("");
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return super.onTouchEvent(event);
    }

    /**
     * One listener only; a new one replaces the old and null removes it.
     */
    public void setClearListener(OnClearListener listener) {
        mClearListener = listener;
    }

    /**
     * Non-null left and right drawables are cached for later toggling; the right one reaches the
     * view only while mFlag is 1, so a clear icon set while hidden stays hidden until
     * showClearDrawable shows it. Top and bottom pass straight through.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
                                     Drawable bottom) {
        // 得到自定义的删除组件图标
        if (right != null) {
            mRight = right;
        }

        if (left != null) {
            mLeftDrawable = left;
        }

        super.setCompoundDrawables(left, top, mFlag == 0 ? null : right, bottom);

    }

    /**
     * Changes which rule the watcher applies from the next edit on; the current text is not
     * reformatted.
     */
    public void setEditType(int type) {
        this.mIboxType = type;
    }
}
