/*
 * A form field built on a RelativeLayout. Its inflated layout holds a title label, a ClearEditView
 * input, a password eye toggle, a read-only content label, a TimerButton and a right image.
 * initView reads the XML attributes and installs a max-length filter, then setupInputType
 * reconfigures the input and reveals the extra views for the chosen InputType. The view also
 * watches its own input: afterTextChanged runs an optional InvalidChecker and reports only changes
 * in validity, and isValid reads that result back. getText returns the input with bank-card
 * formatting removed, while BankCardTextWatcher adds that formatting and moves the cursor as the
 * user types.
 */
package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.wallet.kits.R;

import com.torderel.wallet.kits.utils.StringUtils2;

/**
 * 带定语标题，计时按钮的EditText
 */

public class EditTextView extends RelativeLayout implements TextWatcher {


    public TextView nameView;
    public ClearEditView editText;
    public CheckBox eyeCheckBox;
    public TextView contentView;
    public TimerButton verifyButton;
    public ImageView rightImage;

    /**
     * When this is null, no validity is tracked and isValid returns true.
     */
    public InvalidChecker invalidChecker;
    /**
     * Holds the last checkRule result and starts false. A checker whose first check passes
     * therefore reports true once, while text that fails from the start triggers no callback.
     */
    public boolean lastRuleResult = false;
    /**
     * Set once in initView from the kits_inputType attribute. getText and setClickListener both
     * branch on it.
     */
    public InputType inputType;

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Stops any running countdown and restores the button's saved label through
     * TimerButton.cancel.
     */
    public void cancelTimer() {
        verifyButton.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (invalidChecker != null) {
            boolean checkRuleResult = invalidChecker.checkRule(s.toString());
            // The callback fires only on a change of result. For example, typing a, b, c under a
            // non-empty rule gives one call with true after a, and none after b or c.
            if (checkRuleResult != lastRuleResult) {
                lastRuleResult = checkRuleResult;
                invalidChecker.onTextInvalidStatusChanged(lastRuleResult);
            }
        }
    }

    public View inflateLayout(Context context) {
        // Passing this view as the root attaches the layout's children to it, and inflate returns
        // the root itself, so the findViewById calls in initView search this view.
        return LayoutInflater.from(context).inflate(R.layout.kits_layout_edittextview, this);
    }

    public String formatText(InputType inputType, String text) {
        // Only BANK_CARD changes the text; every other type returns it unchanged.
        switch (inputType) {
            case BANK_CARD:
                text = StringUtils2.unformatBankCard(text);
                break;
        }
        return text;
    }

