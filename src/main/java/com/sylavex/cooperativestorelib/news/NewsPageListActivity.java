/*
 * Shows a news screen whose category tabs and per-category pages are built only after a provider
 * reports the tab list. onCreate parses the "json" extra into a NewsConfig and takes the starting
 * category id from it, then initViews passes the WebView, the json and this activity as callback
 * to NewsProviderManager. When onTabsLoaded delivers tabs, initFragments makes one fragment per
 * tab and shows the one matching currentCid, and initTabs wires the scrolling tab strip and the
 * grid panel so that picking a tab in either updates selection, currentCid and the visible
 * fragment. tabEntities, tabViews and fragments are filled in the same order, so one position
 * names the same tab in all three.
 */
package com.sylavex.cooperativestorelib.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.widget.CenterShowHorizontalScrollView;
import com.sylavex.cooperativestorelib.widget.NoScrollViewPager;
import com.sylavex.viewholder.BaseViewHolder;
import com.sylavex.adapter.ItemClickHandler;
import com.sylavex.adapter.NewsTabAdapter;
import com.sylavex.tab.NewsTabView;

import java.util.ArrayList;
import java.util.List;

import com.sylavex.cooperativestorelib.main.NewsListCallback;

public class NewsPageListActivity extends FragmentActivity implements NewsListCallback {
    public RecyclerView moreRecyclerView;
    public String jsonData;

    public List<NewsTabView> tabViews = new ArrayList<>();
    public List<Fragment> fragments;
    public List<NewsTabEntity> tabEntities = new ArrayList<>();
    public NoScrollViewPager viewPager;
    public CenterShowHorizontalScrollView scrollView;
    public Fragment currentFragment;
    public NewsTabAdapter tabAdapter;
    public NewsConfig newsConfig;
    public String currentCid;

    /**
     * Launches with request code 10000; onBackPressed answers with the same code and sends the
     * json back under "config".
     */
    public static void start(Activity context, String json) {
        Intent intent = new Intent(context, NewsPageListActivity.class);
        intent.putExtra("json", json);
        context.startActivityForResult(intent, 10000);
    }

    /**
     * Returns whichever fragment is now showing, so callers store the result in currentFragment. A
     * null target keeps the old fragment, and the same fragment needs no transaction. Otherwise
     * the old one is hidden, not removed, and the target is added to container id on first use or
     * just shown later, so every visited page stays in the manager. commitAllowingStateLoss lets
     * the commit run even after state is saved, at the cost of the change not being restored.
     */
    public Fragment switchFragment(Fragment to, Fragment from, int id) {
        if (to == null) return from;
        if (to == from) return to;
        //获取Fragment管理者
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tr = manager.beginTransaction();
        if (!to.isAdded()) {
            if (null == from) {
                tr.add(id, to).commitAllowingStateLoss();
            } else {
                tr.hide(from).add(id, to).commitAllowingStateLoss();
            }
        } else {
            if (from == null) {
                tr.show(to).commitAllowingStateLoss();
            } else {
                tr.hide(from).show(to).commitAllowingStateLoss();
            }
        }
        return to;
    }

