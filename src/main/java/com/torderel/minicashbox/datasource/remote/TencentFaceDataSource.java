/*
 * Handles face verification against the cloud API. requestTencentFaceParams fetches a
 * TencentFaceResponse, and uploadVideoFile then sends a recorded video using the upload fields
 * from that response's Data. Both are Kotlin suspend calls made from Java: each returns either the
 * result or the suspension marker, and in the second case completes through the continuation. The
 * upload needs an upload URL from the params call.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.request.face.TencentFaceBody;
import com.torderel.cashbox_net_lib.response.face.TencentFaceResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class TencentFaceDataSource {
    private final HeXiaoQuanApiService apiService;
    private static final String FACE_TYPE = "video/mp4";
    public static final Companion Companion = new Companion(null);

    public TencentFaceDataSource(@CloudUrl Retrofit retrofit) {
        this.apiService = retrofit.create(HeXiaoQuanApiService.class);
    }

    public final Object requestTencentFaceParams(TencentFaceBody body, Continuation<? super ApiResponse<TencentFaceResponse>> continuation) {
        return this.apiService.requestTencentFaceParams(body, continuation);
    }

    /**
     * Precondition: data.getOssUploadUrl() must not be null, or checkNotNull throws a
     * NullPointerException before any request is sent. A missing authorization, date or ACL value
     * becomes an empty string, and a missing content type becomes "video/mp4". For example, a Data
     * with only the URL set is sent with "", "", "" and "video/mp4".
     */
    public final Object uploadVideoFile(TencentFaceResponse.Data data, File videoFile, Continuation<? super Response<Unit>> continuation) {
        // The body's media type is always video/mp4, even when data supplies a different
        // contentType for the header argument.
        RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
        HeXiaoQuanApiService service = this.apiService;
        String ossUploadUrl = data.getOssUploadUrl();
        Intrinsics.checkNotNull(ossUploadUrl);
        String ossAuthorization = data.getOssAuthorization();
        ossAuthorization = ossAuthorization == null ? "" : ossAuthorization;
        String ossDate = data.getOssDate();
        ossDate = ossDate == null ? "" : ossDate;
        String ossObjectAcl = data.getOssObjectAcl();
        ossObjectAcl = ossObjectAcl == null ? "" : ossObjectAcl;
        String contentType = data.getContentType();
        contentType = contentType == null ? "video/mp4" : contentType;
        return service.uploadTencentFaceVideo(ossUploadUrl, ossAuthorization, ossDate, ossObjectAcl, contentType, videoBody, continuation);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