    public void setupInputType(InputType inputType) {
        // Cases that call setFilters replace the whole filter array, including the max-length
        // filter from initView. Cases that do not call it keep that filter.
        switch (inputType) {
            case MOBILE:
                editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//手机号最大长度11
                break;
            case PASSWORD:
                //眼睛显示与否
                CompoundButton.OnCheckedChangeListener mEyeClickListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Checked shows the password as plain text; unchecked masks it again.
                        if (isChecked) {
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // After each toggle, the cursor is put at the end of the text.
                        editText.setSelection(editText.getText().length());
                    }
                };
                eyeCheckBox.setVisibility(View.VISIBLE);
                eyeCheckBox.setOnCheckedChangeListener(mEyeClickListener);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance()); //设置输入框默认为passwork方式
                editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                // Filters run in array order: first the 20-character length limit, then the
                // character whitelist below.
                InputFilter[] mfilters = new InputFilter[2];
                mfilters[0] = new InputFilter.LengthFilter(20);
                String filterStrig = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ.,:;/?@%+-=_*()#!~\"'<>|\\[]{}";
                mfilters[1] = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning an empty string drops the whole insertion.
                        if (source == null) {
                            return "";
                        }
                        // Keeps only characters found in filterStrig, in their original order. For
                        // example, pasting "a b1" yields "ab1" because space is not in the list.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < source.length(); i++) {
                            char c = source.charAt(i);
                            if (filterStrig.contains(String.valueOf(c))) {
                                sb.append(c);
                            }
                        }
                        return sb.toString();
                    }
                };
                editText.setFilters(mfilters);
                break;
            case VERIFYCODE:
                verifyButton.setVisibility(View.VISIBLE);
                // Clicking starts a 60-second countdown, and start ignores further clicks while
                // one is running. setClickListener replaces this listener.
                verifyButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        verifyButton.start(60);
                    }
                });
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//验证码最大长度6
                editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                // The field is also sized to about six characters wide.
                editText.setMaxEms(6);
                break;
            case VERIFYCODE_IMG:
                // This only reveals the image; a click handler for it comes from setClickListener.
                rightImage.setVisibility(View.VISIBLE);
                editText.setSingleLine();
                break;
            case TEXT_SELECTION:
                // The editable field is hidden and the label shows the text instead. For this
                // type, setClickListener also makes the whole row clickable.
                contentView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                break;
            case BANK_CARD:
                editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                // This watcher is added before initView registers this view as a watcher, so the
                // bank-card formatter runs first on each change.
                editText.addTextChangedListener(new BankCardTextWatcher());
                break;
            case ID_CARD:
                editText.setInputType(EditorInfo.TYPE_NULL);
                editText.setMaxLines(1);
                // Only digits and the letter x in either case are accepted.
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
                break;
            case TEXT:
                editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                editText.setMaxLines(1);
                break;
        }
    }


    public void initView(Context context, AttributeSet attrs) {
        // The returned view is this layout, so every id looked up below must exist in
        // kits_layout_edittextview.
        View contentView = inflateLayout(context);
        nameView = contentView.findViewById(R.id.tv_edittext_name);
        editText = contentView.findViewById(R.id.et_edittext);
        eyeCheckBox = contentView.findViewById(R.id.ck_right_view);
        // The local variable contentView hides the field of the same name, so the field is
        // assigned through this.
        this.contentView = contentView.findViewById(R.id.tv_edittext_content);
        verifyButton = contentView.findViewById(R.id.btn_verify_get);
        rightImage = contentView.findViewById(R.id.iv_right);
        eyeCheckBox.setPadding(0, 0, 0, 0);

        //初始化属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);
        String typeName = a.getString(R.styleable.EditTextView_android_title);//获得title
        nameView.setText(typeName);
        CharSequence hintShow = a.getText(R.styleable.EditTextView_hint);//获得hint属性值
        editText.setHint(hintShow);
        this.contentView.setHint(hintShow);
        // Defaults to Integer.MAX_VALUE when the attribute is absent, which in effect means no
        // limit.
        int maxLength = a.getInt(R.styleable.EditTextView_kits_max_length, Integer.MAX_VALUE);
        // Defaults to TEXT. A value that matches no constant makes fromValue throw, so the
        // constructor fails.
        int inputTypeInt = a.getInt(R.styleable.EditTextView_kits_inputType, InputType.TEXT.value);//获取输入框类型
        InputFilter[] mfilters = new InputFilter[1];
        mfilters[0] = new InputFilter.LengthFilter(maxLength);//限制最大长度
        // This must run before setupInputType, which may replace this filter array.
        editText.setFilters(mfilters);
        inputType = InputType.fromValue(inputTypeInt);
        setupInputType(inputType);
        // -1 marks an absent attribute. A supplied image is shown whatever the input type is.
        int iconBg = a.getResourceId(R.styleable.EditTextView_rightImg, -1);
        if (iconBg != -1) {
            rightImage.setImageResource(iconBg);
            rightImage.setVisibility(View.VISIBLE);
        }
        a.recycle();
        //输入内容时，检查输入规则
        editText.addTextChangedListener(this);
    }

    public boolean isValid() {
        // A checker set after text was entered reads false here until the next edit, because
        // lastRuleResult only updates on text changes.
        return invalidChecker == null || lastRuleResult == true;
    }

    public void setClickListener(View.OnClickListener listener) {
        // The same listener goes to the countdown button and replaces the one setupInputType gave
        // it for VERIFYCODE. The caller then starts the countdown, for example with
        // startCountdown.
        verifyButton.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
        if (inputType == InputType.TEXT_SELECTION) {
            setOnClickListener(listener);
        }
    }

    public String getText() {
        // Reads the editable field, not contentView, and strips bank-card formatting when the type
        // is BANK_CARD.
        return formatText(inputType, editText.getText().toString());
    }

    public void startCountdown(int secords) {
        verifyButton.start(secords);
    }

    public void setDefaultText(String text) {
        // Sets both views, so the text shows whichever one the input type displays.
        editText.setText(text);
        contentView.setText(text);
    }

    public void setEditTextWatch(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void setEnabled(boolean enable) {
        // Passes the state on to the inner views. While disabled, ClearEditView ignores touches on
        // its clear icon.
        super.setEnabled(enable);
        editText.setEnabled(enable);
        contentView.setEnabled(enable);
    }

    public void setEyeVisibility(boolean isVisiblity) {
        if (isVisiblity) {
            eyeCheckBox.setVisibility(VISIBLE);
        } else {
            eyeCheckBox.setVisibility(GONE);
        }

    }

    @Override
    public void setFocusable(boolean focusable) {
        // Only the inner input changes. super.setFocusable is not called, so this layout's own
        // focusability is left as it was.
        editText.setFocusable(focusable);
    }

    public void setInvalidChecker(InvalidChecker checker) {
        this.invalidChecker = checker;
    }

    public enum InputType {
        TEXT(0), MOBILE(1),
        PASSWORD(2), VERIFYCODE(3), VERIFYCODE_IMG(4), TEXT_SELECTION(5),
        ID_CARD(6), BANK_CARD(7);

        /**
         * Matches the integers read from the kits_inputType attribute and looked up through
         * fromValue.
         */
        public final int value;

        private InputType(int value) {
            this.value = value;
        }

        public static InputType[] getAll() {
            return new InputType[]{TEXT, MOBILE, PASSWORD, VERIFYCODE, VERIFYCODE_IMG, TEXT_SELECTION,
                    ID_CARD, BANK_CARD};
        }

        public static InputType fromValue(int value) {
            // Searches the eight constants in turn; if none matches, it throws
            // IllegalArgumentException.
            for (InputType inputType : InputType.values()) {
                if (inputType.value == value) {
                    return inputType;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public void setOnClearClickListener(final ClearEditView.ClearClickListener listener) {
        editText.setClearClickListener(listener);
    }

    /**
     * checkRule decides validity for the current text. onTextInvalidStatusChanged receives the new
     * result only when it differs from the previous one.
     */
    public interface InvalidChecker {
        boolean checkRule(String text);

        void onTextInvalidStatusChanged(boolean isValid);
    }

    /**
     * An InvalidChecker that accepts any non-empty text.
     */
    public abstract static class BaseInvalidChecker implements InvalidChecker {

        /**
         * Returns false if `text` is empty, otherwise returns true.
         */
        @Override
        public boolean checkRule(String text) {
            return !StringUtils2.isEmpty(text);
        }
    }

    /**
     * An inner class because it reads and rewrites the enclosing editText.
     */
    public class BankCardTextWatcher implements TextWatcher {
        public int lastInputLength;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Records the length before each change, so afterTextChanged can tell an insert from a
            // delete when the formatted and raw lengths match.
            lastInputLength = charSequence.toString().length();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // intentional

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The cursor position is taken before setText, which resets the selection.
            int index = editText.getSelectionStart();
            String copyOfEditable = editable.toString();
            String formatted = StringUtils2.formatBankCard(copyOfEditable);
            // The setText call below re-enters this watcher. When formatBankCard leaves that text
            // unchanged, the nested call returns here.
            if (StringUtils2.isEmpty(copyOfEditable) || copyOfEditable.equals(formatted)) {
                return;
            }
            // Copied before setText, because the nested beforeTextChanged call overwrites
            // lastInputLength.
            int lastLength = lastInputLength;
            editText.setText(formatted);
            if (index < formatted.length()) {
                // When the cursor index is a multiple of 5, it moves one place: forward when
                // formatting lengthened the text or an equal-length change followed an insert,
                // back when formatting shortened it. For example, raw length 5, formatted length 6
                // and index 5 give index 6.
                int yu = index % 5;
                if (yu == 0 && copyOfEditable.length() < formatted.length()) {
                    index++;
                } else if (index > 0 && yu == 0 && copyOfEditable.length() > formatted.length()) {
                    index--;
                } else if (yu == 0 && copyOfEditable.length() == formatted.length() && lastLength < copyOfEditable.length()) {
                    index++;
                }
                if (editText.getText() == null) {
                    return;
                }
                // setSelection past the end of the text throws, so the index is clamped to the
                // text length.
                if (index <= editText.getText().length()) {
                    editText.setSelection(index);
                } else {
                    editText.setSelection(editText.getText().length());
                }
            } else {
                // A cursor at or past the end of the formatted text goes to the new end.
                editText.setSelection(editText.getText().toString().length());
            }
        }
    }
}
