/*
 * Wraps the payment-related network endpoints for the cash box: cloud-pay registration, coupons,
 * insurance, payment devices, settlement, token exchange, device binding, TC upload and image
 * upload. Four clients are built at construction time. cashBoxApiService targets the pay URL
 * through the injected builder. cloudCashboxService and cloudApiService share the cloud Retrofit,
 * and hxqApiService uses the other Retrofit. Most methods read the user token from CashBoxContext,
 * build a request body and return the service's ApiResponse unchanged. The cloud-pay calls instead
 * send an encrypted JSON payload.
 */
package com.torderel.minicashbox.datasource.remote

import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl
import com.torderel.cashbox_net_lib.request.coupon.CouponRequest
import com.torderel.cashbox_net_lib.request.pay.InsuranceBody
import com.torderel.cashbox_net_lib.request.pay.PaymentDeviceListBody
import com.torderel.cashbox_net_lib.request.pay.ReportPayRequestBody
import com.torderel.cashbox_net_lib.request.pay.TokenTransformSessionBody
import com.torderel.cashbox_net_lib.request.pay.TransactionCertificateBody
import com.torderel.cashbox_net_lib.request.pay.UpgradeBindTuSnBody
import com.torderel.cashbox_net_lib.request.pay.UpgradeDeviceSecretBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.coupon.CouponResponse
import com.torderel.cashbox_net_lib.response.pay.PaymentDeviceListResponse
import com.torderel.cashbox_net_lib.response.pay.ReportPayResponse
import com.torderel.cashbox_net_lib.response.pay.TransactionCertificateResponse
import com.torderel.cashbox_net_lib.response.pay.UpgradeDeviceSecretResponse
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.cashbox_net_lib.utils.convertToRequestBody
import com.torderel.cashbox_net_lib_v1.api.CashBoxApiService
import com.torderel.cashbox_net_lib_v1.request.cloudpay.CloudPayRequestBody
import com.torderel.cashbox_net_lib_v1.request.pay.SettleDescBody
import com.torderel.cashbox_net_lib_v1.request.pay.SettleInfoBody
import com.torderel.cashbox_net_lib_v1.response.cloudpay.CloudPayRegisterResponse
import com.torderel.cashbox_net_lib_v1.response.cloudpay.QueryRegisterStatusResponse
import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.cashbox_net_lib_v1.response.pay.SettleDescResponse
import com.torderel.cashbox_net_lib_v1.response.pay.SettleInfoResponse
import com.torderel.cashbox_net_lib_v1.utils.apiRequestBodyEncrypt
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.utils.urlEncode
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.util.Constants
import java.io.File
import okhttp3.MultipartBody
import retrofit2.Retrofit

