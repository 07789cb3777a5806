/*
 * Base RecyclerView adapter that puts any custom views first, then the data items, then one
 * load-more slot, and shows a single empty or footer item when the data list is empty. Adapter
 * positions map to data indexes by subtracting getCustomViewCount(), and getItemCount,
 * getItemViewType and the span handling all share that layout. One RelativeLayout, footerLayout,
 * is the load-more item and holds only the view most recently given to addFooterView. A scroll
 * listener added on attach watches for the last item to become visible and calls notifyLoadMore,
 * which asks the LoadMoreListener for more data that addAll then appends.
 */
package com.sylavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sylavex.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以添加头部，和尾部(或加载更多) 的 BaseAdapter
 */
public abstract  class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view types for the special rows; subclasses must keep getItemType results clear of
     * them and of anything at or above 200000, which isNormalViewType also treats as non-item
     * types.
     */
    protected static final int ITEM_VIEW_TYPE_LOAD_MORE = 100002;//加载更多 footerView
    protected static final int ITEM_VIEW_TYPE_EMPTY = 100003;//没有数据的时候默认布局
    protected static final int ITEM_VIEW_TYPE_HIDDEN = 100004;//默认不显示
    protected static final int ITEM_VIEW_TYPE_FOOTER = 100005;//没有数据且没有空布局时显示的View

    public View emptyView = null;//空布局
    public View headerView = null;//头部布局
    public View footerView = null;// 尾部布局
    public View loadMoreView = null;// 加载更多
    /**
     * Set true by the scroll listener in most onScrolled calls; the idle-state trigger in
     * onScrollStateChanged fires only when it is true, and once true onScrolled stops taking its
     * auto-load and show-load-more branches.
     */
    public boolean loading = false;//是否已经发生过滑动
    public boolean loadMoreEnabled;//是否允许加载更多
    public boolean autoLoadMore;//是否支持自动加载更多
    public boolean loadEnded;//已经加载完毕

    /**
     * Set just before onLoadMore is called and cleared by addAll, so notifyLoadMore asks only once
     * until new data is appended.
     */
    public boolean loadRequested;//加载数据请求被通知
    public LoadMoreListener loadMoreListener;

    public RelativeLayout footerLayout; // Footer_Container;

    public boolean useCustomViews = true;//是否启用自定义View

    /**
     * Keyed by view type, and key order decides position: the custom view at adapter position i
     * has view type keyAt(i).
     */
    public SparseArrayCompat customViews = new SparseArrayCompat();// 自定义的View 用法和项目中Item相同

    public Context context;// 上下文
    public List data;// 加载的数据


    public HeaderFooterAdapter(Context context, List data, boolean loadMoreEnabled) {
        this.context = context;
        this.data = data == null ? new ArrayList() : data;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * 具体的item类型 写法，用法同 Item
     * 100K到200K的范围内，子类尽量不要用，因为特殊处理空白页和底部"加载更多"占用了这段item type
     * @param position 数据源中的位置
     * @param item 该位置对应的数据
     */
    public abstract int getItemType(int position, T item);

    public void setHeaderLayout(int layoutResourceID) {
        setHeaderView(AdapterUtils.inflate(context,layoutResourceID));
    }

    /**
     * The header view is put into footerLayout, replacing what it held; notifyLoadMore only fires
     * while footerLayout's first child is this view.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        addFooterView(headerView);
    }

    /**
     * Without a configured loadMoreView, a blank View replaces the footer content, so the slot
     * shows nothing.
     */
    public void showLoadMoreView() {
        if (loadMoreView == null) {
            addFooterView(new View(context));
        } else {
            addFooterView(loadMoreView);
        }
    }

    public void setLoadMoreLayout(int layoutResourceId){
        setLoadMoreView(AdapterUtils.inflate(context,layoutResourceId));
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }


    public List<T> getData() {
        return data;
    }

    /**
     * 是否是LinearLayoutAdapter中可以处理的类型
     * @return 真，表示是LinearLayoutAdapter中能够处理的，默认true
     */
    public boolean isNormalViewType(int viewType) {
        // True means the type is a data item that a subclass inflates and binds; false sends
        // creation to createBaseViewHolder here and makes SimpleItemAdapter skip binding.
        return !(viewType == ITEM_VIEW_TYPE_EMPTY
                || viewType == ITEM_VIEW_TYPE_LOAD_MORE
                || viewType == ITEM_VIEW_TYPE_HIDDEN
                || viewType == ITEM_VIEW_TYPE_FOOTER
                || viewType >= 200000);
    }

    public BaseViewHolder createBaseViewHolder(ViewGroup ViewGroup, int viewType){

        // Custom views are checked first, so a custom key equal to one of the reserved types wins
        // over the built-in handling.
        if (useCustomViews && customViews.get(viewType) != null) {// 处理自定义item
            return BaseViewHolder.create((View)customViews.get(viewType));
        }

        View target;
        switch (viewType) {
            case ITEM_VIEW_TYPE_LOAD_MORE:
                // Created lazily here or in addFooterView; every load-more holder wraps this same
                // container.
                if (footerLayout==null) {
                    footerLayout = new RelativeLayout(context);
                }
                target = footerLayout;
                break;
            case ITEM_VIEW_TYPE_EMPTY:
                target =emptyView;
                break;//触发空布局
            case ITEM_VIEW_TYPE_HIDDEN:
                target = new View(context);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                target = footerView;
                break;
            // Data item types return null here; subclasses such as SimpleItemAdapter create those
            // holders before reaching this method.
            default:
                return null;
        }

        return BaseViewHolder.create(target);
    }


    public void addAll(List<T> items){
        // Clearing the flag lets the next bottom-of-list scroll request another page.
        loadRequested = false;
        addData(data.size(), items);
    }


    public void addData(int position, List<T> list) {
        // Positions outside 0..size are ignored with no notification.
        if (position <= data.size() && position >= 0) {
            data.addAll(position, list);
            notifyItemRangeInserted(getCustomViewCount()+ position, list.size());
            // Refreshes the inserted rows and every data row after them, so bound positions stay
            // current. Example: 5 items, 1 custom view, 3 inserted at 2: inserted at adapter
            // position 3, count 3; changed from 3, count 8 - 2 = 6.
            notifyItemRangeChanged(getCustomViewCount()+ position, data.size() - position);
        }
    }

    /**
     * 判断 position 是否是自定义View的位置
     */
    public final boolean isCustomViewIndex(int position) {
        return position < getCustomViewCount();
    }

    public int getCustomViewCount() {
        if (!useCustomViews) {
            return 0;
        }
        return customViews.size();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public final int getLoadMoreCount() {
        // No load-more slot while the data list is empty, since that case shows the empty or
        // footer item instead.
        return loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    /**
     * 判断当前View 是否是 加载更多
     */
    public final boolean isLoadMoreItem(int position) {
        // The last adapter position is the load-more slot whenever loading more is enabled.
        return loadMoreEnabled && position >= getItemCount() - 1;
    }

    public final void notifyLoadMore() {
        if (loadEnded) {//数据已经全部加载完毕，就不再回调
            return;
        }
        // Requests are made only while footerLayout currently shows headerView; with any other
        // view there, nothing happens.
        if (footerLayout != null && footerLayout.getChildAt(0) == headerView) {//底部容器当前显示的是 headerView
            if (loadRequested) {
                return;
            }
            if (loadMoreListener != null) {
                loadRequested = true;
                loadMoreListener.onLoadMore(false);
            }
        }
    }


    public final void addFooterView(View footerView) {
        if (footerView==null){
            return;
        }
        if (footerLayout==null){
            footerLayout=new RelativeLayout(context);
        }
        // Removing all children first keeps at most one view in the footer.
        clearFooter();// 全删掉 每次只显示 最新的
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayout.addView(footerView,lp);
    }


    public final void clearFooter() {
        // Assumes footerLayout already exists; addFooterView creates it before calling here.
        footerLayout.removeAllViews();
    }


    /**
     * 数据为空且存在 emptyView 或 footerView 时只显示一项，
     * 否则为数据、加载更多项与自定义View的数量之和
     *
     * @return item 总数
     */
    @Override
    public int getItemCount(){
        // One placeholder row when there is no data and an empty or footer view exists. Otherwise,
        // for example, 10 items, 2 custom views and load more enabled give 10 + 1 + 2 = 13.
        if (data.isEmpty() && (emptyView != null || footerView != null)) {
            return 1;
        }
        return data.size() + getLoadMoreCount() + getCustomViewCount();
    }


    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) {// 处理没有数据的情况
            if (emptyView != null) { // 若有emptyView, 则显示
                return ITEM_VIEW_TYPE_EMPTY;
            } else if (footerView != null) { // 若没有emptyView, 则显示 footerView
                return ITEM_VIEW_TYPE_FOOTER;
            }else if (useCustomViews && isCustomViewIndex(position)) {//处理自定义 View
                // With no data, getItemCount is just the custom view count here, so these
                // positions map straight to custom keys.
                return customViews.keyAt(position);
            }else {
                return ITEM_VIEW_TYPE_HIDDEN;
            }
        }

        if (useCustomViews && isCustomViewIndex(position)) {//处理自定义 View
            return customViews.keyAt(position);
        }

        if (isLoadMoreItem(position)) {//处理加载更多的board
            return ITEM_VIEW_TYPE_LOAD_MORE;
        }

        // Data rows are shifted by the custom views: with 2 custom views, adapter position 5 is
        // data index 3.
        return getItemType(position - getCustomViewCount(), (T) data.get(position - getCustomViewCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager ascLM = recyclerView.getLayoutManager();
        if (ascLM instanceof GridLayoutManager) {//网格布局中，加载更多项和自定义View占满一行
            GridLayoutManager gridLayoutManager = (GridLayoutManager) ascLM;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    // Load-more and custom rows take the whole row in a grid; data items take one
                    // span.
                    return (isLoadMoreItem(position) || isCustomViewIndex(position)) ? gridLayoutManager.getSpanCount() : 1;

                }
            });

        }
        // The scroll listener is added only if loading more is enabled and a listener is already
        // set, so setLoadMoreListener must be called before the adapter is attached.
        addLoadMoreListener(recyclerView,ascLM);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();// 获取ViewHolder的位置索引
        // Staggered grids have no span lookup, so full-row width is set on each attached holder's
        // layout params instead.
        if (isLoadMoreItem(position) || isCustomViewIndex(position)) { // 瀑布流中占满整行
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public final void addLoadMoreListener(RecyclerView recyclerView,RecyclerView.LayoutManager layoutManager){
        if (loadMoreEnabled && loadMoreListener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);

                    // At the bottom when the last visible position is the final adapter position,
                    // e.g. 12 with 13 items.
                    boolean isBottom = (findLastVisible(layoutManager) + 1)
                            == getItemCount();

                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && loading
                            && isBottom) {
                        notifyLoadMore();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (((findLastVisible(layoutManager) + 1)
                            == getItemCount())){

                        // Placeholder-only lists never trigger loading and return before loading
                        // is set.
                        if (data.isEmpty() && (emptyView != null
                                || footerView != null
                                || (customViews.size() > 0 && useCustomViews))) {
                            return;
                        }
                        // Auto mode requests data on the first bottom hit, while loading is still
                        // false, without setting loading.
                        if (autoLoadMore && !loading) {//回调加载更多回调
                            notifyLoadMore();
                            return;
                        }
                        if (loading) {
                            return;
                        }
                        // Manual mode shows the load-more view; the next idle scroll state at the
                        // bottom then calls notifyLoadMore.
                        showLoadMoreView();
                    }
                    loading = true;
                }

            });
        }
    }

    /**
     * @param layoutManager 布局管理器(可以为 Linear，Grid，Staggered)
     * @return 获取可见索引
     */
    public final int findLastVisible(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager ascLM = (LinearLayoutManager) layoutManager;
            return ascLM.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgLM = (StaggeredGridLayoutManager) layoutManager;
            // Each span reports its own last visible position; the largest is the last visible
            // item.
            int[] pos = sgLM.findLastVisibleItemPositions(null);
            return AdapterUtils.findMax(pos);
        }
        // For other layout managers -1 comes back, so the bottom checks only match an empty list.
        return RecyclerView.NO_POSITION;
    }
}
