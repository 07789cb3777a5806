/*
 * Horizontal scroller that places its items in one vertically centred LinearLayout and can
 * smoothly scroll so a chosen item sits at the middle of the view.
 */
package com.sylavex.cooperativestorelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sylavex.cooperativestorelib.R;

/**
 * HorizontalScrollView 使 选中条目居整个屏幕中间
 */
public class CenterShowHorizontalScrollView  extends HorizontalScrollView {

   public LinearLayout container;

    /**
     * The tag is used later as a child index, so positions must match the order in which items are
     * added: 0, 1, 2 and so on.
     */
    public void addItem(View view,int position){
        view.setTag(R.id.item_position,position);
        container.addView(view);
    }

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container=new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container,layoutParams);
    }

    /**
     * 将 view 对应的item 跳转到中间
     * @param view 要滑动到中间的view.
     */
    public void scrollToItem(View view){
        if (view.getTag(R.id.item_position)!=null){
            // Only views tagged by addItem can be scrolled to; others are ignored.
            int position= (int) view.getTag(R.id.item_position);
            View itemView=container.getChildAt(position);
            int itemWidth=itemView.getWidth();
            int scrollViewWidth=getWidth();
            int newSCrollX=itemView.getLeft();
            // Moves left by half the view width less half the item width. Example: view 1080 wide,
            // item at left 1500 and 200 wide: 1500 - (540 - 100) = 1060.
            newSCrollX-=(scrollViewWidth/2-itemWidth/2);
            smoothScrollTo(newSCrollX,0);
        }
    }

    public LinearLayout getLinear(){
        return container;
    }

}