class PayDataSource (
    @CloudUrl private val cloudRetrofit: Retrofit,
    @HeXiaoQuanUrl private val hxqRetrofit: Retrofit,
    private val retrofitBuilder: Retrofit.Builder,
){
    /**
     * UPLOAD_IMAGE_FILE_FIELD_TYPE is the multipart form field name. SETTLE_INFO_CONNECT_TIME_OUT
     * is 5 * 1000 = 5000.
     */
    companion object {
        // 上传图片文件在form表单中的字段名
        private const val UPLOAD_IMAGE_FILE_FIELD_TYPE = "file"

        // SettleInfo接口超时时间
        private const val SETTLE_INFO_CONNECT_TIME_OUT = 5 * 1000L
    }

    /**
     * This calls baseUrl on the injected builder itself, so the pay URL schema is set on that
     * shared builder before building.
     */
    private val cashBoxApiService =
        retrofitBuilder.baseUrl(Constants.CASHBOX_PAY_URL_SCHEMA).build().create(CashBoxApiService::class.java)
    /**
     * The same cloud Retrofit creates two service interfaces: CashBoxApiService for the cloud-pay
     * calls and HeXiaoQuanApiService for the other cloud calls.
     */
    private val cloudCashboxService =
        cloudRetrofit.create(CashBoxApiService::class.java)
    private val cloudApiService = cloudRetrofit.create(HeXiaoQuanApiService::class.java)
    private val hxqApiService = hxqRetrofit.create(HeXiaoQuanApiService::class.java)

    /**
     * cloudPay开通
     */
    suspend fun requestCloudPayRegister(userToken: String): ApiResponse<CloudPayRegisterResponse> {
        // The token and the fixed source "hxq" are serialized to a JSON string and encrypted. Only
        // the encrypted params and the encrypted key are sent.
        val reqParamsJson = JsonObject()
        reqParamsJson.addProperty("userToken", userToken)
        reqParamsJson.addProperty("source", "hxq")
        val reqParamsJsonStr = reqParamsJson.toString()
        val encryptData = reqParamsJsonStr.apiRequestBodyEncrypt()
        return cloudCashboxService.cloudPayRegister(
            CloudPayRequestBody(encryptData.paramsEncrypt, encryptData.keyEncrypt)
        )
    }

    /**
     * cloudPay开通状态
     */
    suspend fun requestCloudPayRegisterStatus(userToken: String): ApiResponse<QueryRegisterStatusResponse> {
        // The payload is built exactly as in requestCloudPayRegister. Only the endpoint differs.
        val reqParamsJson = JsonObject()
        reqParamsJson.addProperty("userToken", userToken)
        reqParamsJson.addProperty("source", "hxq")
        val reqParamsJsonStr = reqParamsJson.toString()
        val encryptData = reqParamsJsonStr.apiRequestBodyEncrypt()
        return cloudCashboxService.requestCloudPayRegisterStatus(
            CloudPayRequestBody(encryptData.paramsEncrypt, encryptData.keyEncrypt)
        )
    }

    /**
     * 请求优惠券数据
     */
    suspend fun requestCouponCount(
        userToken: String,
        couponNo: String
    ): ApiResponse<CouponResponse> {
        val requestBody = CouponRequest(userToken, couponNo)
        // The coupon number and token travel in the body. The gateway string is passed as the
        // service's second argument.
        return cloudApiService.couponCount(request = requestBody, "hxq-gateway/")
    }

    /**
     * 获取设备升级密钥
     */
    suspend fun requestGetUpgradeDeviceSecret(
        tuNo: String,
        deviceModel: String
    ): ApiResponse<UpgradeDeviceSecretResponse> {
        // A null token becomes an empty string rather than stopping the request.
        val userToken = CashBoxContext.getsInstance().userInfo.userToken ?: ""
        val upgradeDeviceSecretBody = UpgradeDeviceSecretBody(
            tuNo, deviceModel, userToken
        )
        // A new Retrofit is built on every call, from the builder with the pay URL schema. So this
        // HeXiaoQuanApiService call goes to the pay host, not the cloud one.
        val apiService =
            retrofitBuilder.baseUrl(Constants.CASHBOX_PAY_URL_SCHEMA).build()
                .create(HeXiaoQuanApiService::class.java)
        return apiService.requestGetUpgradeDeviceSecret(
            upgradeDeviceSecretBody,
            Constants.CASHBOX_PAY_URL_API_PREFIX
        )
    }

    /**
     * 查询保险信息
     * @return ApiResponse<InsuranceResponse>
     */
    suspend fun requestInsurance(): ApiResponse<InsuranceResponse> {
        // A missing user info or token is passed on as null inside the body. No empty-string
        // default is used here.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val userToken = userInfo?.userToken
        val reqBody = InsuranceBody(userToken)
        return cloudApiService.requestInsurance(request = reqBody, "hxq-gateway/")
    }

    /**
     * 查询支付设备列表数据
     * @return ApiResponse<PaymentDeviceListResponse>
     */
    suspend fun requestPaymentDeviceList(): ApiResponse<PaymentDeviceListResponse> {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val userToken = userInfo?.userToken
        val reqBody = PaymentDeviceListBody(userToken)

        // The body carries only the token, which may be null, and is sent through the cloud
        // client.
        return cloudApiService.requestPaymentDeviceList(request = reqBody, "hxq-gateway/")
    }

    /**
     * 上报支付信息
     * @return ApiResponse<ReportPayResponse>
     */
    suspend fun requestReportPay(reqBody: ReportPayRequestBody): ApiResponse<ReportPayResponse> {
        // The caller's body is sent as is through the client created from the hxqRetrofit
        // instance.
        return hxqApiService.requestReportPay("hxq-gateway/", reqBody)
    }

    /**
     * 查询结算描述
     * @return ApiResponse<SettleDescResponse>
     */
    suspend fun requestSettleDesc(reqBody: SettleDescBody): ApiResponse<SettleDescResponse> {
        // The caller builds the body. This call uses the cloud client, not the pay host.
        return cloudApiService.requestSettleDesc(reqBody, "hxq-gateway/")
    }

    /**
     * 查询结算信息
     * @return ApiResponse<SettleInfoResponse>
     */
    suspend fun requestSettleInfoForNormalType(): ApiResponse<SettleInfoResponse> {
        // The body pairs the fixed value "1" with the token. The value 5000 is passed as the
        // string "5000" to three parameters of requestSettleInfo, together with the pay API
        // prefix.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val userToken = userInfo?.userToken
        return cashBoxApiService.requestSettleInfo(
            SettleInfoBody(SettleInfoBody.RequestBody("1", userToken)),
            SETTLE_INFO_CONNECT_TIME_OUT.toString(),
            SETTLE_INFO_CONNECT_TIME_OUT.toString(),
            SETTLE_INFO_CONNECT_TIME_OUT.toString(),
            Constants.CASHBOX_PAY_URL_API_PREFIX
        )
    }

    /**
     * token换取session
     * @return ApiResponse<BaseSuccess1Response>
     */
    suspend fun requestTokenTransformSession(body: TokenTransformSessionBody): ApiResponse<BaseSuccess1Response> {
        // The caller's body goes through the pay-host client with the pay API prefix.
        return cashBoxApiService.requestTokenTransformSession(
            body,
            Constants.CASHBOX_PAY_URL_API_PREFIX
        )
    }

    /**
     * 升级绑定TuSn
     * @return ApiResponse<BaseSuccess1Response>
     */
    suspend fun requestUpgradeBindTuSn(tuSn: String): ApiResponse<BaseSuccess1Response> {
        // As in requestGetUpgradeDeviceSecret, a missing token is sent as an empty string. Here
        // the call uses the hxqRetrofit client.
        val userToken = CashBoxContext.getsInstance().userInfo.userToken ?: ""
        val body = UpgradeBindTuSnBody(
            tuSn, userToken
        )

        return hxqApiService.requestUpgradeBindTuSn(body, "hxq-gateway/")
    }

    /**
     * 上送TC数据
     * @return ApiResponse<TransactionCertificateResponse>
     */
    suspend fun requestUploadTcData(reqBody: TransactionCertificateBody) :ApiResponse<TransactionCertificateResponse>{
        // The TC body is forwarded unchanged to the pay host with the pay API prefix.
        return cashBoxApiService.requestUploadTcData(reqBody, Constants.CASHBOX_PAY_URL_API_PREFIX)
    }

    /**
     * 上传图片文件
     */
    suspend fun uploadImageFile(
        file: File,
        type: String = "5"
    ): ApiResponse<ImageUploadV1Response> {
        // Token, type and file are each turned into request bodies. The type defaults to "5" when
        // the caller gives none.
        val token = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
        val tokenRequestBody = token.convertToRequestBody()
        val typeRequestBody = type.convertToRequestBody()
        val imgRequestBody = file.convertToRequestBody()
        // The image goes under the form field "file", with its name URL-encoded.
        val imgFilePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            UPLOAD_IMAGE_FILE_FIELD_TYPE,
            file.name.urlEncode(),
            imgRequestBody
        )
        // The token and type parts are sent next to the file part, so one multipart request
        // carries all three.
        return cloudApiService.uploadImageFile(
            tokenRequestBody,
            typeRequestBody,
            imgFilePart,
            "hxq-gateway/"
        )
    }
}
