/*
 * Draws a ring-shaped progress indicator. A full circle is drawn in the background color, then an
 * arc in the ring color sweeps clockwise from the top in proportion to progress over
 * totalProgress. The stroke width and both colors are read from XML attributes once, at
 * construction, and copied into the two Paint objects, so changing those fields later does not
 * change the paints. setProgress asks for a redraw, and onDraw reads the current fields on each
 * pass.
 */
package com.sylavex.cooperativestorelib.Task.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sylavex.cooperativestorelib.R;

public class CircleProgressBar extends View {
    public int progress;
    public float strokeWidth;
    public int totalProgress = 100;
    public int ringColor, bgRingColor;
    public Paint progressPaint;
    public Paint backgroundPaint;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initPaints runs, because initPaints copies strokeWidth
        // and the two colors into the paints.
        initAttributes(context, attrs);
        initPaints();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.sylavex.cooperativestorelib.R.styleable.CircleProgressbar, 0, 0);
        typedArray.getDimension(R.styleable.CircleProgressbar_hp_radius, 80);
        // The defaults apply only when the layout XML leaves the attribute out; getDimension
        // returns pixels.
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressbar_hp_strokeWidth, 10);
        ringColor = typedArray.getColor(R.styleable.CircleProgressbar_hp_ringColor, 0xFFFF4940);
        bgRingColor = typedArray.getColor(R.styleable.CircleProgressbar_hp_bgringColor, 0xFFFDF0F0);
        typedArray.getColor(R.styleable.CircleProgressbar_hp_textColor, 0xFFFFFF);
        typedArray.recycle();
    }

    public final void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(ringColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(bgRingColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);
    }

    public int getProgress() {
        return progress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress >= 0) {
            float strokeWidth = this.strokeWidth;
            // Each side is inset by the full stroke width, so the stroke, which is centered on the
            // path, stays inside the view bounds together with its round caps.
            RectF rect = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
            canvas.drawArc(rect, 0, 0, false, progressPaint);
            canvas.drawArc(rect,  -90, 360,false, backgroundPaint);
            // The sweep is progress/total of 360 degrees, cast to float first to avoid integer
            // division. For example, progress 25 of 100 gives 0.25 × 360 = 90, an arc from 12
            // o'clock to 3 o'clock.
            canvas.drawArc(rect, -90,(float) progress /totalProgress*360  ,false, progressPaint);
        }
    }


    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }


    /**
     * This setter requests no redraw, so the new total appears only on the next draw.
     */
    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }
}
