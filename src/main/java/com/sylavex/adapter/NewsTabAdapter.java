/*
 * Shows every tab with one view type and one layout. Each bind reads only the tab's name and
 * isSelected, so a changed selection appears only once the row is bound again.
 */
package com.sylavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The "more" grid of news tabs, drawn like the tab strip: the selected tab in red with its
 * underline, the others in gray.
 */
public class NewsTabAdapter extends SimpleItemAdapter<NewsTabEntity> {
    public NewsTabAdapter(Context context, List<NewsTabEntity> tabs, boolean loadMoreEnabled) {
        super(context, tabs, loadMoreEnabled);
    }

    @Override
    public int getItemType(int position, NewsTabEntity item) {
        // Every tab shares view type 0, which matches the single layout below.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.work_time_title_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, NewsTabEntity tab, int position, int viewType) {
        TextView title = (TextView) holder.findView(R.id.hh_tab_title_entity);
        title.setText(tab.name);
        // The selected tab is drawn in red and every other tab in gray.
        title.setTextColor(Color.parseColor(tab.isSelected ? "#D8342D" : "#333333"));
        // INVISIBLE rather than GONE keeps the underline's space in the layout while it is hidden.
        holder.findView(R.id.hh_tab_line).setVisibility(tab.isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
