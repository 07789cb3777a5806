/*
 * Shows one native ad from the com.kwad SDK. The constructor inflates the layout and caches its
 * views, and bindAd stores the ad and chooses the video or image branch by material type. Both
 * branches first run bindCommon, which sets the texts and registers the container for interaction.
 * The video branch places the SDK-supplied video view in videoContainer; the image branch loads
 * the ad's first image through the shared image loader.
 */
package com.sylavex.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.tab.AdItemView;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手广告样式
 */
public class KsAdView extends AdItemView {


    /**
     * videoContainer hosts the SDK video view and imageView shows the first ad image; bindAd makes
     * exactly one of the two visible.
     */
    public FrameLayout videoContainer;
    public TextView titleView;
    public TextView descView;
    public ImageView imageView;

    /**
     * containerView is passed to the SDK both as the interaction root and as the only clickable
     * view.
     */
    public FrameLayout containerView;
    public KsNativeAd ksNativeAd;

    /**
     * The interaction callbacks are all empty, so only the SDK's own handling of clicks and shows
     * applies.
     */
    public final void bindCommon(KsNativeAd ksNativeAd) {
        descView.setText(ksNativeAd.getAdDescription());
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(containerView);
        ksNativeAd.registerViewForInteraction(containerView, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadDialogCallBack) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        // TextUtils.isEmpty treats null and "" alike, so an ad with no app name shows its
        // description as both title and description.
        titleView.setText(TextUtils.isEmpty(ksNativeAd.getAppName()) ? ksNativeAd.getAdDescription() : ksNativeAd.getAppName());
    }

    public void setTitleColor() {
        titleView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Only the first image is used; a null or empty list, an invalid image, or a missing image
     * loader leaves imageView untouched.
     */
    public void bindImage(KsNativeAd ksNativeAd) {
        bindCommon(ksNativeAd);
        if (ksNativeAd.getImageList() == null || ksNativeAd.getImageList().isEmpty()) {
            return;
        }
        KsImage ksImage = ksNativeAd.getImageList().get(0);
        if (ksImage != null && ksImage.isValid()) {
            if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                FLSManager.getInstance().getImageLoader().loadImage(getContext(), imageView, ksImage.getImageUrl());
            }
        }
    }

    public void bindVideo(KsNativeAd ksNativeAd) {
        bindCommon(ksNativeAd);
        ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
        // Sound is enabled and dataFlowAutoStart is set to false for the SDK video view.
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .dataFlowAutoStart(false)
                .build();
        View videoView = ksNativeAd.getVideoView(getContext(), videoPlayConfig);
        // A view that already has a parent cannot be added again without an IllegalStateException,
        // so in that case, or when the SDK returns null, the container keeps its current content.
        if (videoView != null && videoView.getParent() == null) {
            videoContainer.removeAllViews();
            videoContainer.addView(videoView);
        }
    }

    public void bindAd(KsNativeAd ksNativeAd) {
        this.ksNativeAd = ksNativeAd;

        // material type 1 is a video ad
        int materialType = this.ksNativeAd.getMaterialType();
        // Every material type other than 1 takes the image branch.
        if (materialType != 1) {
            videoContainer.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            bindImage(this.ksNativeAd);
        } else {
            videoContainer.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            bindVideo(this.ksNativeAd);
        }
    }

    /**
     * Inflation must come before initViews so that the findViewById lookups find the inflated
     * children.
     */
    public KsAdView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.ks_material_view, this);
        initViews();
    }

    public void initViews() {
        videoContainer = findViewById(R.id.ks_view);
        titleView = findViewById(R.id.text_title);
        imageView = findViewById(R.id.ks_ad_image);
        containerView = findViewById(R.id.container);
        descView = findViewById(R.id.tv_desc);
    }
}
