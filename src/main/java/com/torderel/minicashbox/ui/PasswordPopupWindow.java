/*
 * Pops up a numeric keypad that collects a six-digit password, shows filled positions as symbols
 * in a row and hands the full value to an OnKeyboardListener. initializeView inflates the layout
 * and shuffles which digit each of the ten keys shows. Key presses arrive through onButtonClick,
 * which either deletes or reads the pressed key's label and appends it. The digits typed so far
 * live in mPassword, and setTableRow redraws the row from its size after each change.
 */
package com.torderel.minicashbox.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PasswordPopupWindow extends PopupWindow implements
        View.OnTouchListener {
    private View mView;
    private TableRow mTableRow;
    private OnKeyboardListener mListener;
    private Button[] mDigitBtns;
    private static final int PASSWORD_LENGTH = 6;

    private List<String> mPassword = new ArrayList<>();

    public interface OnKeyboardListener {
        void onFinish(String password);
    }

    @SuppressWarnings("deprecation")
    public PasswordPopupWindow(Context context) {
        super(context);
        initializeView(context);
    }

    /**
     * Swaps each position with a random one using SecureRandom, then labels key i with num[i]. A
     * key's label, not its view id, therefore decides the digit it enters.
     */
    private void randomText() {
        Random random = new SecureRandom();
        int[] num = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

        for (int i = 0; i < num.length; i++) {
            int j = random.nextInt(num.length);
            final int temp = num[i];
            num[i] = num[j];
            num[j] = temp;
        }
        Log.INSTANCE.debug(Arrays.toString(num));

        for (int i = 0; i < mDigitBtns.length; i++) {
            mDigitBtns[i].setText(String.valueOf(num[i]));
        }

    }

    /**
     * The first len cells show the password_cycle string and the rest are cleared; len 2 fills the
     * first two cells and blanks every later one.
     */
    private void setTableRow(int len) {
        for (int index = 0; index < mTableRow.getChildCount(); index++) {
            if (index < len) {
                ((TextView) mTableRow.getChildAt(index)).setText(R.string.password_cycle);
            } else {
                ((TextView) mTableRow.getChildAt(index)).setText("");
            }
        }
    }

    public void delete() {
        // Pressing clear on an empty password does nothing.
        if (null != mPassword && mPassword.size() >= 1) {
            mPassword.remove(mPassword.size() - 1);
            Log.INSTANCE.info("remove:" + mPassword.size());
            setTableRow(mPassword.size());
        }
    }

    public String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (String temp : mPassword) {
            sb.append(temp);
        }
        return sb.toString();
    }

    @SuppressWarnings("deprecation")
    public void initializeView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_password_type, null);
        mTableRow = mView.findViewById(R.id.row_password);
        setContentView(mView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        // Not focusable, so the popup does not take focus from the window beneath it.
        setFocusable(false);
        setAnimationStyle(R.style.Dialog_PasswordKeyboard);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        // onTouch returns true, so touches on the keypad's root view are consumed by this
        // listener.
        mView.setOnTouchListener(this);

        mDigitBtns = new Button[10];
        mDigitBtns[0] = mView.findViewById(R.id.digit_0);
        mDigitBtns[1] = mView.findViewById(R.id.digit_1);
        mDigitBtns[2] = mView.findViewById(R.id.digit_2);
        mDigitBtns[3] = mView.findViewById(R.id.digit_3);
        mDigitBtns[4] = mView.findViewById(R.id.digit_4);
        mDigitBtns[5] = mView.findViewById(R.id.digit_5);
        mDigitBtns[6] = mView.findViewById(R.id.digit_6);
        mDigitBtns[7] = mView.findViewById(R.id.digit_7);
        mDigitBtns[8] = mView.findViewById(R.id.digit_8);
        mDigitBtns[9] = mView.findViewById(R.id.digit_9);
        randomText();
    }

    public void insert(String digit) {
        // Adds the digit while at most six are held, then reports when exactly six are present; a
        // listener must be set before the sixth digit arrives.
        if (mPassword.size() <= PASSWORD_LENGTH) {
            mPassword.add(digit);
            setTableRow(mPassword.size());
        }
        if (mPassword.size() == PASSWORD_LENGTH) {
            mListener.onFinish(getPassword());
        }
    }

    public void onButtonClick(View button) {
        if (button.getId() == R.id.digit_clear) {
            delete();
        } else {
            String digit = ((Button) button).getText().toString();
            // Keys pressed after six digits are ignored, so the listener is called once each time
            // the count reaches six.
            if (mPassword.size() >= PASSWORD_LENGTH) return;
            insert(digit);
        }
    }

    public void setListener(OnKeyboardListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void showAsUpDown(View parent) {
        // Anchors the popup to the bottom centre of the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
