/*
 * Draws one tab title with an underline from a NewsTabEntity and its index. A selected tab shows a
 * red title with a visible underline, and any other tab shows a dark grey title with the underline
 * hidden. A click reaches the listener only when the tab is not already selected. The view never
 * changes its own selection: the caller updates entity.isSelected and then calls
 * updateSelectionState.
 */
package com.sylavex.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

public class NewsTabView extends LinearLayout {
    public TextView titleView;
    public TextView lineView;
    public NewsTabEntity entity;
    public OnTabClickListener tabClickListener;
    public int position;

    /**
     * Also toggles fake bold, which initView does not set.
     */
    public void updateSelectionState() {

        titleView.setTextColor(Color.parseColor(entity.isSelected ? "#D8342D" : "#333333"));

        // INVISIBLE rather than GONE keeps the underline's space, so the tab's height does not
        // change between states.
        lineView.setVisibility(entity.isSelected ? VISIBLE : INVISIBLE);
        titleView.getPaint().setFakeBoldText(entity.isSelected);
    }

    /**
     * Reads entity, so it needs entity to be assigned first, as the constructor does.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.work_time_title_item, this);
        titleView = findViewById(R.id.hh_tab_title_entity);
        lineView = findViewById(R.id.hh_tab_line);
        titleView.setText(entity.name);
        titleView.setTextColor(Color.parseColor(entity.isSelected ? "#D8342D" : "#333333"));
        lineView.setVisibility(entity.isSelected ? VISIBLE : INVISIBLE);

        // With no listener set, or with the tab already selected, a click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    if (entity.isSelected) {
                        return;
                    } else {
                        tabClickListener.onTabClick(entity, position, v);
                    }
                }
            }
        });
    }

    public NewsTabView(Context context, NewsTabEntity tabSheet, int position) {
        super(context);
        entity = tabSheet;
        this.position = position;
        initView();
    }

    public interface OnTabClickListener {
        void onTabClick(NewsTabEntity tabSheet, int position, View v);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}
