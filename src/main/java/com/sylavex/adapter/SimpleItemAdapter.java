/*
 * Concrete base for adapters whose data items are inflated from getLayoutId and filled in by
 * bindViewHolder, with the special rows left to HeaderFooterAdapter. Binding converts the adapter
 * position to a data index and sets click listeners that report the item, its data index and its
 * view type to an ItemClickHandler.
 */
package com.sylavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按 viewType 加载条目布局，并分发条目点击事件的 Adapter
 */
public abstract class SimpleItemAdapter<T> extends HeaderFooterAdapter<T> {
    public ArrayList childClickIds = new ArrayList();
    public ArrayList extraData = new ArrayList();
    public ItemClickHandler onItemClickListener;

    public void setOnItemClickListener(
            ItemClickHandler itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public SimpleItemAdapter(Context context, List<T> data,boolean loadMoreEnabled) {
        super(context, data,loadMoreEnabled);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent,viewType);
    }

    @Override
    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // Data item types are inflated from the subclass layout; reserved and custom types go to
        // the parent.
        if (isNormalViewType(viewType)){
            return BaseViewHolder.inflate(context,getLayoutId(viewType),parent);
        }
        return super.createBaseViewHolder( parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType= holder.getItemViewType();
        // Reserved and custom rows are only created, never bound, so only data rows reach
        // bindItem.
        if (isNormalViewType(itemViewType)){
            bindItem(holder,position - getCustomViewCount(),itemViewType);
        }
    }


    /**
     * Listeners are replaced on every bind. The item click reads the holder's current position
     * when tapped; child click listeners capture this bind's position.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position,int viewType) {
        final BaseViewHolder viewHolder = ((BaseViewHolder)holder);
        bindViewHolder(viewHolder,getData().get(position),position,viewType);
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Reading the position at tap time keeps clicks right after inserts or moves;
                  // NO_POSITION means the holder is no longer in the adapter, so the click is
                  // dropped.
                  int current = viewHolder.getAdapterPosition();
                  if (onItemClickListener!=null && current != RecyclerView.NO_POSITION){
                      int dataPosition = current - getCustomViewCount();
                      onItemClickListener.onItemClick(viewHolder,getData().get(dataPosition),dataPosition,viewType);
                  }
            }
        });
        // childClickIds holds Integer view ids; ids not found in this item's layout are skipped.
        for (int i = 0; i < childClickIds.size(); i++) {
            if (viewHolder.getRootView().findViewById((Integer) childClickIds.get(i)) != null) {
                final int index=i;
                viewHolder.getRootView().findViewById((Integer) childClickIds.get(i))
                        .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intrinsics.checkNotNull(extraData.get(index));
                        getData().get(position);
                        // 此处总是抛出 NullPointerException
                        throw null;
                    }
                });
            }
        }
    }

    /**
     * 根据viewType 获取item 布局类型Id
     * @param viewType
     * @return
     */
    public abstract int getLayoutId(int viewType);

    public abstract void bindViewHolder(BaseViewHolder holder,T item,int position,int viewType);

}
