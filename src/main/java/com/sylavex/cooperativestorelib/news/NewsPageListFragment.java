/*
 * Shows a feed of task items in a RecyclerView and fills the "advert" entries in that feed with ad
 * views. onCreateView reads the fragment arguments and builds a NewsProviderManager around a
 * WebView, with this fragment as its NewsListCallback. Each page arrives in onDataLoaded, which
 * counts the advert tasks and tries the ad sources in the order that the config's sort list gives.
 * Each source loader either adds views to the shared adViews list and calls postToAdapter, or
 * hands the remaining sources back to loadAdsFromSources. postToAdapter pairs the ad views with
 * advert tasks and then creates or extends the adapter on the main thread.
 */
package com.sylavex.cooperativestorelib.news;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fulishe.ad.client.PxLoadListener;
import com.fulishe.ad.client.PxNativeLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.tab.AdItemView;
import com.sylavex.ad.GdtAdView;
import com.sylavex.ad.KsAdView;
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

import com.sylavex.ad.KsAdInitializer;
import com.sylavex.ad.CsjExpressAdLoader;
import com.sylavex.cooperativestorelib.utils.DisplayUtils;
import com.sylavex.ad.GdtNativeAdLoader;
import com.sylavex.adapter.ItemClickHandler;
import com.sylavex.adapter.LoadMoreListener;
import com.sylavex.cooperativestorelib.utils.NetworkUtils;
import com.sylavex.cooperativestorelib.main.NewsListCallback;

/**
 * <p>
 * 流信息底部item列表，负责真实列表渲染，列表内容展现由外部控制
 */
public class NewsPageListFragment extends Fragment implements NewsListCallback {
    /**
     * Visible until the first batch of tasks is posted; postToAdapter hides it after every batch.
     */
    private TextView loadingView;
    private RecyclerView recyclerView;
    private TaskFeedAdapter adapter;
    /**
     * Fetches pages through the WebView; its results come back through the NewsListCallback
     * methods below.
     */
    private NewsProviderManager providerManager;
    /**
     * Ad views collected for the page currently loading; cleared at the start of each
     * loadAdsForTasks and handed to advert tasks in postToAdapter.
     */
    private List<AdItemView> adViews = new ArrayList<>();
    /**
     * Counts the csj express ads that have finished rendering, whether they succeeded or failed;
     * reset for each batch the csj source returns.
     */
    private int adIndex = 0;
    /**
     * Raw page data string, replaced by every onDataLoaded and passed back to the manager on each
     * load-more request.
     */
    private String backData;
    /**
     * Parsed from backData; its endStatus decides whether load-more asks for another page.
     */
    private NewsConfig config;

    /**
     * Starts as "start" and becomes "after" from the first load-more on; sent with cid in each
     * page request.
     */
    private String cid, pageTag = "start";

