/*
 * Wraps a ViewPager so that the user cannot swipe between pages until setPageCanScroll(true) is
 * called, since mIsPageCanScroll starts as false. Pages changed through setCurrentItem(int) jump
 * straight to the target without the scroll animation.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 实现禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mIsPageCanScroll;

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is off, the short circuit skips the pager's own handling, so touches pass
        // on to the child views.
        return mIsPageCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mIsPageCanScroll && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    public void setPageCanScroll(boolean canScroll) {
        mIsPageCanScroll = canScroll;
    }
}
