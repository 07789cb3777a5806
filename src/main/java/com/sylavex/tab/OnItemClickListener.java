package com.sylavex.tab;

import com.sylavex.viewholder.BaseViewHolder;

/**
 * Tap on an ad item view, passed on to the list that shows it.
 */
public interface OnItemClickListener<T> {
    void onItemClick(BaseViewHolder holder, T item, int position);
}
