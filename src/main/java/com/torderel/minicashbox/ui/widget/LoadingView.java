/*
 * Draws a ring made of a white half and a gray half that turns once every 960 ms, with the app
 * name centred inside it. When the view is attached to a window it schedules startAnimation 100 ms
 * later, unless an animation has already been started. LoadingAnimation turns each frame's time
 * into mAngle and asks for a redraw, and onDraw reads mAngle to place both arcs. onMeasure and
 * onDraw share mViewWidth and mViewHeight, and each fills them only while they are still zero, so
 * the first size seen is kept.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.torderel.minicashbox.R;

public class LoadingView extends View {

    private Paint mArcPaint1;
    private Paint mArcPaint2;
    private RectF mRectF;
    /**
     * Sweep of each arc in degrees; at 180 the white and gray arcs together close the full circle.
     */
    float offsetAngle = 180;
    /**
     * Stroke width of both arcs, also used as the inset of the oval so the stroke stays inside the
     * view.
     */
    private float mPaintWidth = 4f;
    private float mAngle = 0;
    private int mViewWidth = 0;
    private int mViewHeight = 0;

    private boolean mIsAtAnimation = false;
    private Paint textPaint;
    private String appName;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appName = context.getString(R.string.app_name);
        initView();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initView() {
        mArcPaint1 = new Paint();
        mArcPaint1.setAntiAlias(true);
        mArcPaint1.setStyle(Paint.Style.STROKE);
        mArcPaint1.setStrokeWidth(mPaintWidth);
        mArcPaint1.setColor(Color.WHITE);

        mArcPaint2 = new Paint();
        mArcPaint2.setAntiAlias(true);
        mArcPaint2.setStyle(Paint.Style.STROKE);
        mArcPaint2.setStrokeWidth(mPaintWidth);
        mArcPaint2.setColor(Color.GRAY);

        mRectF = new RectF();
    }

    private void resetAngle() {
        mAngle = 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set only by startAnimation, so a second attach after the animation has started does not
        // schedule another one.
        if (!mIsAtAnimation) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation();
                }
            }, 100);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewWidth == 0) {
            mViewWidth = canvas.getWidth();
        }
        if (mViewHeight == 0) {
            mViewHeight = canvas.getHeight();
        }
        if (getVisibility() == VISIBLE) {
            // With a 100 px wide view, the oval runs from 4 to 96, so the 4 px stroke centred on
            // it reaches 2 to 98.
            mRectF.left = mPaintWidth;
            mRectF.top = mPaintWidth;
            mRectF.right = mViewWidth - mPaintWidth;
            mRectF.bottom = mViewHeight - mPaintWidth;
            // 绘制第一部分
            canvas.drawArc(mRectF, mAngle, offsetAngle, false, mArcPaint1);
            // 绘制第二部分
            canvas.drawArc(mRectF, mAngle + offsetAngle, offsetAngle, false, mArcPaint2);
        }
        // 计算baseline
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // top is negative and bottom positive, so subtracting their mean from the centre puts the
        // text's middle on the centre; for height 200, top -40 and bottom 10 this gives 100 + 20 -
        // 5 = 115.
        int baseLine = (int) (mViewHeight / 2 - top / 2 - bottom / 2);
        canvas.drawText(appName,mViewWidth/2.0F,baseLine,textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Only the first measured size is stored, so a later resize does not change the ring.
        if (mViewWidth == 0) {
            mViewWidth = w;
        }
        if (mViewHeight == 0) {
            mViewHeight = h;
        }
    }

    public void startAnimation() {
        LoadingAnimation loadingAnimation = new LoadingAnimation();
        startAnimation(loadingAnimation);
        mIsAtAnimation = true;
    }

    public class LoadingAnimation extends Animation {

        public LoadingAnimation() {
            // Each new animation starts drawing from angle 0.
            resetAngle();
            setDuration(960);
            setRepeatMode(Animation.RESTART);
            setFillAfter(true);
            setRepeatCount(Animation.INFINITE);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Forces the view visible on every frame, so the visibility check in onDraw lets the
            // arcs be drawn.
            setVisibility(VISIBLE);
            // Linear time from 0 to 1 maps to 0 to 360 degrees; at 0.25 the white arc starts at 90
            // degrees and the gray arc at 270.
            mAngle = 360 * interpolatedTime;
            postInvalidate();
        }
    }

}
