package com.torderel.minicashbox.ui.widget.scroller;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll lasts the given duration, whatever duration the ViewPager asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private final int mDuration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
