/*
 * Frame layout that draws a glowing rounded-rectangle band in its padding and a ring of coloured
 * dots along the middle of that band, cycling the dot colours about every 300 ms. onSizeChanged
 * builds the band and dot-path shapes and samples the dot points, dispatchDraw paints band and
 * dots over the children, and each draw schedules the next colour step.
 */
package com.sylavex.cooperativestorelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sylavex.cooperativestorelib.R;

import java.util.ArrayList;
import java.util.List;

public class NMoveLineFrameLayout extends FrameLayout {
    public float cornerRadius;
    public Paint paint;
    public Path outerPath;//圆点所在路径
    public Path ringPath;//光圈路径

    public Point currentPoint;

    /**
     * 噗光效果
     */
    public BlurMaskFilter blurFilter;

    public PathMeasure pathMeasure;

    public List points = new ArrayList();

    public static final int[] defaultColors = {
            Color.parseColor("#ff217b"),
            Color.parseColor("#fbe812"),
    };

    /**
     * Starts at the maximum long and is decremented each tick; drawDots adds the dot index, which
     * can wrap to a negative sum, hence the Math.abs there.
     */
    public long offset = Long.MAX_VALUE;// 偏移位置
    public int[] colors = defaultColors;


    public NMoveLineFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NMoveLineFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public long lastInvalidateTime = 0;

    public void postInvalidateThrottled() {
        long currtentTime = SystemClock.elapsedRealtime();
        // Each draw posts at most one delayed step per 300 ms; the step invalidates, which draws
        // again and posts the next, making a loop.
        if (currtentTime - lastInvalidateTime > 300) {//每300ms，尝试重绘一次
            postDelayed(invalidateRunnable, 300);
            lastInvalidateTime = currtentTime;
        }
    }

    public Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            // Lowering the offset by one shifts every dot's colour index by one, so colours appear
            // to move along the ring.
            offset--;
            invalidate();
        }
    };


    public final void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoveBallFrameLayout);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.MoveBallFrameLayout_ball_corners_round, 10);
        ta.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        outerPath = new Path();
        ringPath = new Path();

        // Software rendering is needed for BlurMaskFilter to take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 使用软件绘制层
        blurFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER); //噗光效果
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            outerPath.reset();
            ringPath.reset();
            points.clear();
            int ringWidth = 20;
            int offset = 2;
            int padding = getPaddingLeft();
            // Only left and top padding are compared; the geometry below uses the left value on
            // all four sides.
            if (padding != getPaddingTop()) {
                throw new IllegalArgumentException("padding must be set , or set paddingLeft == paddingTop == PaddingRight == PaddingBottom ");
            }
            // The dot path sits at inset p - 12, the middle of the band from p - 22 to p - 2.
            // Example: padding 30 gives a band from 8 to 28 and dots at 18.
            outerPath.addRoundRect(new RectF((padding - offset - ringWidth + padding - offset) >> 1,
                    (padding - offset - ringWidth + padding - offset) >> 1,
                    w - ((padding - offset - ringWidth + padding - offset) >> 1),
                    h - ((padding - offset - ringWidth + padding - offset) >> 1)), cornerRadius, cornerRadius, Path.Direction.CW);
            ringPath.addRoundRect(new RectF(padding - offset - ringWidth, padding - offset - ringWidth, w - (padding - offset - ringWidth), h - (padding - offset - ringWidth)), cornerRadius, cornerRadius, Path.Direction.CW);
            ringPath.addRoundRect(new RectF(padding - offset, padding - offset, w - (padding - offset), h - (padding - offset)), cornerRadius, cornerRadius, Path.Direction.CW);
            // Even-odd filling of the two nested rectangles paints only the band between them.
            ringPath.setFillType(Path.FillType.EVEN_ODD);
            pathMeasure = new PathMeasure(outerPath, false);

            float length = pathMeasure.getLength();
            // One dot per 64 pixels of path. Below 64 pixels no dots are made, and the division by
            // zero just gives an infinite step that the loop never uses.
            int dotCount = (int) (length / 64);//圆点个数
            float step = length / dotCount;//步长
            float[] pos = new float[2];
            for (int i = 0; i < dotCount; i++) {
                float distance = i * step;
                if (pathMeasure.getPosTan(distance, pos, null)) {
                    points.add(new Point((int) pos[0], (int) pos[1]));
                }
            }
        }
    }

    public final void drawDots(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        int len = colors.length;
        for (int i = 0, size = points.size(); i < size; i++) {
            currentPoint = (Point) points.get(i);
            // With two colours, neighbouring dots alternate, and each offset step swaps them.
            int index = (int) ((i + offset) % len);
            index = Math.abs(index);
            paint.setColor(colors[index]);
            canvas.drawCircle(currentPoint.x, currentPoint.y, 10, paint);
        }

    }

    public final void drawRing(Canvas canvas) {
        paint.setMaskFilter(blurFilter);//噗光效果
        paint.setColor(Color.parseColor("#fb7812"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(ringPath, paint);
        // The blur is cleared so the outline and the dots are drawn sharp; drawDots sets FILL
        // again because this leaves the paint in STROKE mode.
        paint.setMaskFilter(null);//清除噗光效果
        paint.setColor(Color.parseColor("#fbab12"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(ringPath, paint);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the band and dots appear on top of them.
        super.dispatchDraw(canvas);
        drawRing(canvas);
        drawDots(canvas);
        postInvalidateThrottled();
    }
}
