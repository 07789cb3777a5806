// Small working replacement for the GuideView library: dims the window, cuts a rounded hole around the
// target view and places each component beside it; a touch dismisses it (when the builder allows).
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private Overlay overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (builder.target == null || overlay != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorPos = new int[2];
        int[] targetPos = new int[2];
        decor.getLocationInWindow(decorPos);
        builder.target.getLocationInWindow(targetPos);
        RectF hole = new RectF(targetPos[0] - decorPos[0], targetPos[1] - decorPos[1],
                targetPos[0] - decorPos[0] + builder.target.getWidth(), targetPos[1] - decorPos[1] + builder.target.getHeight());
        overlay = new Overlay(activity, hole);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            place(lp, component, hole, view.getMeasuredWidth(), view.getMeasuredHeight());
            overlay.addView(view, lp);
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private static void place(FrameLayout.LayoutParams lp, Component c, RectF hole, int w, int h) {
        boolean vertical = c.getAnchor() == Component.ANCHOR_TOP || c.getAnchor() == Component.ANCHOR_BOTTOM;
        float start = vertical ? hole.left : hole.top;
        float length = vertical ? hole.width() : hole.height();
        int size = vertical ? w : h;
        float along = c.getFitPosition() == Component.FIT_END ? start + length - size
                : c.getFitPosition() == Component.FIT_CENTER ? start + (length - size) / 2 : start;
        switch (c.getAnchor()) {
            case Component.ANCHOR_LEFT:
                lp.leftMargin = (int) hole.left - w;
                lp.topMargin = (int) along;
                break;
            case Component.ANCHOR_RIGHT:
                lp.leftMargin = (int) hole.right;
                lp.topMargin = (int) along;
                break;
            case Component.ANCHOR_TOP:
                lp.leftMargin = (int) along;
                lp.topMargin = (int) hole.top - h;
                break;
            default:
                lp.leftMargin = (int) along;
                lp.topMargin = (int) hole.bottom;
        }
        lp.leftMargin += c.getXOffset();
        lp.topMargin += c.getYOffset();
    }

    private final class Overlay extends FrameLayout {
        private final RectF hole;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            canvas.drawRoundRect(hole, builder.cornerRadius, builder.cornerRadius, clear);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (builder.dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
