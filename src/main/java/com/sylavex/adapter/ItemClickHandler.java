package com.sylavex.adapter;

import com.sylavex.viewholder.BaseViewHolder;

/**
 * Tap on a list item.
 */
public interface ItemClickHandler<T> {
    void onItemClick(BaseViewHolder holder, T item, int position, int viewType);
}
