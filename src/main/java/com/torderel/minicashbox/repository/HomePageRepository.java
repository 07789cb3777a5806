/*
 * Reads and writes two home-page flags through the local data source: whether the home guide
 * should be shown, and whether the floating ad should be shown. Each method passes its
 * Continuation along, so the values and any suspension come from HomePageDataSource.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.HomePageDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HomePageRepository {

    private final HomePageDataSource local;

    public HomePageRepository(HomePageDataSource local) {
        this.local = local;
    }

    /**
     * 读取是否需要展示首页新手引导
     */
    public Object loadIsNeedShowHomeGuide(Continuation<? super Boolean> continuation) {
        // Works together with saveFinishShowNewHomeGuide. After that method records completion,
        // the local source decides what this call returns.
        return local.loadIsNeedShowHomeGuide(continuation);
    }

    /**
     * 存储完成首页新手引导
     */
    public Object saveFinishShowNewHomeGuide(Continuation<? super Unit> continuation) {
        // Takes no value, so it can only mark the guide as finished. There is no method here to
        // reset it.
        return local.saveFinishShowNewHomeGuide(continuation);
    }

    /**
     * 读取是否展示浮窗广告
     */
    public Object loadIsNeedShowFloatAdCache(Continuation<? super Boolean> continuation) {
        // Has the same signature as the account-page version, but it reads through
        // HomePageDataSource, not AccountPageDataSource.
        return local.loadIsNeedShowFloatAdCache(continuation);
    }

    /**
     * 存储是否展示浮窗广告
     */
    public Object saveIsNeedShowFloatAdCache(boolean isNeedShow, Continuation<? super Unit> continuation) {
        return local.saveIsNeedShowFloatAdCache(isNeedShow, continuation);
    }
}
