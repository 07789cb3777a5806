/*
 * Declares the Retrofit endpoints that the cash box client calls on its backend. Each endpoint is
 * a suspend function that POSTs a typed body and gets back an ApiResponse wrapper. The one
 * exception is the face video PUT, which returns a raw Response<Unit>. Many paths begin with an
 * {apiPrefix} segment. Callers may pass that segment, or it falls back to the mutable API_PREFIX
 * in the companion. Other endpoints use fixed service roots such as cashbox-qrcode-user-pay or
 * cashbox-business. The face video upload ignores both, because it takes an absolute URL through
 * @Url.
 */
package com.torderel.cashbox_net_lib_v1.api

import com.torderel.cashbox_net_lib.request.pay.TokenTransformSessionBody
import com.torderel.cashbox_net_lib.request.pay.TransactionCertificateBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.pay.TransactionCertificateResponse
import com.torderel.cashbox_net_lib_v1.request.EmptyBody
import com.torderel.cashbox_net_lib_v1.request.ad.AdBody
import com.torderel.cashbox_net_lib_v1.request.agreement.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.agreement.LoginAgreementBody
import com.torderel.cashbox_net_lib_v1.request.area.AreaConfigRequestBody
import com.torderel.cashbox_net_lib_v1.request.area.AreaGetConfigUpdateIdRequestBody
import com.torderel.cashbox_net_lib_v1.request.area.SceneMessageCallbackBody
import com.torderel.cashbox_net_lib_v1.request.cloudpay.CloudPayRequestBody
import com.torderel.cashbox_net_lib_v1.request.device.RecordMchtDeviceBody
import com.torderel.cashbox_net_lib_v1.request.guide.GuideAdInfoBody
import com.torderel.cashbox_net_lib_v1.request.guide.IsShowGuideJudgeRequestBody
import com.torderel.cashbox_net_lib_v1.request.logout.LogoutBody
import com.torderel.cashbox_net_lib_v1.request.merchant.AllMerchantInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.merchant.MerchantInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.merchant.RemoveMchtInfoBody
import com.torderel.cashbox_net_lib_v1.request.password.CheckLoginPasswordBody
import com.torderel.cashbox_net_lib_v1.request.pay.SettleInfoBody
import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse
import com.torderel.cashbox_net_lib_v1.response.Success0Response
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.cashbox_net_lib.response.agreement.GetAgreementInfoResponse
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse
import com.torderel.cashbox_net_lib_v1.response.area.AreaConfigResponse
import com.torderel.cashbox_net_lib_v1.response.area.AreaGetConfigUpdateIdResponse
import com.torderel.cashbox_net_lib_v1.response.area.ServiceCenterResponse
import com.torderel.cashbox_net_lib_v1.response.cloudpay.CloudPayRegisterResponse
import com.torderel.cashbox_net_lib_v1.response.cloudpay.QueryRegisterStatusResponse
import com.torderel.cashbox_net_lib_v1.response.file.UploadFileResponse
import com.torderel.cashbox_net_lib_v1.response.guide.AdvertiseResponse
import com.torderel.cashbox_net_lib_v1.response.guide.AdvertiseResponseV2
import com.torderel.cashbox_net_lib_v1.response.guide.IsShowGuideJudgeResponse
import com.torderel.cashbox_net_lib_v1.response.logout.LogoutResponse
import com.torderel.cashbox_net_lib_v1.response.merchant.AllMerchantInfoResponse
import com.torderel.cashbox_net_lib_v1.response.merchant.MerchantExtraInfoResponse
import com.torderel.cashbox_net_lib_v1.response.merchant.MerchantInfoResponse
import com.torderel.cashbox_net_lib_v1.response.pay.SettleInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.ActivePayResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardMaxNumResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CheckPayPasswordResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GetAttachInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.PassivePayResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryMarketInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryOrderInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.UnionCodeOpenStatusResponse
import com.torderel.commonlib.network.response.ApiResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

import kotlin.Unit
import retrofit2.Response

/**
 * Retrofit resolves relative paths here against the base URL it was built with. The apiPrefix path
 * parameter is declared with encoded = true, so its value is inserted verbatim and its slash is
 * not escaped. Each template puts the prefix directly before the next segment, so the prefix must
 * end with a slash. For example, "cashbox-sec/" turns "{apiPrefix}config/v1/get.json" into
 * "cashbox-sec/config/v1/get.json", while "cashbox-sec" would give
 * "cashbox-secconfig/v1/get.json". requestTokenTransformSession and requestUploadTcData have no
 * default for apiPrefix, so their callers must always supply it.
 */
interface CashBoxApiService {

