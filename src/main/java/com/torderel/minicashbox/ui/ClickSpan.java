/*
 * A clickable text span that passes its stored text to a listener on tap and draws without an
 * underline, optionally in a custom color.
 */
package com.torderel.minicashbox.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {
    private OnClickListener mListener;
    private String mText;
    /**
     * -1 marks "no custom color", which keeps the color set by super. Because -1 is also opaque
     * white, setLinkColor(-1) has the same effect.
     */
    private int mColor = -1;

    public interface OnClickListener {
        void onClick(String text);
    }

    public ClickSpan(OnClickListener listener, String text) {
        mListener = listener;
        mText = text;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(mText);
        }
    }

    public void setLinkColor(int color) {
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        if (mColor != -1) {
            ds.setColor(mColor);
        }
    }
}
