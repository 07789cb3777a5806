/*
 * Serves face-verification work through two sources. The local source parses a result string into
 * TencentFaceResponse.Data, computes a sign string, and builds WbCloudFaceVerifySdk.InputData
 * along with Bundles made from it. The remote source fetches parameters and uploads a video file.
 * Most methods are Kotlin suspend functions seen from Java; the two Bundle builders are plain
 * synchronous calls.
 */
package com.torderel.minicashbox.repository;

import android.os.Bundle;

import com.torderel.cashbox_net_lib.request.face.TencentFaceBody;
import com.torderel.cashbox_net_lib.response.face.TencentFaceResponse;
import com.torderel.cashbox_net_lib.utils.Result;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.local.TencentFaceDataSource;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class TencentFaceRepository {
  private final TencentFaceDataSource local;

  private final com.torderel.minicashbox.datasource.remote.TencentFaceDataSource remote;

  public TencentFaceRepository(TencentFaceDataSource local,
      com.torderel.minicashbox.datasource.remote.TencentFaceDataSource remote) {
    Intrinsics.checkNotNullParameter(local, "local");
    Intrinsics.checkNotNullParameter(remote, "remote");
    this.local = local;
    this.remote = remote;
  }

  public final Object parseFaceResponseData(String result,
      Continuation<? super TencentFaceResponse.Data> continuation) {
    return local.parseFaceResponseData(result, continuation);
  }

  /**
   * orderNo and appId go to the local source along with the parsed data; how they enter the
   * signature is decided there.
   */
  public final Object calcSignData(TencentFaceResponse.Data data, String orderNo,
      String appId, Continuation<? super String> continuation) {
    return local.calcSignData(data, orderNo, appId, continuation);
  }

  public final Object createFaceInputData(TencentFaceResponse.Data data,
      Continuation<? super Result<WbCloudFaceVerifySdk.InputData>> continuation) {
    return local.createFaceInputData(data, continuation);
  }

  /**
   * Overload that starts from a faceId alone rather than from parsed response data; both overloads
   * return a Result wrapping the InputData.
   */
  public final Object createFaceInputData(String faceId,
      Continuation<? super Result<WbCloudFaceVerifySdk.InputData>> continuation) {
    return local.createFaceInputData(faceId, continuation);
  }

  public final Bundle createFaceWillBundle(WbCloudFaceVerifySdk.InputData data) {
    // Not suspending, so the Bundle is returned directly; a null data argument throws here, before
    // the local source is reached.
    Intrinsics.checkNotNullParameter(data, "data");
    return local.createFaceWillBundle(data);
  }

  public final Bundle createFaceVerifyBundle(WbCloudFaceVerifySdk.InputData data) {
    Intrinsics.checkNotNullParameter(data, "data");
    return local.createFaceVerifyBundle(data);
  }

  public final Object requestTencentFaceParams(TencentFaceBody body,
      Continuation<? super ApiResponse<TencentFaceResponse>> continuation) {
    return remote.requestTencentFaceParams(body, continuation);
  }

  /**
   * The result is the raw Retrofit Response with a Unit body, not an ApiResponse, so callers check
   * its status themselves.
   */
  public final Object uploadVideoFile(TencentFaceResponse.Data data, File videoFile,
      Continuation<? super Response<Unit>> continuation) {
    return remote.uploadVideoFile(data, videoFile, continuation);
  }
}
