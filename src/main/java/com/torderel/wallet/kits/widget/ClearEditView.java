/*
 * An EditText that shows clearDrawable as its right compound drawable only while it is enabled and
 * focused and holds text, and empties itself when a touch lands on that drawable. Focus changes
 * and text changes both go through updateClearIcon, which swaps the right drawable in or out. The
 * setCompoundDrawables override stores any non-null right drawable in clearDrawable, so the icon
 * is kept while hidden. onTouchEvent tests the touch against the icon's area before passing the
 * event on.
 */
package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.torderel.commonlib.logger.Log;

/**
 * 自带清除按钮的edittext
 */

public class ClearEditView extends EditText {
    // 清除按钮图标资源
    public Drawable clearDrawable;

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called with visible set to false, so the view starts without a right drawable until it
        // gains focus while holding text.
        updateClearIcon(getText().toString(), false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 控制清除按钮的显示隐藏
     *
     * @param visible
     */
    public final void updateClearIcon(String text, boolean visible) {
        try {
            // All four conditions must hold. For example, a focused, enabled view with empty text
            // hides the icon, and null text counts as empty.
            if (visible && this.isEnabled() && text != null && text.length() > 0) {
                // This goes through the override below, and both branches clear the left, top and
                // bottom drawables.
                setCompoundDrawables(null, null, clearDrawable, null);
            } else {
                //设置清除按钮不显示
                setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
          Log.INSTANCE.error(e, e.getMessage());
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // The new focus state is used as the visibility flag, so losing focus hides the icon.
        updateClearIcon(getText().toString(), focused);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int lengthAfter) {
        super.onTextChanged(text, start, before, lengthAfter);
        // isFocused gates the icon, so text set in code on an unfocused view leaves the icon
        // hidden.
        updateClearIcon(text.toString(), isFocused());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Index 2 is the right drawable. It is non-null only while the icon is shown, so the
            // area of a hidden icon behaves like ordinary text.
            if (this.isEnabled() && clearDrawable != null && getCompoundDrawables()[2] != null) {
                Rect bounds = clearDrawable.getBounds();

                int x = (int) event.getX();
                int y = (int) event.getY();

                // The hit area is a column as wide as the drawable's bounds, ending at the right
                // padding and spanning the padded height. For example, width 400, right padding 20
                // and bounds width 48 accept x from 332 to 380.
                if (x >= (this.getWidth() - this.getPaddingRight() - bounds.width()) &&
                        x <= (this.getWidth() - this.getPaddingRight()) &&
                        y >= this.getPaddingTop() &&
                        y <= (this.getHeight() - this.getPaddingBottom())) {
                    // Clearing the text fires onTextChanged, which hides the icon because the text
                    // is now empty.
                    this.setText("");
                    // The event is changed to a cancel before super sees it, so the tap on the
                    // icon is not also handled as a normal touch on the text.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        } catch (Exception e) {
          Log.INSTANCE.error(e, e.getMessage());
        }
        // The event, cancelled or not, always reaches the EditText handling.
        return super.onTouchEvent(event);
    }


    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        // A null right drawable is not stored, so hiding the icon keeps the last icon ready to be
        // shown again.
        if (right != null) {
            clearDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public interface ClearClickListener {

    }

    public void setClearClickListener(ClearClickListener clearClickListener) {

    }
}
