/*
 * Reads and writes one stored flag through suspend-style calls. Each method passes its
 * Continuation straight to the local data source and returns whatever that call returns, so
 * suspension, errors and the result all come from that source.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.AccountPageDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AccountPageRepository {

    /**
     * The only dependency, set once in the constructor and never replaced.
     */
    private final AccountPageDataSource localDataSource;

    public AccountPageRepository(AccountPageDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }


    /**
     * 读取是否展示浮窗广告
     */
    public Object loadIsNeedShowFloatAdCache(Continuation<? super Boolean> continuation) {
        // Following the Kotlin coroutine convention, the returned Object can be a suspension
        // marker instead of the Boolean, in which case the value arrives later through the
        // continuation.
        return localDataSource.loadIsNeedShowFloatAdCache(continuation);
    }

    /**
     * 存储是否展示浮窗广告
     */
    public Object saveIsNeedShowFloatAdCache(boolean isNeedShow, Continuation<? super Unit> continuation) {
        return localDataSource.saveIsNeedShowFloatAdCache(isNeedShow, continuation);
    }
}
