/*
 * Routes merchant data calls to two sources. Three request methods forward their bodies to the
 * remote source and return its ApiResponse, while the cached merchant photo URL is read or cleared
 * through the local source. All methods are Kotlin suspend functions called from Java: they pass
 * the caller's Continuation straight through and return either a result or the suspended marker.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib.request.merchant.AllMerchantInfoRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.MerchantExtraInfoRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.RemoveMchtInfoBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse;
import com.torderel.cashbox_net_lib.response.merchant.MerchantExtraInfoResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.local.MerchantInfoDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantInfoRepository {
  private final MerchantInfoDataSource localDataSource;

  private final com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource remoteDataSource;

  public MerchantInfoRepository(MerchantInfoDataSource localDataSource,
      com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource remoteDataSource) {
    // Throws during construction when either source is null, so later calls can use the fields
    // directly.
    Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
    Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
    this.localDataSource = localDataSource;
    this.remoteDataSource = remoteDataSource;
  }

  public final Object requestAllMerchantInfo(AllMerchantInfoRequestBody body,
      Continuation<? super ApiResponse<AllMerchantInfoResponse>> continuation) {
    return remoteDataSource.requestAllMerchantInfo(body, continuation);
  }

  public final Object requestRemoveMerchantInfo(RemoveMchtInfoBody body,
      Continuation<? super ApiResponse<BaseSuccess1Response>> continuation) {
    return remoteDataSource.requestRemoveMerchantInfo(body, continuation);
  }

  public final Object requestMerchantExtraInfo(MerchantExtraInfoRequestBody body,
      Continuation<? super ApiResponse<MerchantExtraInfoResponse>> continuation) {
    return remoteDataSource.requestMerchantExtraInfo(body, continuation);
  }

  public final Object loadCacheMerchantPhotoUrlByH5(Continuation<? super String> continuation) {
    // Hands back whatever the local source returns: either the String directly, or the suspended
    // marker, with the value delivered later through the continuation.
    return localDataSource.loadCacheMerchantPhotoUrlByH5(continuation);
  }

  public final Object clearCacheMerchantPhotoUrlByH5(
      Continuation<? super Unit> continuation) {
    // Only the suspension marker is passed up; if the clear completes at once, its return value is
    // ignored and Unit is returned.
    Object result = localDataSource.clearCacheMerchantPhotoUrlByH5(continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
