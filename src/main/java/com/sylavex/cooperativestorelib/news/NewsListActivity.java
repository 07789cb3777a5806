/*
 * Shows a tabbed feed of task items fetched through NewsProviderManager, which gets this activity
 * as its NewsListCallback and reports results through the callback methods below. onCreate parses
 * the intent's "json" extra into a NewsConfig and builds the views; onTabsLoaded fills the
 * scrolling tab strip and a four-column tab grid. onDataLoaded keeps the latest config, then
 * prepareAds counts "advert" items and loadAds tries the configured ad sources one by one, with
 * each loader either ending in showTasks or handing control back to loadAds. showTasks pairs
 * collected ad views with advert items and fills or creates the list adapter on the main thread.
 * Picking a tab clears the adapter and reloads from the start, while reaching the list end asks
 * for the next page in "after" mode.
 */
package com.sylavex.cooperativestorelib.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fulishe.ad.client.PxLoadListener;
import com.fulishe.ad.client.PxNativeLoader;
import com.sylavex.adapter.NewsTabAdapter;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.cooperativestorelib.widget.CenterShowHorizontalScrollView;
import com.sylavex.tab.AdItemView;
import com.sylavex.ad.GdtAdView;
import com.sylavex.ad.KsAdView;
import com.sylavex.tab.NewsTabView;
import com.sylavex.taskfeed.TaskFeedAdapter;
import com.sylavex.viewholder.BaseViewHolder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import com.sylavex.ad.CsjExpressAdLoader;
import com.sylavex.cooperativestorelib.utils.DisplayUtils;
import com.sylavex.ad.GdtNativeAdLoader;
import com.sylavex.adapter.ItemClickHandler;
import com.sylavex.ad.KsAdInitializer;
import com.sylavex.cooperativestorelib.utils.NetworkUtils;
import com.sylavex.cooperativestorelib.main.NewsListCallback;
import com.sylavex.adapter.LoadMoreListener;

/**
 * The public fields below are shared state read and written by the view listeners and ad
 * callbacks, so each callback assumes onCreate has already run and built the views.
 */
public class NewsListActivity extends Activity implements NewsListCallback {

    public NewsTabAdapter tabAdapter;

    public RecyclerView moreRecyclerView;

    public RecyclerView recyclerView;

    public TaskFeedAdapter taskAdapter;

    public NewsProviderManager providerManager;

    public String configJson;
    public NewsConfig newsConfig;
    public String currentCid;

    public CenterShowHorizontalScrollView tabScrollView;

    /**
     * Ad views gathered by the current loadAds chain; prepareAds clears it before each chain and
     * showTasks gives each view to the first advert item that has none yet.
     */
    public List<AdItemView> adViews = new ArrayList<>();

    /**
     * Counts rendered and failed express ads in loadCsjAds so showTasks runs once every ad of the
     * batch has reported; reset whenever a new batch arrives.
     */
    public int adLoadCount = 0;

    public List<NewsTabEntity> tabs = new ArrayList<>();

    public List<NewsTabView> tabViews = new ArrayList<>();

    /**
     * Paging mode sent with each request: "start" for a fresh list of currentCid, "after" for the
     * next page of it.
     */
    public String loadMode = "start";
    public TextView titleView;

