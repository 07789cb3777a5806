/*
 * Reads and writes the floating-ad display flag through HomePayPageDataSource. Each method passes
 * its Continuation along, so the values and any suspension come from that source.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.HomePayPageDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HomePayPageRepository {


    private final HomePayPageDataSource local;

    public HomePayPageRepository(HomePayPageDataSource local) {
        this.local = local;
    }

    /**
     * 读取是否展示浮窗广告
     */
    public Object loadIsNeedShowFloatAdCache(Continuation<? super Boolean> continuation) {
        // Reads through HomePayPageDataSource, not the home-page or account-page sources, which
        // have methods with the same names.
        return local.loadIsNeedShowFloatAdCache(continuation);
    }

    /**
     * 存储是否展示浮窗广告
     */
    public Object saveIsNeedShowFloatAdCache(boolean isNeedShow, Continuation<? super Unit> continuation) {
        return local.saveIsNeedShowFloatAdCache(isNeedShow, continuation);
    }
}
