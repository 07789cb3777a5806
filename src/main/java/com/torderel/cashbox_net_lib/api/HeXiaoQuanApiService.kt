/*
 * Declares the gateway calls as Retrofit suspend methods. Each one posts its body to a relative
 * URL made of the caller's apiPrefix followed by a fixed path, and returns the reply parsed into
 * ApiResponse of a per-call type. The prefix is bound with encoded = true, so its slash reaches
 * the URL unchanged instead of becoming %2F: hxq-gateway/ plus login/record_mcht_device.json gives
 * hxq-gateway/login/record_mcht_device.json, resolved against the Retrofit base URL. Three calls
 * step outside this pattern: the face-parameter call has the prefix fixed in its path, the image
 * upload is multipart, and the face video goes by PUT to an absolute URL and returns the raw
 * Response.
 */
package com.torderel.cashbox_net_lib.api

import com.torderel.cashbox_net_lib.request.ad.AdBody
import com.torderel.cashbox_net_lib.request.agreement.LoginAgreementBody
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.cashbox_net_lib.request.area.AreaConfigRequestBody
import com.torderel.cashbox_net_lib.request.area.AreaGetConfigUpdateIdRequestBody
import com.torderel.cashbox_net_lib.request.area.MissionAreaRequestBody
import com.torderel.cashbox_net_lib.request.area.SceneMessageCallbackBody
import com.torderel.cashbox_net_lib.request.area.ServiceCenterRequestBody
import com.torderel.cashbox_net_lib.request.config.SystemKeyConfigRequestBody
import com.torderel.cashbox_net_lib.request.coupon.CouponRequest
import com.torderel.cashbox_net_lib.request.device.RecordMchtDeviceBody
import com.torderel.cashbox_net_lib.request.device.UploadDeviceInfoBody
import com.torderel.cashbox_net_lib.request.face.TencentFaceBody
import com.torderel.cashbox_net_lib.request.guide.GuideAdInfoBody
import com.torderel.cashbox_net_lib.request.guide.IsShowGuideJudgeRequestBody
import com.torderel.cashbox_net_lib.request.location.LastTradeAddressBody
import com.torderel.cashbox_net_lib.request.location.LocationChangeRequestBody
import com.torderel.cashbox_net_lib.request.login.IsShowSelfRegisterBody
import com.torderel.cashbox_net_lib.request.merchant.AllMerchantInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.LoginSMSRequestBody
import com.torderel.cashbox_net_lib.request.merchant.MerchantExtraInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.RemoveMchtInfoBody
import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody
import com.torderel.cashbox_net_lib.request.message.MessageCenterCommonListBody
import com.torderel.cashbox_net_lib.request.message.MessageGeneralBody
import com.torderel.cashbox_net_lib.request.message.MessageNoticeListRequestBody
import com.torderel.cashbox_net_lib.request.message.MessageNotifyBody
import com.torderel.cashbox_net_lib.request.message.MessageQueryBody
import com.torderel.cashbox_net_lib.request.pay.InsuranceBody
import com.torderel.cashbox_net_lib.request.pay.PaymentDeviceListBody
import com.torderel.cashbox_net_lib.request.pay.ReportPayRequestBody
import com.torderel.cashbox_net_lib.request.pay.UpgradeBindTuSnBody
import com.torderel.cashbox_net_lib.request.pay.UpgradeDeviceSecretBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse
import com.torderel.cashbox_net_lib.response.agreement.hexiaoquan.GetAgreementInfoResponse
import com.torderel.cashbox_net_lib.response.area.AreaConfigResponse
import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse
import com.torderel.cashbox_net_lib.response.area.MissionAreaResponse
import com.torderel.cashbox_net_lib.response.area.ServiceCenterResponse
import com.torderel.cashbox_net_lib.response.config.SystemKeyConfigResponse
import com.torderel.cashbox_net_lib.response.coupon.CouponResponse
import com.torderel.cashbox_net_lib.response.face.TencentFaceResponse
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.cashbox_net_lib.response.guide.IsShowGuideJudgeResponse
import com.torderel.cashbox_net_lib.response.location.LastTradeAddressResponse
import com.torderel.cashbox_net_lib.response.login.IsShowSelfRegisterResponse
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.cashbox_net_lib.response.merchant.MerchantExtraInfoResponse
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.cashbox_net_lib.response.message.MessageGeneralResponse
import com.torderel.cashbox_net_lib.response.message.MessageNoticeListResponse
import com.torderel.cashbox_net_lib.response.message.MessageNotifyResponse
import com.torderel.cashbox_net_lib.response.message.MessageQueryResponse
import com.torderel.cashbox_net_lib.response.pay.PaymentDeviceListResponse
import com.torderel.cashbox_net_lib.response.pay.ReportPayResponse
import com.torderel.cashbox_net_lib.response.pay.UpgradeDeviceSecretResponse
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.cashbox_net_lib_v1.request.pay.SettleDescBody
import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.cashbox_net_lib_v1.response.pay.SettleDescResponse
import com.torderel.commonlib.network.response.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The HeXiaoQuan gateway's API. Callers pass the gateway prefix ("hxq-gateway/") as apiPrefix;
 * where a call has a twin in the v1 CashBoxApiService, the path is the twin's.
 */
