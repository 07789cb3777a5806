/*
 * Lays out a 3×4 numeric keypad whose ten digits are shuffled onto the keys on every layout pass.
 * Child 0 of the table is a header row used for sizing, and rows 1 to 4 hold the twelve keys in
 * row-major order. onFinishInflate turns that row's size into a preferred width and height,
 * onMeasure reports them within the parent's limits, and onLayout relabels the keys before the
 * table positions them.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleNumericKeyboard extends TableLayout {
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;
    private static final int NUM_BUTTON = 12;
    private View mButtons[] = new View[NUM_BUTTON];
    private int mButtonWidth;
    private int mButtonHeight;
    private int mWidthInc;
    private int mHeightInc;
    private int mWidth;
    private int mHeight;

    public ShuffleNumericKeyboard(Context context) {
        super(context);
    }

    public ShuffleNumericKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps a key index 0–11 to its cell, skipping the header row: index 10 gives row 10/3+1 = 4,
     * column 10%3 = 1.
     */
    public View getButtonAtIndex(int index) {
        int row = index / COLUMNS;
        int col = index % COLUMNS;
        TableRow tableRow = (TableRow) getChildAt(row + 1);
        return tableRow.getChildAt(col);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //Get row size
        View firstRow = getChildAt(0);
        // Child 0 is measured unconstrained to get one button's size. The preferred width is one
        // button wide per column, three columns, and the height is four rows, so a 100 px row gives 400 px.
        firstRow.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mButtonWidth = firstRow.getMeasuredWidth();
        mButtonHeight = firstRow.getMeasuredHeight();
        mWidthInc = mButtonWidth;
        mHeightInc = mButtonHeight;
        mWidth = COLUMNS * mWidthInc;
        mHeight = ROWS * mHeightInc;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The key array is rebuilt on each layout, so it always reflects the current children.
        for (int i = 0; i < NUM_BUTTON; i++) {
            mButtons[i] = getButtonAtIndex(i);
        }
        List<Integer> numList = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            numList.add(i);
        }
        // A fresh shuffle per layout means any relayout gives the keys new digits.
        Collections.shuffle(numList);
        for (int index = 0, row = 1; row <= ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                int num = 0;
                switch (index) {
                    // keys 9 and 11 carry no digit
                    case 9:
                    case 11:
                        break;
                    // Key 10, the middle of the last row, takes the tenth digit, so keys 0–8 and
                    // 10 together show each digit 0–9 exactly once.
                    case 10:
                        num = numList.get(9);
                        ((Button) mButtons[index]).setText(num + "");
                        break;
                    // Every key except 9 and 11 is cast to Button, so those ten cells must be
                    // Buttons.
                    default:
                        num = numList.get(index);
                        ((Button) mButtons[index]).setText(num + "");
                }
                index++;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // TableLayout measures the children first, then the result is replaced: resolveSize keeps
        // mWidth under UNSPECIFIED, caps it under AT_MOST and takes the given size under EXACTLY.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = View.resolveSize(mWidth, widthMeasureSpec);
        int measureHeight = View.resolveSize(mHeight, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        // The same listener goes to all twelve keys, including the two without digits, so it has
        // to tell keys apart by the clicked view.
        View triggers[] = new View[NUM_BUTTON];
        for (int i = 0; i < NUM_BUTTON; i++) {
            triggers[i] = getButtonAtIndex(i);
            triggers[i].setOnClickListener(listener);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        int currentVisibilty = getVisibility();
        // Only a real change is passed on to View.setVisibility.
        if (currentVisibilty != visibility) {
            super.setVisibility(visibility);
        }
    }
}
