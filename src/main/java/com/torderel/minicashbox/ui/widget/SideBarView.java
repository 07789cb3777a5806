/*
 * Draws the letters A to Z in a vertical strip and, while touched, scrolls a ListView to the
 * letter under the finger. The touch maps to a letter, which is shown in the dialog TextView and
 * looked up through the adapter's SectionIndexer. setTextView and setListView must both be called
 * before the first touch, and the adapter must implement SectionIndexer.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.minicashbox.R;

/**
 * 右侧字母表bar view
 */
public class SideBarView extends View {
    private static final char[] LETTER_ARR = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * Static, so it keeps the tallest height any SideBarView has drawn at, and every instance
     * splits that height into letter slots.
     */
    private static int sHeight = 0;

    private TextView mDialogText;
    private SectionIndexer mSectionIndexter;
    private ListView mListView;
    private int mTextColor = getResources().getColor(R.color.cashbox300_gray);

    public SideBarView(Context context) {
        super(context);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();

        //取Max高度，便于字母缩放后能够保持整体居中。
        sHeight = sHeight > getHeight() ? sHeight : getHeight();
        // Each letter gets an equal slot with its baseline at the slot's bottom: at 520 px the
        // slots are 20 px, so 'A' sits at y 20 and 'Z' at 520.
        int h = sHeight / LETTER_ARR.length;
        int stringWidth = getWidth();
        for (int i = 0; i < LETTER_ARR.length; i++) {
            paint.setColor(mTextColor);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(24);
            float width = paint.measureText(String.valueOf(LETTER_ARR[i]));
            // Centres each letter horizontally using its measured width at the fixed 24 px text
            // size.
            float x = (stringWidth / 2) - width / 2;
            canvas.drawText(String.valueOf(LETTER_ARR[i]), x, h * i + h, paint);
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Scales the touch y to a letter index: y 130 on a 520 px view gives 130/520·26 = 6.5,
        // truncated to 6, which is 'G'. Touches above or below the view clamp to A or Z.
        int position = (int) (((float) (int) event.getY()) / getHeight() * LETTER_ARR.length);
        if (position >= LETTER_ARR.length) {
            position = LETTER_ARR.length - 1;
        } else if (position < 0) {
            position = 0;
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mDialogText.setVisibility(View.VISIBLE);
                mDialogText.setText(String.valueOf(LETTER_ARR[position]));
                if (mSectionIndexter == null) {
                    mSectionIndexter = (SectionIndexer) mListView.getAdapter();
                }
                // The char is widened to its character code, so the adapter receives 71 for 'G';
                // -1 means no item for that letter and the list stays where it is.
                int section = mSectionIndexter.getPositionForSection(LETTER_ARR[position]);
                if (section == -1) {
                    return true;
                }
                mListView.setSelection(section);
                break;
            // Any other action, such as release or cancel, hides the letter dialog.
            default:
                mDialogText.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    public void setListView(ListView mListView) {
        this.setVisibility(View.VISIBLE);
        this.mListView = mListView;
        // Caches the indexer here, and onTouchEvent reads it from the adapter again only if it is
        // null.
        mSectionIndexter = (SectionIndexer) mListView.getAdapter();
    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }
}