interface HeXiaoQuanApiService {

    companion object {
        private const val API_PREFIX_PATH_KEY = "apiPrefix"
    }

    /**
     * The body is declared before the prefix. Retrofit binds by annotation, but Kotlin callers
     * passing positional arguments must follow each method's own order, and that order varies
     * across this interface.
     */
    @POST("{apiPrefix}login/record_mcht_device.json")
    suspend fun requestRecordMchtDevice(
        @Body request: RecordMchtDeviceBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<BaseSuccess1Response>

    /**
     * Everything that picks the ads, including placement and user token, travels in the request
     * body, not in headers or the query.
     */
    @POST("{apiPrefix}config/v1/getAds.json")
    suspend fun requestHomeAd(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: AdBody
    ): ApiResponse<AdResponse>

    /**
     * Unlike the submit call below, this one gets a dedicated reply type; both sit under config/
     * with no version segment.
     */
    @POST("{apiPrefix}config/getAgreementInfo.json")
    suspend fun requestGetAgreementInfo(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: AgreementInfoRequestBody
    ): ApiResponse<GetAgreementInfoResponse>

    /**
     * The reply is the shared BaseSuccess1Response type, which seven other calls here also use.
     */
    @POST("{apiPrefix}config/submitAgreementinfo.json")
    suspend fun requestSubmitAgreementInfo(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: SubmitAgreementInfoRequestBody
    ): ApiResponse<BaseSuccess1Response>

    /**
     * Device details are posted under device/v1/ and, like the record call, answered with
     * BaseSuccess1Response.
     */
    @POST("{apiPrefix}device/v1/uploadDeviceInfo.json")
    suspend fun requestUploadDeviceInfo(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: UploadDeviceInfoBody
    ): ApiResponse<BaseSuccess1Response>

    /**
     * Same body and reply type as requestConfigV1AreaData; the only difference is the business/
     * segment before config/v1/get.json, so the endpoint is chosen by method, not by body.
     */
    @POST("{apiPrefix}business/config/v1/get.json")
    suspend fun requestBusinessConfigV1AreaData(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: AreaConfigRequestBody
    ): ApiResponse<AreaConfigResponse>

    /**
     * Shares AreaConfigRequestBody and AreaConfigResponse with the business variant above, so one
     * reply type serves both endpoints.
     */
    @POST("{apiPrefix}config/v1/get.json")
    suspend fun requestConfigV1AreaData(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: AreaConfigRequestBody
    ): ApiResponse<AreaConfigResponse>

    /**
     * A separate endpoint under the same config/v1/ segment, with its own request and reply types
     * rather than the area-config ones.
     */
    @POST("{apiPrefix}config/v1/get_config_updateIds.json")
    suspend fun requestGetConfigUpdateIds(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: AreaGetConfigUpdateIdRequestBody
    ): ApiResponse<AreaGetConfigUpdateIdResponse>

    /**
     * Sits under judge/v1/, while the guide ad call below sits under start/v2/, so the two guide
     * calls share no path segment.
     */
    @POST("{apiPrefix}judge/v1/is_show_guide_judge.json")
    suspend fun requestIsShowGuideJudge(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: IsShowGuideJudgeRequestBody
    ): ApiResponse<IsShowGuideJudgeResponse>

    /**
     * Body and reply types both come from the area package, like the config calls above.
     */
    @POST("{apiPrefix}mission/v1/query.json")
    suspend fun requestQueryMission(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: MissionAreaRequestBody
    ): ApiResponse<MissionAreaResponse>

    /**
     * Body-first like the record call; this path has no version segment.
     */
    @POST("{apiPrefix}app_call_back/handle.json")
    suspend fun requestSceneMessageCloseCallBack(
        @Body request: SceneMessageCallbackBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<BaseSuccess1Response>

    /**
     * Body-first like the call above; serviceCenter is the only directory segment here written in
     * camel case.
     */
    @POST("{apiPrefix}serviceCenter/v1/is_show_flag.json")
    suspend fun requestServiceCenterArea(
        @Body request: ServiceCenterRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<ServiceCenterResponse>

    /**
     * The only v2 start call; its reply type AdvertiseResponseV2 is distinct from the AdResponse
     * of requestHomeAd.
     */
    @POST("{apiPrefix}start/v2/getAdInfo.json")
    suspend fun requestGuideAdInfoV2(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: GuideAdInfoBody
    ): ApiResponse<AdvertiseResponseV2>

    /**
     * This interface adds no header to the refresh call; TokenRequestBody is the only payload it
     * declares.
     */
    @POST("{apiPrefix}login/v1/refresh_token.json")
    suspend fun refreshToken(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: TokenRequestBody
    ): ApiResponse<TokenResponse>

    /**
     * Posts under login/v1/ like the SMS call below, with the prefix passed first.
     */
    @POST("{apiPrefix}login/v1/is_show_self_register.json")
    suspend fun requestIsShowSelfRegister(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: IsShowSelfRegisterBody
    ): ApiResponse<IsShowSelfRegisterResponse>

    /**
     * The path is homepage/v2/getAgreementInfo.json, not the config/getAgreementInfo.json of
     * requestGetAgreementInfo, and the two calls take different body types.
     */
    @POST("{apiPrefix}homepage/v2/getAgreementInfo.json")
    suspend fun requestLoginAgreement(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: LoginAgreementBody
    ): ApiResponse<LoginAgreementResponse>

    /**
     * Answered with the shared BaseSuccess1Response type.
     */
    @POST("{apiPrefix}login/v1/send_sms.json")
    suspend fun requestLoginSMS(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: LoginSMSRequestBody
    ): ApiResponse<BaseSuccess1Response>

    /**
     * Listing and removal both sit under member/v1/, while the extra-info call below uses mcht/
     * with no version segment.
     */
    @POST("{apiPrefix}member/v1/query_mchts.json")
    suspend fun requestAllMerchantInfo(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: AllMerchantInfoRequestBody
    ): ApiResponse<AllMerchantInfoResponse>

    @POST("{apiPrefix}mcht/extra_info.json")
    suspend fun requestMerchantExtraInfo(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: MerchantExtraInfoRequestBody
    ): ApiResponse<MerchantExtraInfoResponse>

    /**
     * The merchant to remove is named only through RemoveMchtInfoBody; the reply is
     * BaseSuccess1Response.
     */
    @POST("{apiPrefix}member/v1/del_mcht.json")
    suspend fun requestRemoveMerchantInfo(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: RemoveMchtInfoBody
    ): ApiResponse<BaseSuccess1Response>

    /**
     * The four message calls from here on take the body first; the notice list after them takes
     * the prefix first.
     */
    @POST("{apiPrefix}message/v1/common_list.json")
    suspend fun requestMessageCenterCommonList(
        @Body request: MessageCenterCommonListBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<MessageCenterCommonListResponse>

    @POST("{apiPrefix}message/v1/general.json")
    suspend fun requestMessageGeneral(
        @Body request: MessageGeneralBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<MessageGeneralResponse>

    @POST("{apiPrefix}message/v1/notify.json")
    suspend fun requestMessageNotify(
        @Body request: MessageNotifyBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<MessageNotifyResponse>

    @POST("{apiPrefix}message/v1/query.json")
    suspend fun requestMessageQuery(
        @Body request: MessageQueryBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<MessageQueryResponse>

    /**
     * Same message/v1/ segment as the four calls above, but with the prefix as the first
     * parameter.
     */
    @POST("{apiPrefix}message/v1/notice_list.json")
    suspend fun requestNoticeList(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: MessageNoticeListRequestBody
    ): ApiResponse<MessageNoticeListResponse>

    /**
     * Posts under config/v1/ next to the area-config and update-id calls, with its own body and
     * reply types.
     */
    @POST("{apiPrefix}config/v1/system_key_config.json")
    suspend fun requestSystemKeyConfig(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: SystemKeyConfigRequestBody
    ): ApiResponse<SystemKeyConfigResponse>

    /**
     * Puts the video straight to the storage URL that requestTencentFaceParams handed out.
     */
    @PUT
    suspend fun uploadTencentFaceVideo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("Date") date: String,
        @Header("x-oss-object-acl") objectAcl: String,
        @Header("Content-Type") contentType: String,
        @Body body: RequestBody
    ): Response<Unit>

    @POST("hxq-gateway/face/v1/get_face_params.json")
    suspend fun requestTencentFaceParams(@Body request: TencentFaceBody): ApiResponse<TencentFaceResponse>

    @Multipart
    @POST("{apiPrefix}upload/v1/image.json")
    suspend fun uploadImageFile(
        @Part("content") content: RequestBody,
        @Part("remark") remark: RequestBody,
        @Part file: MultipartBody.Part,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<ImageUploadV1Response>

    /**
     * Body-first, under coupon/v1/.
     */
    @POST("{apiPrefix}coupon/v1/count.json")
    suspend fun couponCount(
        @Body request: CouponRequest,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<CouponResponse>

    /**
     * The request and reply types come from the pay packages, although the path is under
     * device/v1/.
     */
    @POST("{apiPrefix}device/v1/upgrade_secret.json")
    suspend fun requestGetUpgradeDeviceSecret(
        @Body request: UpgradeDeviceSecretBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<UpgradeDeviceSecretResponse>

    /**
     * The reply type InsuranceResponse comes from the cashbox_net_lib_v1 package, while the body
     * comes from this library's pay package.
     */
    @POST("{apiPrefix}insurance/v1/query.json")
    suspend fun requestInsurance(
        @Body request: InsuranceBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<InsuranceResponse>

    /**
     * Also typed from the pay packages while posting under device/v1/.
     */
    @POST("{apiPrefix}device/v1/payment_device_list.json")
    suspend fun requestPaymentDeviceList(
        @Body request: PaymentDeviceListBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<PaymentDeviceListResponse>

    /**
     * Prefix-first, unlike its payment/v1/ neighbour below.
     */
    @POST("{apiPrefix}payment/v1/report_pay.json")
    suspend fun requestReportPay(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: ReportPayRequestBody
    ): ApiResponse<ReportPayResponse>

    /**
     * The only call here whose body and reply types both come from the cashbox_net_lib_v1 package.
     */
    @POST("{apiPrefix}payment/v1/settle_desc.json")
    suspend fun requestSettleDesc(
        @Body request: SettleDescBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<SettleDescResponse>

    /**
     * Under device/v1/ with a pay-package body, answered with BaseSuccess1Response.
     */
    @POST("{apiPrefix}device/v1/upgrade_bind_tusn.json")
    suspend fun requestUpgradeBindTuSn(
        @Body request: UpgradeBindTuSnBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<BaseSuccess1Response>

    /**
     * Both location/v1/ calls take the prefix first.
     */
    @POST("{apiPrefix}location/v1/last_trade_address.json")
    suspend fun requestLastTradeAddress(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: LastTradeAddressBody
    ): ApiResponse<LastTradeAddressResponse>

    /**
     * Answered only with BaseSuccess1Response, unlike the address lookup above.
     */
    @POST("{apiPrefix}location/v1/change.json")
    suspend fun requestLocationChange(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String,
        @Body request: LocationChangeRequestBody
    ): ApiResponse<BaseSuccess1Response>
}
