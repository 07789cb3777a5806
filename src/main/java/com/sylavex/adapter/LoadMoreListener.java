package com.sylavex.adapter;

/**
 * Asked for the next page when the list is scrolled to its end.
 */
public interface LoadMoreListener {
    void onLoadMore(boolean isReload);
}