    /**
     * Stores both values as arguments, which initViews reads back, so the fragment must be created
     * here for getArguments() to be non-null.
     */
    public static NewsPageListFragment newInstance(String backData, String cid) {
        NewsPageListFragment fragment = new NewsPageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("backData", backData);
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Intentionally empty; the config is parsed from backData in initViews and onDataLoaded
     * instead.
     */
    @Override
    public void onConfigLoaded(NewsConfig data) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list_view, container, false);
        setupViews(view);
        return view;
    }


    private void setupViews(View view) {
        initViews(view);
        initRecyclerView(view);
    }

    /**
     * The provider manager is created here, so page loading starts from view creation, while the
     * adapter is only built when the first data batch is posted.
     */
    private void initViews(View view) {
        loadingView = view.findViewById(R.id.tv_loading_view);
        WebView webView = view.findViewById(R.id.web_view);
        backData = getArguments().getString("backData");
        config = NewsConfig.transEntity(backData);
        cid = getArguments().getString("cid");
        providerManager = new NewsProviderManager(getActivity(), webView, this, backData, cid);
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Called once, from the main-thread runnable in postToAdapter, with the first batch; later
     * batches are appended to this adapter.
     */
    private void initAdapter(List<TaskEntity> tasks) {
        adapter = new TaskFeedAdapter(getActivity(), tasks, true);
        adapter.setHeaderLayout(R.layout.load_loading_layout);
        adapter.setLoadMoreLayout(R.layout.load_end_layout);
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(boolean isLoadMore) {
                // Any load-more after the first page is tagged "after", so the next request asks
                // for following content.
                pageTag = "after";
                // An endStatus of 1 means there are no further pages, so the end view is shown and
                // no request is sent.
                if (config.endStatus == 1 && adapter != null) {
                    adapter.showLoadMoreView();
                    return;
                }
                // The new page comes back through onDataLoaded, which goes through ad loading
                // again before its tasks reach the adapter.
                providerManager.loadMore(backData, NewsConfig.transJson(cid, pageTag));
            }
        });

        adapter.setOnItemClickListener(new ItemClickHandler() {
            public void onTaskClick(BaseViewHolder baseViewHolder, TaskEntity taskEntity, int position, int viewType) {
                // Without a network, the click only shows a warning and no task page is opened.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), "您当前网络异常，会导致后续任务无效，请在网络良好的情况下进行任务", Toast.LENGTH_LONG).show();
                    return;
                }
                if (config != null) {
                    Log.d("TASK", "onItemClick type = " + taskEntity.type + " positionn = " + position);
                    // Advert items are not opened here; other tasks open NewsAdWebViewActivity,
                    // and the last argument is true when detailBackActive is empty.
                    if (!taskEntity.type.equals("advert")) {
                        NewsAdWebViewActivity.start(getActivity(), taskEntity.url, taskEntity.cid, taskEntity.aid, config.taskTitle, TextUtils.isEmpty(taskEntity.detailBackActive));
                    }
                }
            }

            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, Object item, int position, int viewType) {
                // Every item is cast to TaskEntity, so the adapter must only hand over TaskEntity
                // objects or the cast throws.
                onTaskClick(baseViewHolder, (TaskEntity) item, position, viewType);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTaskListLoaded(List<TaskEntity> tasks) {

    }

    /**
     * Both the backData field and config are replaced before ads load, so load-more requests that
     * come later use this page's data.
     */
    @Override
    public void onDataLoaded(String backData, List<TaskEntity> tasks) {
        this.backData = backData;
        Log.d("NEWS", "get Data cid = " + cid);
        config = NewsConfig.transEntity(this.backData);
        loadAdsForTasks(tasks);
    }

    private void loadAdsForTasks(List<TaskEntity> tasks) {
        // Counts the advert slots to request from a source; for example, tasks [news, advert,
        // news, advert] give 2.
        int adCounts = 0;
        if (tasks != null && tasks.size() > 0) {
            for (TaskEntity taskEntity : tasks) {
                if (taskEntity != null && "advert".equals(taskEntity.type)) {
                    adCounts += 1;
                }
            }
        }

        // This local config shadows the field and is parsed again from the backData just stored.
        NewsConfig config = NewsConfig.transEntity(backData);
        AdConfig adConfig = config.adConfig;
        // With no ad config, the tasks are posted straight away and advert entries keep no ad
        // view.
        if (adConfig == null) {
            postToAdapter(tasks);
            return;
        }
        List<String> sort = adConfig.sort;
        // Clearing here stops views from the previous page being paired with this page's advert
        // tasks.
        adViews.clear();
        loadAdsFromSources(tasks, adCounts, adConfig, sort);

    }

    /**
     * Consumes the sort list one entry per call: for ["gdt", "ks"], the first call removes "gdt"
     * and runs loadGdtAds with ["ks"]; if gdt yields nothing, the next call removes "ks" and tries
     * it. Once the list is empty, the tasks are posted with whatever adViews holds.
     */
    private void loadAdsFromSources(final List<TaskEntity> tasks, final int adCounts, final AdConfig adConfig, final List<String> sort) {
        if (sort == null || sort.size() <= 0) {
            postToAdapter(tasks);
            return;
        }

        // Each source is taken out of the list, so a failed source falls through to the next one
        for (String sour : sort) {
            // Each branch breaks right after removing its entry, so the for-each iterator never
            // advances over the changed list.
            if ("ks".equals(sour)) {
                sort.remove(sour);
                loadKsAds(tasks, adCounts, adConfig, sort);
                break;
            } else if ("gdt".equals(sour)) {
                sort.remove(sour);
                loadGdtAds(tasks, adCounts, adConfig, sort);
                break;
            } else if ("csj".equals(sour)) {
                sort.remove(sour);
                loadCjsAds(tasks, adCounts, adConfig, sort);
                break;
            } else if ("df".equals(sour)) {
                sort.remove(sour);
                loadAdsFromSources(tasks, adCounts, adConfig, sort);
                break;
            } else if ("pj".equals(sour)) {
                sort.remove(sour);
                loadPxAds(tasks, adCounts, adConfig, sort);
                break;
            } else {
                sort.remove(sour);
                loadAdsFromSources(tasks, adCounts, adConfig, sort);
                break;
            }
        }

    }


    /**
     * Each ad view goes to the first advert task whose adView is still null. With 2 views and 3
     * advert tasks, the third task keeps a null adView; views beyond the number of advert slots go
     * unused.
     */
    private void postToAdapter(final List<TaskEntity> tasks) {
        if (adViews.size() > 0) {
            for (AdItemView adView : adViews) {
                for (TaskEntity taskEntity : tasks) {
                    if ("advert".equals(taskEntity.type) && taskEntity.adView == null) {
                        taskEntity.adView = adView;
                        break;
                    }
                }
            }
        }


        // The ad sources can call back on other threads, so all adapter and view changes are
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The first batch builds the adapter, an empty later batch shows the load-more
                // view, and any other batch is appended.
                if (adapter == null) {
                    initAdapter(tasks);
                } else if (tasks == null || tasks.size() < 1) {
                    adapter.showLoadMoreView();
                } else {
                    adapter.addAll(tasks);
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Falls through to the next source when the ks config lacks an advertId; a non-numeric id
     * throws in Long.parseLong and is caught below, which also falls through.
     */
    private void loadKsAds(List<TaskEntity> tasks, int adCounts, AdConfig adConfig, List<String> sort) {
        try {
            if (adConfig == null || adConfig.ks == null || adConfig.ks.configFlow == null || TextUtils.isEmpty(adConfig.ks.configFlow.advertId)) {
                loadAdsFromSources(tasks, adCounts, adConfig, sort);
                return;
            }
            KsAdInitializer.init(adConfig);
            long spaceID = Long.parseLong(adConfig.ks.configFlow.advertId);
            KsScene scene = new KsScene.Builder(spaceID)
                    .adNum(1)
                    .build();
            // The requested ad count is then set to the number of advert slots counted for this
            // page.
            scene.setAdNum(adCounts);
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Once the activity is gone, nothing more is loaded or posted for this page.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    loadAdsFromSources(tasks, adCounts, adConfig, sort);
                    Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        loadAdsFromSources(tasks, adCounts, adConfig, sort);
                        return;
                    }
                    Log.d("RewardAd", "pxError load " + list.size());
                    // Each returned ad is bound into its own KsAdView and queued for pairing.
                    for (KsNativeAd ad : list) {
                        final KsAdView ksView = new KsAdView(getContext());
                        ksView.bindAd(ad);
                        adViews.add(ksView);
                    }
                    postToAdapter(tasks);
                }
            });
        } catch (Exception e) {
            loadAdsFromSources(tasks, adCounts, adConfig, sort);
        }
    }


    /**
     * Requests adCounts express ads sized to the full screen width converted to dp; a missing csj
     * config falls through to the next source.
     */
    private void loadCjsAds(final List<TaskEntity> tasks, final int adCounts, final AdConfig adConfig, final List<String> sort) {
        if (adConfig == null || adConfig.cjs == null || adConfig.cjs.configFlow == null) {
            loadAdsFromSources(tasks, adCounts, adConfig, sort);
            return;
        }
        try {
            new CsjExpressAdLoader(getActivity(), adConfig.cjs.configFlow.advertId, DisplayUtils.pxToDp(getContext(), DisplayUtils.getScreenWidth(getContext())), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    loadAdsFromSources(tasks, adCounts, adConfig, sort);
                    Log.d("RewardAd", "pxError code = " + code + "   message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                    try {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // An empty result counts as a failure and moves on to the next source.
                        if (list == null || list.size() <= 0) {
                            loadAdsFromSources(tasks, adCounts, adConfig, sort);
                            return;
                        }

                        // Counts finished renders; the tasks are posted once every ad has rendered or failed
                        adIndex = 0;
                        for (final TTNativeExpressAd ad : list) {
                            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {

                                }

                                @Override
                                public void onAdShow(View view, int type) {

                                }

                                @Override
                                public void onRenderFail(View view, String message, int code) {
                                    // Failed renders are counted too; with 3 ads, 2 successes and
                                    // 1 failure bring adIndex to 3 and trigger the single post.
                                    adIndex++;
                                    if (adIndex >= list.size()) {
                                        postToAdapter(tasks);
                                    }
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    if (getActivity() == null || getActivity().isFinishing()) return;
                                    // Wraps the rendered express view in an AdItemView container
                                    // so it can be handed to an advert task like the other
                                    // sources' views.
                                    final AdItemView adView = new AdItemView(getActivity());
                                    adView.setBackgroundColor(Color.parseColor("#ffffff"));
                                    adView.addView(ad.getExpressAdView());
                                    ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onSelected(int position, String value, boolean enforce) {
                                            // Choosing a dislike reason hides the whole container,
                                            // not just the inner ad view.
                                            adView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onShow() {

                                        }
                                    });
                                    adViews.add(adView);
                                    adIndex++;
                                    if (adIndex >= list.size()) {
                                        postToAdapter(tasks);
                                    }
                                    // Forwards container clicks to the item click listener set on
                                    // the AdItemView, if one exists, passing null items and
                                    // position 0.
                                    adView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (adView.getItemClickListener() != null) {
                                                adView.getItemClickListener().onItemClick(null, null, 0);
                                            }
                                        }
                                    });
                                }
                            });
                            // Rendering is asynchronous; the listener above receives the result
                            // for each ad.
                            ad.render();
                        }
                    } catch (Exception e) {
                        Log.d("NativeAd", e.getMessage());
                    }
                }

            }, adCounts);
        } catch (Exception e) {
            Log.d("NativeAdException", e.getMessage());
        }


    }


    /**
     * Falls through to the next source when the gdt config has no advertId, when onADLoaded gets
     * an empty list, or when onNoAD is reported.
     */
    private void loadGdtAds(final List<TaskEntity> tasks, final int adCounts, final AdConfig adConfig, final List<String> sort) {
        final GdtNativeAdLoader gdtNativeAdListener = new GdtNativeAdLoader();
        if (adConfig == null || adConfig.gdt == null
                || adConfig.gdt.configFlow == null
                || TextUtils.isEmpty(adConfig.gdt.configFlow.advertId)) {
            loadAdsFromSources(tasks, adCounts, adConfig, sort);
            return;
        }
        try {
            String gdtId = adConfig.gdt.configFlow.advertId;
            gdtNativeAdListener.load(getActivity(), gdtId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (list != null && list.size() > 0) {
                        for (NativeUnifiedADData data : list) {
                            GdtAdView gdtView = new GdtAdView(getContext());
                            gdtView.bindAd(data);
                            // Keeps the raw ad data on the view as well as binding it, so code
                            // holding the view can reach the data.
                            gdtView.nativeAdData = data;
                            adViews.add(gdtView);
                        }
                        // 触发列表数据的刷新
                        postToAdapter(tasks);
                    } else {
                        loadAdsFromSources(tasks, adCounts, adConfig, sort);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    loadAdsFromSources(tasks, adCounts, adConfig, sort);
                }
            }, adCounts);
        } catch (Exception e) {
            Log.d("NativeAdException", e.getMessage());
        }

    }

    /**
     * Falls through to the next source when the pj config has no advertId.
     */
    private void loadPxAds(final List<TaskEntity> tasks, int adCounts, final AdConfig adConfig, final List<String> sort) {
        if (adConfig == null || adConfig.pj == null
                || adConfig.pj.configFlow == null
                || TextUtils.isEmpty(adConfig.pj.configFlow.advertId)) {
            loadAdsFromSources(tasks, adCounts, adConfig, sort);
            return;
        }
        for (int i = 0; i < adCounts; i++) {
            new PxNativeLoader(getContext()).load(adConfig.pj.configFlow.advertId, adCounts, new PxLoadListener() {

            });
        }
    }

    /**
     * adapter is null if no batch was ever posted, so there are then no ads to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroyAd();
        }
    }

    /**
     * Lets the adapter resume any ads it holds whenever the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumeAd();
        }
    }


    /**
     * Only logs the cid when the page becomes visible; it does not start or refresh any loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.d("NEWS", "visiable item cid = " + cid);
        }
    }
}
