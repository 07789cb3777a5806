/*
 * Lays out a table row as equal keyboard cells: onMeasure records the row size and a third of its
 * width, and onLayout then places the children at that width and full row height.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

public class KeyboardTableRow extends TableRow {
    private int mRowWidth;
    private int mRowHeight;
    private int mBtnWidth;
    private int mBtnHeight;

    public KeyboardTableRow(Context context) {
        super(context);
    }

    public KeyboardTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // Child i spans from i*mBtnWidth to (i+1)*mBtnWidth; in a 1080 px row each cell is 360
            // px wide.
            v.layout(mBtnWidth * i, 0, mBtnWidth * (i + 1), mBtnHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRowWidth = MeasureSpec.getSize(widthMeasureSpec);
        mRowHeight = MeasureSpec.getSize(heightMeasureSpec);

        mBtnWidth = mRowWidth / 3;
        mBtnHeight = mRowHeight;
    }
}