    public final void initViews() {
        // Returning true consumes every touch on this view, so no event passes on to views beneath
        // it.
        findViewById(R.id.tv_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截触摸事件
                return true;
            }
        });
        tabScrollView = findViewById(R.id.scrollView);

        LinearLayout linearLayout = tabScrollView.getLinear();
        // The tab strip starts empty; setupTabs adds one view per tab once the tabs arrive.
        linearLayout.removeAllViews();

        ImageView rightImageView = findViewById(R.id.iv_hh_news_more);


        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full tab grid panel; the close button wired in setupTabs hides it
                // again.
                findViewById(R.id.hh_lv_more_view).setVisibility(View.VISIBLE);
            }
        });
        titleView = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);
        configJson = getIntent().getStringExtra("json");
        // currentCid must already be set by onCreate here, since the manager receives it now; the
        // manager gets this activity as its callback and the WebView to work with.
        providerManager = new NewsProviderManager(this, webView, this, configJson, currentCid);


        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onConfigLoaded(NewsConfig config) {

    }

    public final void initTaskList(List<TaskEntity> tasks) {
        // Only the first batch after a start or reload creates an adapter; later batches are
        // appended to it in showTasks.
        taskAdapter = new TaskFeedAdapter(this, tasks, true);
        taskAdapter.setHeaderLayout(R.layout.load_loading_layout);
        taskAdapter.setLoadMoreLayout(R.layout.load_end_layout);
        taskAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                loadMode = "after";
                // Scrolling to the end switches to "after" mode and asks for the next page of the
                // same cid with the current config.
                providerManager.loadMore(configJson, NewsConfig.transJson(currentCid, loadMode));
            }
        });
        taskAdapter.setOnItemClickListener(new ItemClickHandler<TaskEntity>() {
            @Override
            public void onItemClick(BaseViewHolder holder, TaskEntity item, int pos, int viewType) {
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(NewsListActivity.this);
                // The network is checked before any task opens, so with no connection only a toast
                // is shown.
                if (!networkAvailable) {
                    Toast.makeText(NewsListActivity.this, "您当前网络异常，会导致后续任务无效，请在网络良好的情况下进行任务", Toast.LENGTH_LONG).show();
                    return;
                }

                if (newsConfig != null) {
                    Log.d("TASK", "onItemClick type = " + item.type + " positionn = " + pos);
                    // Advert items open nothing here; other types open the detail page, and the
                    // last argument is true only when detailBackActive is empty.
                    if (!item.type.equals("advert")) {
                        NewsAdWebViewActivity.start(NewsListActivity.this, item.url, item.cid, item.aid, newsConfig.taskTitle, TextUtils.isEmpty(item.detailBackActive));
                    }
                }
            }
        });

        // recyclerView comes from initRecyclerViews, which onCreate runs before anything can reach
        // this method.
        recyclerView.setAdapter(taskAdapter);
    }

    public final void initRecyclerViews() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        moreRecyclerView = (RecyclerView) findViewById(R.id.more_recyclerview);

        // The tab panel is laid out as a grid four tabs wide.
        GridLayoutManager gridManager = new GridLayoutManager(this,
                4);
        moreRecyclerView.setLayoutManager(gridManager);


    }

    public final void showTasks(final List<TaskEntity> items) {
        // Each ad view goes to the first advert item still without one, and the break stops after
        // one item per view. With two views and items [news, advert, news, advert, advert], the
        // two first adverts get views and the last stays null.
        if (adViews.size() > 0) {
            for (AdItemView adItemView : adViews) {
                for (TaskEntity taskEntity : items) {
                    if ("advert".equals(taskEntity.type) && taskEntity.adView == null) {
                        taskEntity.adView = adItemView;
                        break;
                    }
                }
            }
        }
        // Posted to the main looper so the adapter and views are changed on the main thread
        // whichever thread called showTasks.
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null adapter means the first page, or a reload that cleared it, so a new
                // adapter replaces the old list.
                if (taskAdapter == null) {
                    initTaskList(items);
                } else {
                    // An empty or null batch shows the end-of-list footer instead of adding rows.
                    if (items == null || items.size() < 1) {
                        taskAdapter.showLoadMoreView();
                    } else {
                        taskAdapter.addAll(items);
                    }

                }
                // Hides the loading overlay that reloadNewsList shows.
                findViewById(R.id.tv_loading_view).setVisibility(View.GONE);
            }
        });
    }

    public final void setupTabs() {

        findViewById(R.id.iv_hh_more_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.hh_lv_more_view).setVisibility(View.GONE);
            }
        });
        int defaulIndex = 0;

        // Each tab view keeps its index, so the click listener gets the same position the grid
        // uses.
        for (int i = 0; i < tabs.size(); i++) {
            NewsTabView tabView = new NewsTabView(this, tabs.get(i), i);
            tabScrollView.addItem(tabView, i);
            tabViews.add(tabView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = 10;
            params.rightMargin = 10;

            tabView.setOnTabClickListener(new NewsTabView.OnTabClickListener() {
                @Override
                public void onTabClick(NewsTabEntity tab, int position, View tabView) {
                    Log.d("Task", "onTabClick = " + position);
                    selectTab(position);

                    // currentCid is set before reloadNewsList because the reload request is built
                    // from it.
                    currentCid = tab.cid;
                    reloadNewsList();
                    tabScrollView.scrollToItem(tabView);

                }
            });


        }

        // The grid is backed by the same tabs list as the strip, so selectTab updates both.
        tabAdapter = new NewsTabAdapter(this, tabs, false);
        moreRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new ItemClickHandler<NewsTabEntity>() {
            @Override
            public void onItemClick(BaseViewHolder holder, NewsTabEntity item, int pos, int viewType) {

                selectTab(pos);
                findViewById(R.id.hh_lv_more_view).setVisibility(View.GONE);
                // tabViews and the grid were built from tabs in the same order, so pos in the grid
                // is also the index of the matching strip view.
                tabScrollView.scrollToItem(tabViews.get(pos));
                currentCid = item.cid;
                reloadNewsList();
            }
        });
        // Selects the tab whose cid equals currentCid, which must be non-null here; if no tab
        // matches, none is selected and the strip is not scrolled.
        for (int i = 0; i < tabs.size(); i++) {
            if (currentCid.equals(tabs.get(i).cid)) {
                defaulIndex = i;
                selectTab(defaulIndex);

                int finalDefaulIndex = defaulIndex;
                Handler handler = new Handler(getMainLooper());
                // The scroll to the default tab runs 200 ms later on the main thread;
                // finalDefaulIndex is an effectively final copy the Runnable can capture.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabScrollView.scrollToItem(tabViews.get(finalDefaulIndex));
                    }
                }, 200);
                break;
            }
        }
    }


    /**
     * Marks only the tab at position as selected and clears the rest, then refreshes strip and
     * grid. With four tabs, selectTab(2) leaves only tab 2 selected; a position outside the list
     * clears all. tabAdapter must already exist.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            NewsTabEntity tab = tabs.get(i);
            tab.setSelected(i == position);
        }
        for (NewsTabView tabView : tabViews) {
            tabView.updateSelectionState();
        }
        tabAdapter.notifyDataSetChanged();
    }


    public final void loadGdtAds(final List<TaskEntity> tasks, final int adCount, final AdConfig adConfig, final List<String> resources) {
        GdtNativeAdLoader gdtAdLoader = new GdtNativeAdLoader();
        // Without a complete config and an advert id this source is skipped and the chain moves to
        // the next one.
        if (adConfig != null && adConfig.gdt != null && adConfig.gdt.configFlow != null && !TextUtils.isEmpty(adConfig.gdt.configFlow.advertId)) {
            gdtAdLoader.load(this, adConfig.gdt.configFlow.advertId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> ads) {
                    if (ads != null && ads.size() > 0) {
                        for (NativeUnifiedADData ad : ads) {
                            GdtAdView bannerView = new GdtAdView(NewsListActivity.this);
                            bannerView.bindAd(ad);
                            adViews.add(bannerView);
                        }
                        // A successful load ends the chain here; sources still left in resources
                        // are not tried.
                        showTasks(tasks);
                    } else {
                        loadAds(tasks, adCount, adConfig, resources);
                    }

                }

                @Override
                public void onNoAD(AdError adError) {

                    loadAds(tasks, adCount, adConfig, resources);
                }
            }, adCount);
        } else {
            loadAds(tasks, adCount, adConfig, resources);
        }
    }

    public final void loadCsjAds(final List<TaskEntity> tasks, final int adCount, final AdConfig adConfig, final List<String> resources) {
        if (adConfig != null && adConfig.cjs != null && adConfig.cjs.configFlow != null) {
            // The ad width is the screen width converted from pixels to dp.
            CsjExpressAdLoader ttAdLoader = new CsjExpressAdLoader(NewsListActivity.this, adConfig.cjs.configFlow.advertId, DisplayUtils.pxToDp(this, DisplayUtils.getScreenWidth(this)), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    loadAds(tasks, adCount, adConfig, resources);
                    Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        // Each new batch restarts the count that decides when every ad has
                        // rendered or failed.
                        adLoadCount = 0;
                        for (final TTNativeExpressAd ad : ads) {
                            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {

                                }

                                @Override
                                public void onAdShow(View view, int type) {

                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    adLoadCount++;
                                    // Failed renders count too, so showTasks still runs once the
                                    // whole batch has reported, even if no ad rendered.
                                    if (adLoadCount >= ads.size()) {
                                        showTasks(tasks);
                                    }
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    final AdItemView adItemView = new AdItemView(NewsListActivity.this);
                                    // Each rendered ad is wrapped in a white AdItemView before it
                                    // is kept.
                                    adItemView.setBackgroundColor(Color.parseColor("#ffffff"));
                                    // 添加到容器中view
                                    View adView = ad.getExpressAdView();
                                    adItemView.addView(adView);
                                    adViews.add(adItemView);
                                    adLoadCount++;


                                    if (adLoadCount >= ads.size()) {
                                        showTasks(tasks);
                                    }

                                    // 设置广告的点击监听
                                    adItemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (adItemView.getItemClickListener() != null) {
                                                // A click on the wrapper is passed to the item
                                                // listener set on it, with null arguments and
                                                // position 0.
                                                adItemView.getItemClickListener().onItemClick(null, null, 0);
                                            }
                                        }
                                    });
                                }
                            });
                            // Rendering is what later calls onRenderSuccess or onRenderFail for
                            // this ad.
                            ad.render();
                        }
                    } else {
                        loadAds(tasks, adCount, adConfig, resources);
                    }
                }
            }, adCount);
        } else {
            loadAds(tasks, adCount, adConfig, resources);
        }
    }


    public final void loadKsAds(final List<TaskEntity> tasks, final int adCount, final AdConfig adConfig, final List<String> resources) {
        try {
            if (adConfig != null && adConfig.ks != null && adConfig.ks.configFlow != null && !TextUtils.isEmpty(adConfig.ks.configFlow.advertId)) {
                // The SDK is set up from adConfig before the scene and the load request are built.
                KsAdInitializer.init(adConfig);
                // Long.parseLong throws on an advert id that is not a number; the catch below then
                // moves on to the next source.
                KsScene scene = new KsScene.Builder(Long.parseLong(adConfig.ks.configFlow.advertId))
                        .adNum(1)
                        .build();
                // The count of 1 from the builder is replaced with adCount, the number of advert
                // items in the batch.
                scene.setAdNum(adCount);
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadAds(tasks, adCount, adConfig, resources);
                        Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
                    }

                    @Override
                    public void onNativeAdLoad(List<KsNativeAd> ads) {
                        if (ads != null && !ads.isEmpty()) {
                            Log.d("RewardAd", "pxError load " + ads.size());
                            for (KsNativeAd ksNativeAd : ads) {
                                KsAdView ksAdView = new KsAdView(
                                        NewsListActivity.this);
                                ksAdView.bindAd(ksNativeAd);
                                adViews.add(ksAdView);
                            }
                            showTasks(tasks);
                        } else {
                            //加载失败。
                            loadAds(tasks, adCount, adConfig, resources);
                        }
                    }
                });
            } else {
                loadAds(tasks, adCount, adConfig, resources);
            }
        } catch (Exception e) {
            // Any exception while setting up this source falls through to the next source in the
            // chain.
            loadAds(tasks, adCount, adConfig, resources);
        }
    }

    public final void loadPxAds(final List<TaskEntity> tasks, final int adCount, final AdConfig adConfig, final List<String> resources) {
        if (adConfig != null && adConfig.pj != null && adConfig.pj.configFlow != null && !TextUtils.isEmpty(adConfig.pj.configFlow.advertId)) {
            // One loader is created per advert item, each asking for adCount ads with the same
            // advert id; results come only through the listener passed here.
            for (int i = 0; i < adCount; i++) {
                PxNativeLoader nativeLoader = new PxNativeLoader(this);
                nativeLoader.load(adConfig.pj.configFlow.advertId,
                        adCount, new PxLoadListener() {
                        });
            }
        } else {
            loadAds(tasks, adCount, adConfig, resources);
        }
    }

    @Override
    public void onDataLoaded(final String jsonString, final List<TaskEntity> items) {
        // Stored before the checks so onBackPressed and prepareAds use the latest config string.
        configJson = jsonString;

        // Only the first response can close the activity: an empty config or empty list then ends
        // it, while later empty batches go on so the end-of-list footer appears.
        if (!configLoaded && (TextUtils.isEmpty(jsonString) || items == null || items.size() < 1)) {
            finish();
            return;
        }
        if (!configLoaded) {
            // Title and newsConfig are taken from the first non-empty response only.
            newsConfig = NewsConfig.transEntity(jsonString);
            titleView.setText(newsConfig.taskTitle);
            configLoaded = true;
        }


        TextView newTiopTips = findViewById(R.id.tv_news_tip);
        // The top tip text is set on every response, from newsConfig.
        newTiopTips.setText(newsConfig.topDes);
        prepareAds(items);
    }

    /**
     * False until the first response with data has been handled in onDataLoaded.
     */
    public boolean configLoaded;


    public final void prepareAds(List<TaskEntity> items) {
        int adCount;
        // adCount is the number of non-null items typed "advert"; for [news, advert, advert] it is
        // 2, and for an empty list it is 0.
        if (items == null || items.size() <= 0) {
            adCount = 0;//设置为0广告
        } else {
            adCount = 0;

            for (TaskEntity item : items) {
                if (item != null && "advert".equals(item.type)) {
                    adCount++;
                }

            }
        }
        // Ad settings come from configJson as last stored by onDataLoaded; with none, the batch is
        // shown without ads.
        AdConfig adConfig = NewsConfig.transEntity(configJson).adConfig;
        if (adConfig == null) {
            showTasks(items);
            return;
        }
        List<String> resources = adConfig.sort;
        // Clearing here keeps views from the previous batch from being paired with this one.
        adViews.clear();
        loadAds(items, adCount, adConfig, resources);


    }


    /**
     * Tries ad sources in the order given by resources, one at a time. The chosen entry is removed
     * before its loader runs, and every loader calls back here when it fails or gets nothing, so
     * the chain moves on to the next source. When the list is empty, showTasks runs with whatever
     * ad views were collected. Names that match no branch are passed over and left in the list,
     * and if none matches, showTasks runs. The return right after each remove keeps the for-each
     * from going on over a list it has just changed.
     */
    public final void loadAds(final List<TaskEntity> items, int adCount, AdConfig adConfig, List<String> resources) {
        // An empty or missing source list is where every chain ends once all sources have been
        // used up.
        if (resources == null || resources.size() <= 0) {
            showTasks(items);
        } else {
            // 按顺序取第一个可识别的广告源加载
            for (String adType : resources) {
                if ("ks".equals(adType)) {
                    resources.remove(adType);
                    loadKsAds(items, adCount, adConfig, resources);
                    return;
                } else if ("gdt".equals(adType)) {
                    resources.remove(adType);
                    loadGdtAds(items, adCount, adConfig, resources);
                    return;
                } else if ("csj".equals(adType)) {
                    resources.remove(adType);
                    loadCsjAds(items, adCount, adConfig, resources);
                    return;
                } else if ("df".equals(adType)) {
                    resources.remove(adType);
                    // "df" has no loader, so it is only removed and the chain moves on at once.
                    loadAds(items, adCount, adConfig, resources);
                    return;
                } else if ("pj".equals(adType)) {
                    resources.remove(adType);
                    loadPxAds(items, adCount, adConfig, resources);
                    return;
                }
            }
            // Reached only when no name in the list is one of the known sources.
            showTasks(items);

        }
    }

    public final void reloadNewsList() {
        Log.d("Task", "refreshNewsList = " + currentCid);
        // Shows the loading overlay, which showTasks hides once the new list is in place.
        findViewById(R.id.tv_loading_view).setVisibility(View.VISIBLE);
        loadMode = "start";
        // Clearing the adapter makes the next showTasks build a fresh list instead of appending to
        // the old tab's rows.
        taskAdapter = null;
        providerManager.loadMore(configJson, NewsConfig.transJson(currentCid, "start"));
    }

    @Override
    public void onTabsLoaded(List<NewsTabEntity> newsTabEntities) {

        if (newsTabEntities != null && newsTabEntities.size() > 0) {
            findViewById(R.id.news_tab_cate).setVisibility(View.VISIBLE);
            // The new list replaces the tabs that selectTab and both tab views read.
            tabs = newsTabEntities;
            setupTabs();
        } else {
            findViewById(R.id.news_tab_cate).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("config", configJson);
        data.putExtra("sourceType", "");
        // Returns result code 10000 with the latest config string and an empty sourceType to the
        // caller.
        setResult(10000, data);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_list_view);


        configJson = getIntent().getStringExtra("json");
        newsConfig = NewsConfig.transEntity(configJson);
        // If the extra cannot be parsed the activity closes, and the return skips all view setup.
        if (newsConfig == null) {
            finish();
            return;
        }
        // currentCid must be set before initViews, which passes it to the manager, and before
        // setupTabs compares tabs with it.
        currentCid = newsConfig.cid;
        // Recycler views come first so the lists exist before the manager can deliver data.
        initRecyclerViews();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // providerManager stays null when onCreate finished early, so every lifecycle forward
        // checks it first.
        if (providerManager != null) {
            providerManager.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (providerManager != null) {
            providerManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (providerManager != null) {
            providerManager.onResume();
        }
    }
}
