/*
 * Captures a handwritten signature with double buffering: finished strokes go into an off-screen
 * bitmap, and the stroke in progress stays in mPath and is drawn over it. onSizeChanged creates
 * the bitmap and must run before any touch or draw. The number of strokes started since the last
 * clear or resize is reported through OnSignViewCallback, and getCachebBitmap returns the finished
 * image.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.torderel.minicashbox.utils.CommonUtil;

public class SignView extends View {

    private Canvas mCacheCanvas;
    private Bitmap mCachebBitmap;
    private Path mPath;
    private Paint mPaint;
    private float mCurrentX, mCurrentY;
    private OnSignViewCallback mSignViewCallback;
    private int mCurrentActionDownCount;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true); //获取跟清晰的图像采样
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);//设置非填充
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setARGB(255, 75, 75, 73);
        float paintWidth = CommonUtil.getPxByDp(context, 5.0F);
        mPaint.setStrokeWidth(paintWidth);
        mPath = new Path();
    }

    /**
     * Returns the live buffer itself, which holds only completed strokes and is replaced on every
     * size change.
     */
    public Bitmap getCachebBitmap() {
        return mCachebBitmap;
    }

    /**
     * Paints the buffer white and reports a count of 0. Before the first size change there is no
     * canvas to paint, but the count is still reset.
     */
    public void clearBitmap() {
        mCurrentActionDownCount = 0;
        if (mCacheCanvas != null) {
            mCacheCanvas.drawColor(Color.WHITE);
        }
        updateCurrentCount();
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(mCachebBitmap, 0, 0, null);  //已完成的笔画

        canvas.drawPath(mPath, mPaint);			//将当前手指正划的线画在上方
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize replaces the buffer with a blank white one, so earlier strokes are dropped and
        // the count restarts at 0.
        mCachebBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//双缓冲
        mCacheCanvas = new Canvas(mCachebBitmap);
        mCacheCanvas.drawColor(Color.WHITE);
        mCurrentActionDownCount = 0;
        updateCurrentCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentX = x;
                mCurrentY = y;
                mPath.moveTo(x, y);

                // The dot goes straight into the buffer, so a tap with no movement still leaves a
                // mark; each down counts as one stroke.
                mCacheCanvas.drawPoint(x, y, mPaint);
                mCurrentActionDownCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                //绘图算法
                mPath.quadTo(mCurrentX, mCurrentY, x, y);
                mCurrentX = x;
                mCurrentY = y;
                break;
            case MotionEvent.ACTION_UP:
                // On release the stroke is committed to the buffer and the path cleared, so onDraw
                // does not paint it twice; the count is reported here, not on down.
                mCacheCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                updateCurrentCount();
                break;
        }
        // Every event redraws, and returning true keeps the rest of the gesture coming to this
        // view.
        invalidate();
        return true;
    }

    private void updateCurrentCount() {
        if (mSignViewCallback != null) {
            mSignViewCallback.showCurrentSignCount(mCurrentActionDownCount);
        }
    }

    public void setSignViewCallback(OnSignViewCallback signViewCallback) {
        mSignViewCallback = signViewCallback;
    }

    public interface OnSignViewCallback {
        public void showCurrentSignCount(int count);
    }
}
