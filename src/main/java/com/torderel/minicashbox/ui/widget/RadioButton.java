package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.torderel.minicashbox.R;

/**
 * Description: 扩展RadioButton，可以在右上角显示角标图片
 */

public class RadioButton extends android.widget.RadioButton {

    private boolean mWillDraw;
    private Paint mPaint;
    private Bitmap mBadgeBitmap;

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A default badge is decoded up front but stays hidden until showBadge is called.
        mBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ticket);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mWillDraw || mBadgeBitmap == null) {
            return;
        }
        // Top-right corner: a 30 px badge on a 120 px wide button is drawn at x = 90, y = 0.
        canvas.drawBitmap(mBadgeBitmap, getWidth() - mBadgeBitmap.getWidth(), 0, mPaint);
    }

    /**
     * 设置Item显示的角标icon
     */
    public void setBadge(Context context , int resId) {
        mBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The bitmap is replaced for any id, but the badge is shown only for a positive id. An id
        // that decodes to no bitmap, such as 0, leaves onDraw nothing to draw.
        if (resId > 0) {
            showBadge();
        }
    }

    /**
     * 显示角标
     */
    public void showBadge() {
        mWillDraw = true;
        invalidate();
    }
}
