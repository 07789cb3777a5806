/*
 * Stores and fetches splash-ad data by sending each call to one of two sources.
 * requestGuideAdInfoV2 is the only call that goes to the remote source. Every other call reads or
 * writes through the local source, using the wait time before the ad shows again, the last
 * splash-ad response data, and an ad info cache. Each method passes its Continuation along
 * unchanged and returns the delegated result.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.local.AdInfoV2CacheBody;
import com.torderel.minicashbox.datasource.local.GuideDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GuideRepository {

    private final GuideDataSource localSource;

    /**
     * Written with its full name because the imported local GuideDataSource has the same simple
     * name.
     */
    private final com.torderel.minicashbox.datasource.remote.GuideDataSource remoteSource;

    public GuideRepository(GuideDataSource localSource, com.torderel.minicashbox.datasource.remote.GuideDataSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * 存储重新展示等待时间
     */
    public Object saveReShowWaitTime(int reShowWaitTime, Continuation<? super Unit> continuation) {
        // The wait time is stored as an int, and its unit is set by the local source. It is read
        // back by loadReShowWaitTime.
        return localSource.saveReShowWaitTime(reShowWaitTime, continuation);
    }

    /**
     * 读取重新展示等待时间
     */
    public Object loadReShowWaitTime(Continuation<? super Integer> continuation) {
        return localSource.loadReShowWaitTime(continuation);
    }

    /**
     * 存储开机启动广告返回数据
     */
    public Object saveSplashAdLoadData(AdvertiseResponseV2.Data data, Continuation<? super Unit> continuation) {
        // Stores one AdvertiseResponseV2.Data object. It is read back by loadSplashAdLoadData,
        // which returns the same type.
        return localSource.saveSplashAdLoadData(data, continuation);
    }

    /**
     * 读取开机启动广告返回数据
     */
    public Object loadSplashAdLoadData(Continuation<? super AdvertiseResponseV2.Data> continuation) {
        return localSource.loadSplashAdLoadData(continuation);
    }

    /**
     * 请求开屏广告数据
     */
    public Object requestGuideAdInfoV2(Continuation<? super ApiResponse<AdvertiseResponseV2>> continuation) {
        // Takes no request body and returns the full ApiResponse. Anything that should then be
        // saved locally must be saved through the save methods above.
        return remoteSource.requestGuideAdInfoV2(continuation);
    }

    /**
     * 获取开屏广告缓存
     */
    public Object loadAdInfoV2Cache(Continuation<? super AdInfoV2CacheBody> continuation) {
        // Returns a parsed AdInfoV2CacheBody, while saveAdInfoV2Cache takes a JSON string. The
        // conversion between the two happens in the local source.
        return localSource.loadAdInfoV2Cache(continuation);
    }

    /**
     * 保存开屏广告缓存
     */
    public Object saveAdInfoV2Cache(String adInfoV2CacheBodyJson, Continuation<? super Unit> continuation) {
        // The caller has to serialize the cache body to JSON before calling this method.
        return localSource.saveAdInfoV2Cache(adInfoV2CacheBodyJson, continuation);
    }
}
