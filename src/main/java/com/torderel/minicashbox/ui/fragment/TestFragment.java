/*
 * Hosts a child web page fragment under a title bar that the page can configure. onActivityCreated
 * takes the URL from the arguments and adds a WebFragment, or finishes the activity when no URL is
 * given. The page calls setTitleBar to set the title, add menu items and take over the back
 * action. These calls store the page callback, fill mAttachMenu and invalidate the options menu,
 * which makes onPrepareOptionsMenu rebuild it. Menu taps and overridden back presses are sent to
 * the page as a menuClicked id through the stored callback, while the built-in refresh item
 * reloads the page with its cache cleared.
 */
package com.torderel.minicashbox.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torderel.commonlib.logger.Log;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.iboxpaywebview.WebFragment;
import com.torderel.minicashbox.R;
import com.torderel.wallet.kits.widget.Titlebar;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.webview.WebViewConfig;
import com.torderel.wallet.kits.webview.WebViewContainer;

public class TestFragment extends Fragment implements WebViewContainer {

    public static final String KEY_LOAD_URL = "key_load_url";
    private static final String DATA_TITLE = "title";
    private static final String DATA_BACK_ENABLE = "backEnable";
    /**
     * Page-defined items live in group 1 so they can be removed together. Group -1 marks the
     * built-in items such as refresh.
     */
    private static final int MENU_GROUP_ID_ATTACH = 1;
    private static final int MENU_GROUP_ID_SYSTEM = -1;
    /**
     * Id of a close item that onPrepareOptionsMenu moves into the overflow, if the item is
     * present, once page items exist.
     */
    private static final int ITEM_ID_CLOSE = -999;

    protected Titlebar mTitleBar;

    /**
     * While true, back goes to the web fragment. setTitleBar can set it to false, and back is then
     * reported to the page under mBackClickId.
     */
    private boolean mIsBackEnable = true;

    private int mBackClickId = -1;

    private View mView;

    private FragmentTransaction transaction;
    private WebFragment mWebFragment;

    private JsCallback2 mMenuClickResponseCallback;

    /**
     * Keeps insertion order, so menu items appear in the order the page sent them. A repeated id
     * keeps its first position but takes the latest title.
     */
    private final LinkedHashMap<Integer, String> mAttachMenu = new LinkedHashMap<>();

