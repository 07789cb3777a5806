/*
 * A TestFragment that the tab UI notifies through clickTab. On each tap it opens the cache for the
 * logged-in member and looks for a "treasure" callback stored by the page. If that entry is
 * enabled, it calls the page's JavaScript function with a fixed success payload. It also hides the
 * title bar's home button once the view exists.
 */
package com.torderel.minicashbox.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.wallet.kits.widget.Titlebar;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TreasureTabFragment extends TestFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final TreasureTabFragment newInstance(String url) {
        return Companion.newInstance(url);
    }

    public static final class Companion {
        private Companion() {
        }

        public final TreasureTabFragment newInstance(String url) {
            Intrinsics.checkNotNullParameter((Object) url, "url");
            TreasureTabFragment fragment = new TreasureTabFragment();
            Bundle bundle = new Bundle();
            // Same key as TestFragment.KEY_LOAD_URL, which the inherited onActivityCreated reads
            // back.
            bundle.putString("key_load_url", url);
            fragment.setArguments(bundle);
            return fragment;
        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final void clickTab() {
        try {
            LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
            // With no user info, valueOf receives null and the cache is opened under the text
            // "null".
            String memberId = String.valueOf(userInfo != null ? Long.valueOf(userInfo.getMemberId()) : null);
            FragmentActivity activity = getActivity();
            // clickTab must be called while the fragment is attached. A null activity throws here
            // and, like every failure in this method, is only logged.
            Intrinsics.checkNotNull(activity);
            ACache cache = ACache.Companion.get(activity, memberId);
            JSONObject array = cache.getAsJSONObject("LOAD_CALLBACK_CACHE_KEY");
            if (array != null) {
                JSONObject callBackJson = array.optJSONObject("treasure");
                if (callBackJson != null) {
                    int enable = callBackJson.optInt("enable", 0);
                    String callBackName = callBackJson.optString("callBackName");
                    // The page function runs only when enable is exactly 1 and a name is present.
                    // A missing enable defaults to 0, so nothing happens.
                    if (1 == enable && !TextUtils.isEmpty(callBackName)) {
                        loadJsCode(callBackName, "{\"data\":{},\"status\":1}");
                    }
                }
            }
        } catch (Throwable e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) view, "view");
        super.onViewCreated(view, savedInstanceState);
        Titlebar mTitleBar = this.mTitleBar;
        if (mTitleBar != null) {
            // Hides the home button on the bar inherited from TestFragment. The null check covers
            // a view without one.
            mTitleBar.setHomeEnabled(getActivity(), false);
        }
    }
}