    public final void initViews() {
        viewPager = findViewById(R.id.viewpager);
        TextView tvIntroTip = findViewById(R.id.tv_news_tip);
        tvIntroTip.setText(newsConfig.topDes);
        // Returning true consumes every touch on this view, so it does not pass on to views
        // beneath it.
        findViewById(R.id.tv_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        scrollView = findViewById(R.id.scrollView);
        // Cleared here because initTabs later adds one view per tab to this strip.
        scrollView.getLinear().removeAllViews();
        ImageView imageView = findViewById(R.id.iv_hh_news_more);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the grid panel listing all tabs; the close button wired in initTabs hides
                // it again.
                findViewById(R.id.hh_lv_more_view).setVisibility(View.VISIBLE);
            }
        });

        TextView newTag = findViewById(R.id.tv_title);

        newTag.setText(newsConfig.taskTitle);


        WebView webView = findViewById(R.id.web_view);
        jsonData = getIntent().getStringExtra("json");

        // The instance is not stored; this activity is its NewsListCallback, and tab data reaches
        // this class through onTabsLoaded.
        new NewsProviderManager(this, webView, this, jsonData, currentCid);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Marks only the entity at position as selected: with three tabs and position 1 the flags
     * become false, true, false. Strip views and grid both read these flags, so each is refreshed.
     * It uses tabAdapter, which exists only once initTabs has created it.
     */
    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabEntities.size(); i++) {
            NewsTabEntity entity = tabEntities.get(i);
            entity.setSelected(i == position);
        }
        for (NewsTabView tabView : tabViews) {
            tabView.updateSelectionState();
        }
        tabAdapter.notifyDataSetChanged();
    }

    public final void initTabs() {
        findViewById(R.id.iv_hh_more_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.hh_lv_more_view).setVisibility(View.GONE);
            }
        });

        for (int i = 0; i < tabEntities.size(); i++) {
            NewsTabEntity entity = tabEntities.get(i);
            // The index handed to the view comes back in onTabClick and is used to index
            // fragments, so it must match the order of tabEntities.
            NewsTabView newsTabView = new NewsTabView(this, entity, i);
            scrollView.addItem(newsTabView, i);
            tabViews.add(newsTabView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newsTabView.getLayoutParams();
            // Margins here are raw pixels, not dp.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;

            newsTabView.setOnTabClickListener(new NewsTabView.OnTabClickListener() {

                @Override
                public void onTabClick(NewsTabEntity tab, int index, View view) {
                    Log.d("Task", "onTabClick = " + index);


                    // Selection is updated before the fragment switch, and the strip then scrolls
                    // so the tapped tab is centered.
                    updateTabSelection(index);
                    currentCid = tab.cid;
                    showFragment(index);
                    scrollView.scrollToItem(view);
                }
            });
        }

        // The adapter shares tabEntities, so selection flags set in updateTabSelection show in the
        // grid as well. moreRecyclerView must already be set by initRecyclerView.
        tabAdapter = new NewsTabAdapter(this, tabEntities, false);
        moreRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new ItemClickHandler<NewsTabEntity>() {
            @Override
            public void onItemClick(BaseViewHolder helper, NewsTabEntity item, int position, int phone) {
                // The grid position maps to the same tab in tabViews and fragments, since all were
                // built from tabEntities in order.
                updateTabSelection(position);
                findViewById(R.id.hh_lv_more_view).setVisibility(View.GONE);
                scrollView.scrollToItem(tabViews.get(position));
                currentCid = item.cid;
                showFragment(position);
            }
        });


        //选中当前cid对应的tab
        for (int i = 0; i < tabEntities.size(); i++) {
            NewsTabEntity entity = tabEntities.get(i);
            // If no tab matches currentCid, no tab is marked and the strip does not scroll.
            if (currentCid.equals(entity.cid)) {
                updateTabSelection(i);
                // Copied into a final local so the delayed Runnable can use it.
                int currentItem = i;
                //延迟200毫秒后滚动到当前tab
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollToItem(tabViews.get(currentItem));
                        Log.d("NEWS", "currentItem = " + currentItem);
                    }
                }, 200);
                // Only the first tab with a matching cid is selected.
                break;
            }
        }
    }

    /**
     * Moves the view pager and also swaps the fragment in lv_container; position must be a valid
     * index into both fragments and tabEntities.
     */
    public final void showFragment(int position) {
        viewPager.setCurrentItem(position);
        //通过位置索引获取对应的Fragment
        Fragment fragment = fragments.get(position);
        //切换fragment
        currentFragment = switchFragment(fragment, currentFragment, R.id.lv_container);
        Log.d("NEWS", "currentItem = " + position + "  cid = " + tabEntities.get(position).cid);
    }

    public final void initRecyclerView() {
        moreRecyclerView = findViewById(R.id.more_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        moreRecyclerView.setLayoutManager(layoutManager);
    }

    public final void initFragments() {
        // A new list on each call; currentFragment keeps whatever was shown before.
        fragments = new ArrayList<>();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Each page gets the whole json plus its own tab's cid.
            NewsPageListFragment fragment = NewsPageListFragment.newInstance(jsonData, tabEntities.get(i).cid);
            Log.d("NEWS", "init Data cid = " + tabEntities.get(i).cid);
            fragments.add(fragment);
        }

        for (int i = 0; i < tabEntities.size(); i++) {
            NewsTabEntity entity = tabEntities.get(i);
            // Only the fragment matching currentCid is shown at start; if none matches, the
            // container stays empty until a tab is picked.
            if (currentCid.equals(entity.cid)) {
                currentFragment = switchFragment(fragments.get(i), currentFragment, R.id.lv_container);
                Log.d("NEWS", "currentItem = " + i + "  cid = " + entity.cid);
                break;
            }
        }
    }

    @Override
    public void onDataLoaded(String requestId, List datas) {

    }

    @Override
    public void onTabsLoaded(List newsTabEntity) {
        // A null or empty list only hides the tab bar and leaves tabEntities unchanged. Fragments
        // are built before tabs so that tab clicks always find a fragment at their index.
        if (newsTabEntity != null && newsTabEntity.size() > 0) {
            findViewById(R.id.news_tab_cate).setVisibility(View.VISIBLE);
            tabEntities = newsTabEntity;
            initFragments();
            initTabs();
        } else {
            findViewById(R.id.news_tab_cate).setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigLoaded(NewsConfig newsConfig) {

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller sees
        // the json under "config" and an empty "sourceType".
        Intent intent = new Intent();
        intent.putExtra("config", jsonData);
        intent.putExtra("sourceType", "");
        setResult(10000, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.news_list_page_view);
        jsonData = getIntent().getStringExtra("json");
        // If parsing fails the activity closes at once and no views are set up.
        newsConfig = NewsConfig.transEntity(jsonData);
        if (newsConfig == null) {
            finish();
            return;
        }
        // Starting category; both the first shown fragment and the first selected tab are chosen
        // by matching this cid.
        currentCid = newsConfig.cid;
        initViews();
        initRecyclerView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }
}
