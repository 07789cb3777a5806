/*
 * Declares the cash box backend endpoints as Retrofit POST calls in suspend-function form: each
 * method takes a Continuation, returns Object, and delivers an ApiResponse wrapping a typed body.
 * Five of the six paths begin with an apiPrefix segment that the caller passes. That segment is
 * marked encoded, so the slash inside it is sent as is and not escaped. uploadFile alone uses a
 * fixed cashbox-business path, and its fileType segment is URL-encoded as usual. The two upload
 * methods send multipart forms that carry text parts along with the file part.
 */
package com.torderel.cashbox_net_lib.api;

import com.torderel.cashbox_net_lib.request.agreement.AgreementInfoRequestBody;
import com.torderel.cashbox_net_lib.request.agreement.SubmitAgreementInfoRequestBody;
import com.torderel.cashbox_net_lib.request.domain.DomainNameRequestBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.agreement.GetAgreementInfoResponse;
import com.torderel.cashbox_net_lib.response.domain.DomainNameResponse;
import com.torderel.cashbox_net_lib.response.file.HtmImageUploadResponse;
import com.torderel.cashbox_net_lib.response.file.UploadFileResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface CashBoxApiService {

    /**
     * Ends in a slash because each template appends its path directly after {apiPrefix}. For
     * example, the global config call resolves to
     * youchuang-fspf-cashbox/homepage/v1/getGlobalConfig.json.
     */
    String API_PREFIX = "youchuang-fspf-cashbox/";
    Companion COMPANION = Companion.INSTANCE;

    @POST("{apiPrefix}homepage/v1/getGlobalConfig.json")
    Object domainName(@Path(value = "apiPrefix", encoded = true) String apiPrefix, @Body DomainNameRequestBody body, Continuation<? super ApiResponse<DomainNameResponse>> continuation);


    @POST("{apiPrefix}agree/v2/get_agreement_info.json")
    Object requestGetAgreementInfo(
            @Path(value = "apiPrefix", encoded = true) String apiPrefix,
            @Body AgreementInfoRequestBody body, Continuation<? super ApiResponse<GetAgreementInfoResponse>> continuation);


    /**
     * Takes the same request body and returns the same response type as the v2 call above, but
     * targets the v1 path.
     */
    @POST("{apiPrefix}agree/v1/get_agreement_info.json")
    Object requestGetAgreementInfoV1(
            @Path(value = "apiPrefix", encoded = true) String apiPrefix,
            @Body AgreementInfoRequestBody body, Continuation<? super ApiResponse<GetAgreementInfoResponse>> continuation);

    @POST("{apiPrefix}agree/v2/submit_agreement_info.json")
    Object requestSubmitAgreementInfo(@Path(value = "apiPrefix", encoded = true) String apiPrefix, @Body SubmitAgreementInfoRequestBody body, Continuation<? super ApiResponse<BaseSuccess1Response>> continuation);

    /**
     * 上传文件
     */
    @Multipart
    @POST("cashbox-business/upload/file/{fileType}")
    Object uploadFile(@Path("fileType") String fileType, @Part("userToken") RequestBody userToken, @Part MultipartBody.Part file, Continuation<? super ApiResponse<UploadFileResponse>> continuation);

    /**
     * 上传文件
     */
    @Multipart
    @POST("{apiPrefix}uploadFile.htm")
    Object uploadImageFileForHtm(@Path(value = "apiPrefix", encoded = true) String apiPrefix, @Part("picType") RequestBody picType, @Part("cloudEnvironment") RequestBody cloudEnvironment, @Part MultipartBody.Part file, Continuation<? super ApiResponse<HtmImageUploadResponse>> continuation);


    /**
     * Holds the same prefix string as the interface constant and is reachable through COMPANION;
     * keep the two values identical.
     */
    final class Companion {
        public static final String API_PREFIX = "youchuang-fspf-cashbox/";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

}
