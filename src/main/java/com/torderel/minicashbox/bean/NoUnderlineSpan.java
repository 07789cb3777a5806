/*
 * Link span that keeps URLSpan's click behaviour but draws its text without an underline,
 * optionally in a fixed colour.
 */
package com.torderel.minicashbox.bean;

import android.text.TextPaint;
import android.text.style.URLSpan;

import androidx.annotation.NonNull;

public class NoUnderlineSpan extends URLSpan {
    private int mTextColor;

    public NoUnderlineSpan(@NonNull String url, int color) {
        super(url);
        this.mTextColor = color;
    }

    public NoUnderlineSpan(@NonNull String url) {
        super(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        //设置超链接没有下划线
        ds.setUnderlineText(false);
        // A colour of 0, which the one-argument constructor leaves in place, keeps the colour the
        // superclass set.
        if (mTextColor != 0) {
            ds.setColor(mTextColor);
        }
    }
}