    /**
     * The container is linked before any transaction so the web fragment can call back into this
     * class. If the fragment is not added yet, the web fragment is created but not attached.
     */
    private void createWebFragment(String url) {
        mWebFragment = WebFragment.newInstance(url);
        mWebFragment.setWebViewContainer(this);
        if (isAdded()) {
            transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.layout, mWebFragment).commit();
        }
    }

    public static TestFragment newInstance(String url) {
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOAD_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void remoteWebFragment() {
        mWebFragment.clear();
        if (isAdded()) {
            transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mWebFragment).commit();
        }
    }

    @Override
    public void createWebView(JsCallback2 jsCallback, WebViewConfig webViewConfig) {
        TorderelWebViewActivity.setPendingCallback(jsCallback);
        TorderelWebViewActivity.startWebViewActivity(webViewConfig);
    }

    @Override
    public void onCloseWebView() {

    }

    @Override
    public void handleWebViewBack() {
        // Both conditions are needed: with back disabled but no stored callback, back still goes
        // to the web fragment.
        if (!mIsBackEnable && null != mMenuClickResponseCallback) {
            // The page took back over: it receives {"menuClicked": backID} instead.
            JSONObject data = new JSONObject();
            try {
                data.put("menuClicked", mBackClickId);
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            mMenuClickResponseCallback.onSuccess(data);
            return;
        }
        mWebFragment.handleWebViewBack();
    }

    @Override
    public boolean isWebViewCanGoBack() {
        // Returns false while no web fragment exists, for example before onActivityCreated.
        return mWebFragment != null && mWebFragment.isWebViewCanGoBack();
    }

    public void loadJsCode(String callBackName, String data) {
        // Calls made before the web fragment exists are dropped without error.
        if (mWebFragment != null) {
            mWebFragment.loadJsCode(callBackName, data);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (null != args) {
            String url = args.getString(KEY_LOAD_URL);
            // isEmpty covers both a missing key and an empty URL. In either case the host activity
            // is finished because there is nothing to show.
            if (!TextUtils.isEmpty(url)) {
                createWebFragment(url);
                return;
            }
        }

        Activity activityParent = getActivity();
        if (null != activityParent) {
            activityParent.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_test, container, false);
        mTitleBar = (Titlebar) mView.findViewById(R.id.titlebar);
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Group -1 is the built-in menu. Every other group, including the page items in group 1,
        // is forwarded to the page.
        if (item.getGroupId() == MENU_GROUP_ID_SYSTEM) {
            // refresh
            if (id == R.id.webview_refresh) {
                WebView webView = mWebFragment.getWebView();
                if (null != webView) {
                    // Passing true also clears the disk cache, so the reload fetches fresh
                    // content.
                    webView.clearCache(true);
                    webView.reload();
                }
            }
        } else {
            // web defined
            if (null != mMenuClickResponseCallback) {
                // response the web js
                JSONObject data = new JSONObject();
                try {
                    data.put("menuClicked", item.getItemId());
                } catch (JSONException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                mMenuClickResponseCallback.onSuccess(data);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Page items are removed and added again on every prepare, so the menu always matches
        // mAttachMenu. An empty map leaves only the built-in items.
        menu.removeGroup(MENU_GROUP_ID_ATTACH);
        if (mAttachMenu.size() > 0) {
            MenuItem closeMenuItem = menu.findItem(ITEM_ID_CLOSE);
            if (closeMenuItem != null) {
                closeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }

            // Only the first page item goes on the bar, and the rest go to the overflow. For
            // example, items {1:"Share", 2:"Help"} show Share on the bar and Help in the overflow.
            boolean setShowAsAction = true;
            for (Map.Entry<Integer, String> entry : mAttachMenu.entrySet()) {
                MenuItem item = menu.add(MENU_GROUP_ID_ATTACH, entry.getKey(), Menu.FIRST, entry.getValue());
                if (setShowAsAction) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    setShowAsAction = false;
                } else {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                }
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setTitleBar(JsCallback2 jsMenuCallBack, JSONObject data) {
        // clear attach menus first
        mAttachMenu.clear();

        mMenuClickResponseCallback = jsMenuCallBack;

        // parse title
        if (data.has(DATA_TITLE)) {
            String title = data.optString(DATA_TITLE);
            mTitleBar.setTitle(title);
        }

        if (data.has(DATA_BACK_ENABLE)) {
            mIsBackEnable = data.optBoolean(DATA_BACK_ENABLE, true);
            if (!mIsBackEnable) {
                mBackClickId = data.optInt("backID", mBackClickId);
            }
        }

        // parse menu
        JSONArray menuArray = null;
        try {
            // The menu field must hold a JSON array, either as an array or as its text. When it is
            // absent, optString gives an empty string, which fails to parse, so no items are
            // added.
            menuArray = new JSONArray(data.optString("menu"));
        } catch (JSONException e) {
            Log.INSTANCE.debug("no menu setting");
        }

        // The menu is invalidated once before any items are added, so a page that sends no menu
        // still sees its old items removed.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        if (menuArray != null) {
            for (int i = 0; i < menuArray.length(); i++) {
                JSONObject item = menuArray.optJSONObject(i);
                // Parsing stops at the first entry that is not an object, and the items before it
                // are kept.
                if (null == item) {
                    return;
                }

                // optInt defaults to 0, so items without an id all share id 0 and the last one's
                // title wins.
                int id = item.optInt("id");
                String title = item.optString("title");
                mAttachMenu.put(id, title);
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        }
    }

    @Override
    public void updateTitle(String title) {
        mTitleBar.setTitle(title);
    }

    /**
     * In the structured form, the callback and back state are always overwritten. backEnable and
     * customTitle are unboxed, so they must not be null, and the web fragment must already exist.
     */
    @Override
    public void setTitleBar(JsCallback2 jsMenuCallBack, final String title, Boolean backEnable,
                            int backID, JSONArray menu, Boolean customTitle) {
        // parse title
        WebView webView = mWebFragment.getWebView();
        // A true customTitle shows the bar with the page's own title. A non-empty title argument
        // then replaces it, because it is set afterwards.
        if (customTitle) {
            // show default title bar

            mTitleBar.setVisibility(View.VISIBLE);

            if (webView != null) {
                mTitleBar.setTitle(webView.getTitle());
            }
        }

        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }

        // clear attach menus first
        mAttachMenu.clear();

        mMenuClickResponseCallback = jsMenuCallBack;

        mIsBackEnable = backEnable;
        if (!mIsBackEnable) {
            mBackClickId = backID;
        }

        if (menu != null && menu.length() != 0) {
            for (int i = 0; i < menu.length(); i++) {
                JSONObject item = menu.optJSONObject(i);
                if (null == item) {
                    // Here an entry that is not an object only ends the loop, so the invalidation
                    // below still runs.
                    break;
                }

                int id = item.optInt("id");
                String menuTitle = item.optString("title");
                mAttachMenu.put(id, menuTitle);
            }
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