    /**
     * Holds the prefixes used to build request paths. Kotlin evaluates a default argument at each
     * call, so API_PREFIX is read when a method is called without apiPrefix. Reassigning it at
     * runtime changes the path of every later call that relies on the default. Calls already under
     * way are not affected.
     */
    companion object {
        private const val API_PREFIX_PATH_KEY = "apiPrefix"

        /**
         * 接口的url前缀
         */
        var API_PREFIX = "cashbox-sec/"

        /**
         * 接口的url前缀
         */
        var API_PREFIX_HXQ_GATEWAY = "hxq-gateway/"
    }

    /**
     * 获取服务中心入口显示开关
     */
    @POST("{apiPrefix}serviceCenter/v1/is_show_flag.json")
    suspend fun requestServiceCenterArea(
        @Body requestBody: EmptyBody? = EmptyBody(),
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<ServiceCenterResponse>

    /**
     * 引导页广告信息
     */
    @POST("{apiPrefix}start/v1/getAdInfo.json")
    suspend fun requestGuideAdInfo(
        @Body requestBody: GuideAdInfoBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<AdvertiseResponse>

    /**
     * 引导页广告信息 v2
     */
    @POST("{apiPrefix}start/v2/getAdInfo.json")
    suspend fun requestGuideAdInfoV2(
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX,
        @Body body: GuideAdInfoBody
    ): ApiResponse<AdvertiseResponseV2?>

    /**
     * 获取广告
     */
    @POST("{apiPrefix}config/v1/getAds.json")
    suspend fun requestAds(
        @Body requestBody: AdBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<AdResponse>

    /**
     * 通用接口
     * 获取配置更新id集合
     */
    @POST("{apiPrefix}config/v1/get_config_updateIds.json")
    suspend fun requestGetConfigUpdateIds(
        @Body requestBody: AreaGetConfigUpdateIdRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<AreaGetConfigUpdateIdResponse>

    /**
     * 获取登录协议信息
     */
    @POST("{apiPrefix}homepage/v2/getAgreementInfo.json")
    suspend fun requestLoginAgreementInfo(
        @Body requestBody: LoginAgreementBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<LoginAgreementResponse>

    /**
     * 协议管理
     * 获取协议信息
     */
    @POST("{apiPrefix}config/getAgreementInfo.json")
    suspend fun requestGetAgreementInfo(
        @Body requestBody: AgreementInfoRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<GetAgreementInfoResponse>

    /**
     * 协议管理
     * 协议提交阅读信息
     */
    @POST("{apiPrefix}config/submitAgreementinfo.json")
    suspend fun requestSubmitAgreementInfo(
        @Body requestBody: AgreementInfoRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<CashBoxResponse>

    /**
     * 通用模块
     * 获取区域配置
     */
    @POST("{apiPrefix}config/v1/get.json")
    suspend fun requestConfigV1AreaData(
        @Body requestBody: AreaConfigRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<AreaConfigResponse>

    /**
     * 判断是否显示引导页
     */
    @POST("{apiPrefix}judge/v1/is_show_guide_judge.json")
    suspend fun requestIsShowGuideJudge(
        @Body requestBody: IsShowGuideJudgeRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<IsShowGuideJudgeResponse>

    /**
     * 云闪付注册
     */
    @POST("cashbox-qrcode-payment-api/pull_new/register.json")
    suspend fun cloudPayRegister(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<CloudPayRegisterResponse>

    /**
     * 查询云闪付注册状态
     */
    @POST("cashbox-qrcode-payment-api/pull_new/register_status.json")
    suspend fun requestCloudPayRegisterStatus(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<QueryRegisterStatusResponse>

    /**
     * 主扫
     */
    @POST("cashbox-qrcode-user-pay/scan_code/pay.json")
    suspend fun activePay(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<ActivePayResponse>

    /**
     * 查询订单状态
     */
    @POST("cashbox-qrcode-user-pay/scan_code/query_order_status.json")
    suspend fun queryOrderStatus(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<ActivePayResponse>

    /**
     * 查询订单信息
     */
    @POST("cashbox-qrcode-user-pay/scan_code/query_order_info.json")
    suspend fun queryOrderInfo(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<QueryOrderInfoResponse>

    /**
     * 获取商家营销信息
     */
    @POST("cashbox-qrcode-user-pay/scan_code/query_market_info.json")
    suspend fun requestQueryMarketInfo(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<QueryMarketInfoResponse>

    /**
     * 查询被扫状态
     */
    @POST("cashbox-qrcode-user-pay/scanned_code/query_status.json")
    suspend fun queryStatus(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<PassivePayResponse>

    /**
     * 生成用户二维码
     */
    @POST("cashbox-qrcode-user-pay/scanned_code/generate_qrcode.json")
    suspend fun generateQrCode(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<GenerateQrCodeResponse>

    /**
     * 被扫
     */
    @POST("cashbox-qrcode-user-pay/scanned_code/pay.json")
    suspend fun passivePay(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<PassivePayResponse>

    /**
     * 附加信息
     */
    @POST("cashbox-qrcode-user-pay/scanned_code/get_attach_info.json")
    suspend fun getAttachInfo(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<GetAttachInfoResponse>

    /**
     * 设置开通状态
     */
    @POST("cashbox-qrcode-user-pay/user/set_status.json")
    suspend fun setOpenStatus(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<Success0Response>

    /**
     * 获取云闪付银行卡列表
     */
    @POST("cashbox-qrcode-user-pay/card/list.json")
    suspend fun cardList(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<CardListResponse>

    /**
     * 查询最大绑卡数量
     */
    @POST("cashbox-qrcode-user-pay/card/max_num.json")
    suspend fun requestCardMaxNum(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<CardMaxNumResponse>

    /**
     * 检查用户支付密码
     */
    @POST("cashbox-qrcode-user-pay/user/check_pay_password.json")
    suspend fun requestCheckPayPassword(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<CheckPayPasswordResponse>

    /**
     * 清空人脸验证信息
     */
    @POST("cashbox-qrcode-user-pay/user/clear_face_validity.json")
    suspend fun requestClearFaceValidity(@Body body: CloudPayRequestBody): ApiResponse<Success0Response>

    /**
     * 查询银联码开通状态
     */
    @POST("cashbox-qrcode-user-pay/user/user_card_status.json")
    suspend fun unionCodeOpenStatus(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<UnionCodeOpenStatusResponse>

    /**
     * 查询商户额外信息
     */
    @POST("cashbox-business/mcht/extra_info.json")
    suspend fun requestMerchantExtraInfo(
        @Body requestBody: CloudPayRequestBody,
    ): ApiResponse<MerchantExtraInfoResponse>

    /**
     * 用户 Token 转换 Session 接口
     */
    @POST("{apiPrefix}homepage/v1/tokenTransformSession.json")
    suspend fun requestTokenTransformSession(
        @Body request: TokenTransformSessionBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<BaseSuccess1Response>

    /**
     * 查询所有商户信息
     */
    @POST("{apiPrefix}member/v1/query_mchts.json")
    suspend fun requestAllMerchantInfo(
        @Body requestBody: AllMerchantInfoRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<AllMerchantInfoResponse>

    /**
     * 查询商户基础信息
     */
    @POST("{apiPrefix}merchant/v1/getMchtInfo.json")
    suspend fun requestMerchantInfo(
        @Body requestBody: MerchantInfoRequestBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<MerchantInfoResponse>

    /**
     * 校验用户登录密码
     */
    @POST("{apiPrefix}merchant/v1/checkPassword.json")
    suspend fun requestCheckLoginPasswordForRepeal(
        @Body requestBody: CheckLoginPasswordBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<CashBoxResponse>

    /**
     * 删除商户信息
     */
    @POST("{apiPrefix}member/v1/del_mcht.json")
    suspend fun requestRemoveMerchantInfo(
        @Body requestBody: RemoveMchtInfoBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<CashBoxResponse>

    /**
     * 获取结算信息
     */
    @POST("{apiPrefix}payment/card/v1/getSettleInfo.json")
    suspend fun requestSettleInfo(
        @Body requestBody: SettleInfoBody,
        @Header("_connectTimeOutNetHeader") connectTimeOut: String? = null,
        @Header("_readTimeOutNetHeader") readTimeOut: String? = null,
        @Header("_writeTimeOutNetHeader") writeTimeOut: String? = null,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<SettleInfoResponse>

    /**
     * 单文件上传
     * @param fileType String 服务器需要的文件类型
     * @param userToken RequestBody
     * @param file MultipartBody.Part 文件流
     */
    @Multipart
    @POST("cashbox-business/upload/file/{fileType}")
    suspend fun uploadFile(
        @Path("fileType") fileType: String,
        @Part("userToken") userToken: RequestBody,
        @Part file: MultipartBody.Part
    ): ApiResponse<UploadFileResponse>

    /**
     * 上传人脸识别视频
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

    /**
     * 上传交易凭证(TC)数据
     */
    @POST("{apiPrefix}payment/v1/sendTc.json")
    suspend fun requestUploadTcData(
        @Body request: TransactionCertificateBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String
    ): ApiResponse<TransactionCertificateResponse>

    /**
     * 记录商户设备信息
     */
    @POST("{apiPrefix}login/record_mcht_device.json")
    suspend fun requestRecordMchtDevice(
        @Body requestBody: RecordMchtDeviceBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<CashBoxResponse>

    /**
     * 登出
     */
    @POST("{apiPrefix}logout.htm")
    suspend fun requestLogout(
        @Body requestBody: LogoutBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<LogoutResponse>

    /**
     * 场景消息关闭回调
     */
    @POST("{apiPrefix}app_call_back/handle.json")
    suspend fun requestSceneMessageCloseCallBack(
        @Body requestBody: SceneMessageCallbackBody,
        @Path(value = API_PREFIX_PATH_KEY, encoded = true) apiPrefix: String = API_PREFIX
    ): ApiResponse<CashBoxResponse>
}
