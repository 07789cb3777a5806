// Small working replacement for UltraViewPager (the served one is built on the old support library):
// an androidx ViewPager in a RelativeLayout, with an endless loop over the pages and timed auto-scroll.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    /** Only horizontal paging is supported (the only mode the app uses). */
    public enum ScrollMode { HORIZONTAL }

    private static final int LOOP_ROUNDS = 400;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private int autoScrollMillis;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter current = viewPager.getAdapter();
            if (current != null && current.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < current.getCount() ? next : 0, next < current.getCount());
            }
            handler.postDelayed(this, autoScrollMillis);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The mode is ignored in this stub, so paging is always horizontal, whereas UltraViewPager
     * itself switches to vertical paging when given ScrollMode.VERTICAL.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        applyAdapter();
    }

    public void setInfiniteLoop(boolean loop) {
        infiniteLoop = loop;
        applyAdapter();
    }

    /** Moves to the next page every intervalMillis; 0 or less stops it. */
    public void setAutoScroll(int intervalMillis) {
        autoScrollMillis = intervalMillis;
        handler.removeCallbacks(autoScroll);
        if (intervalMillis > 0) {
            handler.postDelayed(autoScroll, intervalMillis);
        }
    }

    private void applyAdapter() {
        if (adapter == null) {
            viewPager.setAdapter(null);
            return;
        }
        int real = adapter.getCount();
        if (!infiniteLoop || real < 2) {
            viewPager.setAdapter(adapter);
            return;
        }
        int page = viewPager.getAdapter() == adapter ? viewPager.getCurrentItem() : 0;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return real * LOOP_ROUNDS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return adapter.isViewFromObject(view, object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return adapter.instantiateItem(container, position % real);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                adapter.destroyItem(container, position % real, object);
            }
        });
        // start in the middle so the user can scroll both ways
        viewPager.setCurrentItem(real * (LOOP_ROUNDS / 2) + page, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScroll(autoScrollMillis);
    }
}
