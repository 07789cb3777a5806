/*
 * Serves ad requests and ad display times by splitting calls between two data sources. requestAd
 * goes to the remote source, while saving and loading the last-shown time of an ad position go to
 * the local one. Each method forwards its Continuation unchanged, so suspension, errors and
 * results all come from the delegated call.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib.request.ad.AdBody;
import com.torderel.cashbox_net_lib.response.ad.AdResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.local.AdvertiseDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdvertiseRepository {

    private final AdvertiseDataSource local;

    /**
     * Written with its full name because the local type imported above has the same simple name,
     * AdvertiseDataSource.
     */
    private final com.torderel.minicashbox.datasource.remote.AdvertiseDataSource remoteSource;

    public AdvertiseRepository(AdvertiseDataSource local, com.torderel.minicashbox.datasource.remote.AdvertiseDataSource remoteSource) {
        this.local = local;
        this.remoteSource = remoteSource;
    }

    /**
     * 获取广告
     */
    public Object requestAd(AdBody body, Continuation<? super ApiResponse<AdResponse>> continuation) {
        return remoteSource.requestAd(body, continuation);
    }

    /**
     * 存入广告位上次显示时间
     */
    public Object saveAdsShowLastTime(String position, String id, Continuation<? super Unit> continuation) {
        // Writes to local storage only. Nothing is sent to the remote source.
        return local.saveAdsShowLastTime(position, id, continuation);
    }

    /**
     * 读取广告位上次显示时间
     */
    public Object loadAdsShowLastTime(String position, String defValue, Continuation<? super Long> continuation) {
        // defValue is a String while the result is a Long, so turning the default into a number is
        // left to the local source.
        return local.loadAdsShowLastTime(position, defValue, continuation);
    }



}
