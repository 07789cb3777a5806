/*
 * Feeds a list of TaskEntity items into rows of three kinds: a single-image news item, a news item
 * with up to three images, and an embedded ad view. getItemType picks the kind, getLayoutId maps
 * it to a layout, and bindViewHolder hands each row to the matching binder. Images are loaded
 * through the FLSManager image loader when one is available. A click on an ad goes to the
 * adapter's onItemClickListener and can store that ad's native data in nativeAd, which destroyAd
 * and resumeAd then act on.
 */
package com.sylavex.taskfeed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.adapter.SimpleItemAdapter;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.tab.AdItemView;
import com.sylavex.tab.OnItemClickListener;
import com.sylavex.viewholder.BaseViewHolder;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class TaskFeedAdapter extends SimpleItemAdapter<TaskEntity> {
    public TaskFeedAdapter(Activity context, List<TaskEntity> data, boolean hasMore) {
        super(context, data, hasMore);
    }

    @Override
    public int getLayoutId(int itemType) {
        // Each type from getItemType maps to a layout: 0 is single-image news, 1 is multi-image
        // news and 2 is the ad container. Any other type yields 0.
        switch (itemType) {
            case 0:
                return R.layout.item_small_news;
            case 1:
                return R.layout.item_group_image_news;
            case 2:
                return R.layout.item_hh_big_ad_view;
        }
        return 0;
    }

    @Override
    public int getItemType(int position, TaskEntity entity) {
        if (entity == null)
            return 0;
        // The advert check comes before the image count, so an advert with several images still
        // gets the ad layout.
        if (entity.type.equals("advert")) {
            return 2;
        } else if (entity.imgCount > 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public final void bindTitleAndSource(BaseViewHolder holder, TaskEntity newsFeed) {
        TextView title = (TextView) holder.findView(R.id.tv_news_title);
        TextView source = (TextView) holder.findView(R.id.tv_source);
        if (newsFeed != null) {
            title.setText(newsFeed.title);
            source.setText(newsFeed.leftBottom);
        }
    }
    public final void bindAdView(final BaseViewHolder holder, final TaskEntity entity, final int position) {
        FrameLayout container = (FrameLayout) holder.findView(R.id.ad_view);
        AdItemView adView = entity.adView;
        // Clearing the container first stops a recycled container from showing an earlier row's ad
        // next to this one.
        container.removeAllViews();
        if (adView != null) {
            // The same AdItemView object stays on the entity across rebinds, and a View can have
            // only one parent. It is therefore detached from its previous container before it is
            // added here.
            ViewParent parent = entity.adView.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeView(entity.adView);
            }
            container.addView(entity.adView);
            entity.adView.setItemClickListener(new OnItemClickListener<TaskEntity>() {
                @Override
                public void onItemClick(BaseViewHolder clickedHolder, TaskEntity item, int clickedPosition) {
                    // The holder, entity and position are captured at bind time. The click is
                    // reported with a fixed 0 as the last argument.
                    if (onItemClickListener != null) {
                        // Keep the clicked ad so it can be resumed or destroyed later
                        if (entity.adView.nativeAdData != null) {
                            // Only the most recently clicked ad is kept; each new click replaces
                            // it, so destroyAd and resumeAd reach only this one.
                            nativeAd = entity.adView.nativeAdData;
                        }
                        onItemClickListener.onItemClick(holder, entity, position, 0);
                        Log.d("TASK", "ad click = " + position);
                    }
                }
            });
        }
    }

    /**
     * Stays null until an ad that has native data is clicked.
     */
    public NativeUnifiedADData nativeAd;

    @Override
    public void bindViewHolder(BaseViewHolder holder, TaskEntity entity, int position, int type) {
        switch (type) {
            case 0:
                bindSingleImage(holder, entity);
                break;
            case 1:
                bindThreeImages(holder, entity);
                break;
            case 2:
                bindAdView(holder, entity, position);
                break;
        }
    }

    public final void bindSingleImage(BaseViewHolder holder, TaskEntity newsFeed) {
        bindTitleAndSource(holder, newsFeed);
        ImageView cover = (ImageView) holder.findView(R.id.iv_news_pic);
        // Only the first image URL is loaded. Nothing loads if the view, the entity, the image
        // list or the manager's image loader is missing.
        if (cover != null && newsFeed != null) {
            List<String> images = newsFeed.images;
            if (images != null && images.size() > 0){
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    FLSManager.getInstance().getImageLoader().loadImage(cover.getContext(), cover, newsFeed.images.get(0));
                }
            }
        }
    }

    public final void bindThreeImages(BaseViewHolder holder, TaskEntity newsFeed) {
        bindTitleAndSource(holder, newsFeed);
        ImageView cover1 = (ImageView) holder.findView(R.id.iv_news_1);
        ImageView cover2 = (ImageView) holder.findView(R.id.iv_news_2);
        ImageView cover3 = (ImageView) holder.findView(R.id.iv_news_3);
        if (newsFeed != null) {
            List<String> images = newsFeed.images;
            if (images != null && images.size() > 0){
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    // Each cover is filled only when the list has an image at its index. With two
                    // URLs, covers 1 and 2 load and cover 3 is left as it was.
                    if (cover1 != null)
                        FLSManager.getInstance().getImageLoader().loadImage(cover1.getContext(), cover1, newsFeed.images.get(0));
                    if (cover2 != null && newsFeed.images.size() > 1)
                        FLSManager.getInstance().getImageLoader().loadImage(cover2.getContext(), cover2, newsFeed.images.get(1));
                    if (cover3 != null  && newsFeed.images.size() > 2)
                        FLSManager.getInstance().getImageLoader().loadImage(cover3.getContext(), cover3, newsFeed.images.get(2));
                }
            }
        }
    }

    public void destroyAd() {
        // Does nothing until an ad has been clicked.
        if (nativeAd != null)
            nativeAd.destroy();
    }

    public void resumeAd() {
        if (nativeAd != null)
            nativeAd.resume();
    }

}
