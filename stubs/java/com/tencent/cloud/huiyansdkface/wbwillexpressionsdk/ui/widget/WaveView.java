// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: a sound wave whose height follows level (0..1) while started.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    public volatile float level;
    private float shownLevel;
    private float phase;
    private boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.rgb(0x30, 0x94, 0xE0));
    }

    /** Takes level as the wave height, eased so the wave does not jump. */
    public void updateLevel() {
        shownLevel += (level - shownLevel) * 0.5f;
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void reset() {
        running = false;
        level = 0;
        shownLevel = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = Math.max(0.05f, shownLevel) * mid * 0.9f;
        path.reset();
        for (int x = 0; x <= w; x += 4) {
            float y = mid + (float) Math.sin(x * 2 * Math.PI / Math.max(1, w) * 2 + phase) * (running ? amplitude : 0);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.3f;
            postInvalidateDelayed(40);
        }
    }
}
