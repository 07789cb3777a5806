/*
 * Shows one native ad from the com.qq.e ad SDK inside an inflated layout. The constructor inflates
 * the layout and caches its child views through initViews. bindAd then stores the ad data, fills
 * in text and images through bindContent, and registers the clickable views with the SDK. For
 * pattern type 2 it binds the media view and starts video playback; types 1 and 4 show the poster
 * image instead. The action text is set at bind time and is set again whenever the SDK reports a
 * status change, while pauseVideo, resumeAd and destroyAd pass lifecycle calls to the stored ad
 * data.
 */
package com.sylavex.ad;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.tab.AdItemView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtAdView extends AdItemView {

    /**
     * These fields are filled by initViews from the layout the constructor inflates; an id missing
     * from that layout leaves its field null.
     */
    public ImageView posterView;
    public ImageView actionIconView;
    public MediaView mediaView;
    public TextView actionView;
    public TextView clickView;
    public TextView descView;
    public NativeAdContainer adContainer;

    @Override
    public void initViews() {
        mediaView = findViewById(R.id.media_view);
        posterView = findViewById(R.id.img_poster);
        actionView = findViewById(R.id.adv_action_view);
        adContainer = findViewById(R.id.native_ad_container);
        clickView = findViewById(R.id.tv_click);
        actionIconView = findViewById(R.id.iv_adv_action_view);
        descView = findViewById(R.id.tv_desc);
    }

    /**
     * Sets the description, loads the ad image URL through the shared image loader for pattern
     * types 1, 2 and 4, and then sets the title for those same types.
     */
    public final void bindContent(NativeUnifiedADData nativeUnifiedAdData) {
        int patternType = nativeUnifiedAdData.getAdPatternType();
        descView.setText(nativeUnifiedAdData.getDesc());

        // Only types 1 and 2 make the poster visible here; type 4 loads the image but leaves
        // visibility to bindAd, which later shows the poster for types 1 and 4 and hides it for
        // type 2.
        switch (patternType) {
            case 1:
            case 2:
                posterView.setVisibility(VISIBLE);
                // If the FLSManager singleton or its image loader is absent, the image is skipped
                // and the title is still set.
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    FLSManager.getInstance().getImageLoader().loadImage(getContext(), (ImageView) findViewById(R.id.img_poster), nativeUnifiedAdData.getImgUrl());
                }
                break;
            case 4:
                if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
                    FLSManager.getInstance().getImageLoader().loadImage(getContext(), (ImageView) findViewById(R.id.img_poster), nativeUnifiedAdData.getImgUrl());
                }
                break;
            default:
                // other pattern types leave the title unset
                return;
        }
        TextView titleView = findViewById(R.id.text_title);
        titleView.setText(nativeUnifiedAdData.getTitle());
    }

    /**
     * Does nothing when no ad has been bound.
     */
    public void destroyAd() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    /**
     * Order matters: the data is stored first so that pauseVideo, resumeAd and destroyAd can reach
     * it, and the click list is complete before bindAdToView registers it.
     */
    public void bindAd(NativeUnifiedADData nativeUnifiedAdData) {
        nativeAdData = nativeUnifiedAdData;
        bindContent(nativeUnifiedAdData);
        // A tap on the action icon is forwarded to clickView, which is registered with the SDK
        // below, so it gets the same click handling as clickView.
        actionIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView.performClick();
            }
        });
        // clickView and the ad container are always clickable; the poster is added only for types
        // 1 and 4.
        List<View> clickableViews = new ArrayList<View>();
        List<View> customViews = new ArrayList<View>();
        clickableViews.add(clickView);
        clickableViews.add(findViewById(R.id.native_ad_container));
        // 点击行动按钮时转发为对 clickView 的点击
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView.performClick();
            }
        });
        if (nativeUnifiedAdData.getAdPatternType() == 1 || nativeUnifiedAdData.getAdPatternType() == 4) {
            clickableViews.add(posterView);
        }
        // 绑定广告数据到广告容器上，并注册可点击的 View
        nativeUnifiedAdData.bindAdToView(getContext(), adContainer, null, clickableViews);

        // Type 2 is the only type that plays media: the poster is hidden, the media view is shown
        // and bound with getVideoOption, and playback starts. The listener callbacks only log.
        if (nativeUnifiedAdData.getAdPatternType() == 2) {
            posterView.setVisibility(GONE);
            mediaView.setVisibility(VISIBLE);
            VideoOption videoOption = getVideoOption();
            nativeUnifiedAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
            });
            // Called after bindMediaView so that playback has a bound view to render into.
            nativeUnifiedAdData.startVideo();

        } else if (nativeUnifiedAdData.getAdPatternType() == 1 || nativeUnifiedAdData.getAdPatternType() == 4) {
            clickableViews.add(posterView);
            posterView.setVisibility(VISIBLE);
        }
        // Clicks are ignored, errors are logged with their code and message, and status changes
        // refresh the action text.
        nativeUnifiedAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {

            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " +
                        error.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
                // Keeps the button label in step with the app state, for example showing a new
                // download percentage.
                updateActionText(actionView, nativeUnifiedAdData);
            }
        });
        // Sets the initial label, because the listener only fires on later changes.
        updateActionText(actionView, nativeUnifiedAdData);
    }

    /**
     * 如果视频正在播放，会暂停视频
     */
    public void pauseVideo() {
        if (nativeAdData != null) {
            nativeAdData.pauseVideo();
        }
    }

    /**
     * 恢复之前暂停的广告和视频
     */
    public void resumeAd() {
        if (nativeAdData != null) {
            nativeAdData.resume();
            nativeAdData.resumeVideo();
        }
    }

    @Nullable
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        return builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)// 任何网络环境下都自动播放视频
                .setAutoPlayMuted(true)// 自动播放时为静音
                .setDetailPageMuted(false)
                .setNeedCoverImage(true)// 控制是否需要自带的封面图
                .setNeedProgressBar(true)// 控制是否需要视频自带进度条
                .setEnableDetailPage(true)// 点击视频后可以进入广告详情页
                .setEnableUserControl(false)// 是否允许点击中间的播放和暂停按钮
                .build();
    }

    /**
     * Non-app ads always read "browse". App ads map their status to a label: 0 download, 1 launch,
     * 2 update, 4 download percentage, 8 install, 16 download failed with a retry prompt, and any
     * other value falls back to browse. For example, status 4 with progress 37 shows "37%". The
     * method is static and takes the view and data as arguments so the event listener can call it.
     */
    public static void updateActionText(TextView textView, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            textView.setText("浏览");
        } else {
            String text;
            switch (data.getAppStatus()) {
                case 0:
                    text = "下载";
                    break;
                case 1:
                    text = "启动";
                    break;
                case 2:
                    text = "更新";
                    break;
                case 4:
                    text = data.getProgress() + "%";
                    break;
                case 8:
                    text = "安装";
                    break;
                case 16:
                    text = "下载失败，重新下载";
                    break;
                default:
                    text = "浏览";
            }
            textView.setText(text);
        }
    }

    /**
     * Sets the title to the same dark grey used for unselected tabs in NewsTabView.
     */
    public void resetTitleColor(){
        TextView titleView = findViewById(R.id.text_title);
        titleView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Inflation must come before initViews, because each findViewById looks among the children
     * attached by inflate.
     */
    public GdtAdView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.gdt_material_view_common, this);
        initViews();
    }
}
