/*
 * Turns the continuation-passing methods of the app's repositories into suspend functions. These
 * cover network requests, local cache reads and writes, face-verification data handling and
 * payment-code calls. Each extension forwards its arguments plus the caller's continuation to the
 * same-named member through suspendCoroutineUninterceptedOrReturn. It returns the member's
 * immediate value, or suspends until the member resumes the continuation. Network calls yield
 * ApiResponse, cache calls yield plain values or Unit, and uploadVideoFile yields a nullable
 * Retrofit Response. Several repositories share function names, and the receiver's static type
 * decides which extension runs.
 */
package com.torderel.minicashbox.repository

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.torderel.cashbox_net_lib.request.ad.AdBody
import com.torderel.cashbox_net_lib.request.agreement.LoginAgreementBody
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.AllMerchantInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.LoginSMSRequestBody
import com.torderel.cashbox_net_lib.request.merchant.MerchantExtraInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.RemoveMchtInfoBody
import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse
import com.torderel.cashbox_net_lib.response.agreement.hexiaoquan.GetAgreementInfoResponse
import com.torderel.cashbox_net_lib.response.face.TencentFaceResponse
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.cashbox_net_lib.response.login.IsShowSelfRegisterResponse
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.cashbox_net_lib.response.merchant.MerchantExtraInfoResponse
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse
import com.torderel.cashbox_net_lib.utils.Result
import com.torderel.cashbox_net_lib_v1.request.password.CheckLoginPasswordBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.ActivePayRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GenerateQrCodeRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GetAttachInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.PassivePayRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryMarketInfoBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderStatusRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryStatusRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.SetOpenStatusRequestBody
import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse
import com.torderel.cashbox_net_lib_v1.response.Success0Response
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
import com.torderel.minicashbox.datasource.local.AdInfoV2CacheBody
import com.torderel.minicashbox.datasource.local.LocalLoginAgreementInfo
import java.io.File
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * These Java classes pass results through a trailing Continuation; the extensions below give
 * Kotlin callers the suspend form of the methods they call.
 */

// AccountPageRepository
suspend fun AccountPageRepository.loadIsNeedShowFloatAdCache(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadIsNeedShowFloatAdCache(it) }

/**
 * Declaring Unit still makes the caller wait until the member returns or resumes the continuation
 * before the next statement runs.
 */
suspend fun AccountPageRepository.saveIsNeedShowFloatAdCache(isNeedShow: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { saveIsNeedShowFloatAdCache(isNeedShow, it) }

// AdvertiseRepository
suspend fun AdvertiseRepository.requestAd(body: AdBody?): ApiResponse<AdResponse> =
    suspendCoroutineUninterceptedOrReturn { requestAd(body, it) }

/**
 * position and id are forwarded unchanged, including null. The extension checks neither.
 */
suspend fun AdvertiseRepository.saveAdsShowLastTime(position: String?, id: String?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveAdsShowLastTime(position, id, it) }

/**
 * The default goes in as a String while the result is a Long, so any conversion between them
 * happens inside the member, not here.
 */
suspend fun AdvertiseRepository.loadAdsShowLastTime(position: String?, defValue: String?): Long =
    suspendCoroutineUninterceptedOrReturn { loadAdsShowLastTime(position, defValue, it) }

// AgreementRepository
suspend fun AgreementRepository.requestGetAgreementInfo(body: AgreementInfoRequestBody?): ApiResponse<GetAgreementInfoResponse> =
    suspendCoroutineUninterceptedOrReturn { requestGetAgreementInfo(body, it) }

/**
 * Counterpart of loadLoginAgreement. Both use LocalLoginAgreementInfo, so this layer does no
 * conversion.
 */
suspend fun AgreementRepository.saveLoginAgreement(loginAgreementInfo: LocalLoginAgreementInfo?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveLoginAgreement(loginAgreementInfo, it) }

/**
 * A null result is an ordinary value here. Suspension is signalled only by the COROUTINE_SUSPENDED
 * marker, never by null.
 */
suspend fun AgreementRepository.loadLoginAgreement(): LocalLoginAgreementInfo? =
    suspendCoroutineUninterceptedOrReturn { loadLoginAgreement(it) }

/**
 * Shares the BaseSuccess1Response type with other submit-style calls, so callers read success the
 * same way across them.
 */
suspend fun AgreementRepository.requestSubmitAgreementInfo(body: SubmitAgreementInfoRequestBody?): ApiResponse<BaseSuccess1Response> =
    suspendCoroutineUninterceptedOrReturn { requestSubmitAgreementInfo(body, it) }

// AppGlobalRepository
suspend fun AppGlobalRepository.requestUploadDeviceInfo(appId: String?): ApiResponse<BaseSuccess1Response> =
    suspendCoroutineUninterceptedOrReturn { requestUploadDeviceInfo(appId, it) }

// BiometricRepository
suspend fun BiometricRepository.saveKey(key: String?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveKey(key, it) }

/**
 * Nullable String result, passed back exactly as the member produces it.
 */
suspend fun BiometricRepository.loadKey(): String? =
    suspendCoroutineUninterceptedOrReturn { loadKey(it) }

// GuideRepository
suspend fun GuideRepository.saveReShowWaitTime(reShowWaitTime: Int): Unit =
    suspendCoroutineUninterceptedOrReturn { saveReShowWaitTime(reShowWaitTime, it) }

/**
 * Takes the same AdvertiseResponseV2.Data type that loadSplashAdLoadData returns, so the pair
 * needs no mapping in this file.
 */
suspend fun GuideRepository.saveSplashAdLoadData(data: AdvertiseResponseV2.Data?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveSplashAdLoadData(data, it) }

/**
 * Returns null whenever the member yields null. The extension supplies no default.
 */
suspend fun GuideRepository.loadSplashAdLoadData(): AdvertiseResponseV2.Data? =
    suspendCoroutineUninterceptedOrReturn { loadSplashAdLoadData(it) }

/**
 * No request body: the continuation is the only argument handed to the member.
 */
suspend fun GuideRepository.requestGuideAdInfoV2(): ApiResponse<AdvertiseResponseV2> =
    suspendCoroutineUninterceptedOrReturn { requestGuideAdInfoV2(it) }

/**
 * Result type is AdInfoV2CacheBody, while the matching save below takes a String.
 */
suspend fun GuideRepository.loadAdInfoV2Cache(): AdInfoV2CacheBody? =
    suspendCoroutineUninterceptedOrReturn { loadAdInfoV2Cache(it) }

/**
 * Takes a String, not the AdInfoV2CacheBody that loadAdInfoV2Cache returns. Turning one into the
 * other is left to GuideRepository.
 */
suspend fun GuideRepository.saveAdInfoV2Cache(adInfoV2CacheBodyJson: String?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveAdInfoV2Cache(adInfoV2CacheBodyJson, it) }

// HomePageRepository
suspend fun HomePageRepository.loadIsNeedShowHomeGuide(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadIsNeedShowHomeGuide(it) }

/**
 * Carries no value. Only the continuation is passed, and the caller resumes once the member
 * finishes.
 */
suspend fun HomePageRepository.saveFinishShowNewHomeGuide(): Unit =
    suspendCoroutineUninterceptedOrReturn { saveFinishShowNewHomeGuide(it) }

/**
 * Same name and signature as the AccountPageRepository and HomePayPageRepository extensions.
 * Resolution goes by receiver type, so each call reaches only its own repository's member.
 */
suspend fun HomePageRepository.loadIsNeedShowFloatAdCache(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadIsNeedShowFloatAdCache(it) }

/**
 * Forwards the Boolean flag to this repository's own member only. The other two repositories with
 * this function name are not touched.
 */
suspend fun HomePageRepository.saveIsNeedShowFloatAdCache(isNeedShow: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { saveIsNeedShowFloatAdCache(isNeedShow, it) }

// HomePayPageRepository
suspend fun HomePayPageRepository.loadIsNeedShowFloatAdCache(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadIsNeedShowFloatAdCache(it) }

/**
 * Third copy of this pair. It is bound to HomePayPageRepository and forwards only to that type's
 * member.
 */
suspend fun HomePayPageRepository.saveIsNeedShowFloatAdCache(isNeedShow: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { saveIsNeedShowFloatAdCache(isNeedShow, it) }

// LoginRepository
suspend fun LoginRepository.loadAgreeCheckBoxIsCheckedCache(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadAgreeCheckBoxIsCheckedCache(it) }

/**
 * The Boolean result is cast without a check. If the member yields null, reading it as a Boolean
 * in the caller throws.
 */
suspend fun LoginRepository.loadIsCheckedRememberPassword(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadIsCheckedRememberPassword(it) }

/**
 * Nullable result, so callers must handle a missing last account.
 */
suspend fun LoginRepository.loadLastLoginAccount(): String? =
    suspendCoroutineUninterceptedOrReturn { loadLastLoginAccount(it) }

suspend fun LoginRepository.loadLastLoginPassword(): String? =
    suspendCoroutineUninterceptedOrReturn { loadLastLoginPassword(it) }

/**
 * Returns LoginAgreementResponse wrapped in ApiResponse, from the same network library as the
 * other login calls.
 */
suspend fun LoginRepository.requestLoginAgreement(body: LoginAgreementBody?): ApiResponse<LoginAgreementResponse> =
    suspendCoroutineUninterceptedOrReturn { requestLoginAgreement(body, it) }

/**
 * Takes no body, so the continuation is the only argument.
 */
suspend fun LoginRepository.requestIsShowSelfRegister(): ApiResponse<IsShowSelfRegisterResponse> =
    suspendCoroutineUninterceptedOrReturn { requestIsShowSelfRegister(it) }

/**
 * Returns CashBoxResponse from the v1 network library rather than the BaseSuccess1Response used by
 * requestSMS.
 */
suspend fun LoginRepository.requestCheckLoginPasswordForRepeal(body: CheckLoginPasswordBody?): ApiResponse<CashBoxResponse> =
    suspendCoroutineUninterceptedOrReturn { requestCheckLoginPasswordForRepeal(body, it) }

suspend fun LoginRepository.saveLastLoginAccount(account: String?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveLastLoginAccount(account, it) }

/**
 * Passes the Boolean through. Reading it back goes through loadIsCheckedRememberPassword.
 */
suspend fun LoginRepository.saveIsCheckedRememberPassword(isChecked: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { saveIsCheckedRememberPassword(isChecked, it) }

/**
 * Takes no argument, unlike saveIsCheckedRememberPassword. No checked state is passed to the
 * member.
 */
suspend fun LoginRepository.saveAgreeCheckBoxChecked(): Unit =
    suspendCoroutineUninterceptedOrReturn { saveAgreeCheckBoxChecked(it) }

suspend fun LoginRepository.saveLastLoginPassword(password: String?): Unit =
    suspendCoroutineUninterceptedOrReturn { saveLastLoginPassword(password, it) }

/**
 * The token body may be null and is forwarded unchanged. The response arrives as
 * ApiResponse<TokenResponse>.
 */
suspend fun LoginRepository.refreshToken(body: TokenRequestBody?): ApiResponse<TokenResponse> =
    suspendCoroutineUninterceptedOrReturn { refreshToken(body, it) }

/**
 * Shares BaseSuccess1Response with requestRemoveMerchantInfo and requestUploadDeviceInfo.
 */
suspend fun LoginRepository.requestSMS(body: LoginSMSRequestBody?): ApiResponse<BaseSuccess1Response> =
    suspendCoroutineUninterceptedOrReturn { requestSMS(body, it) }

// MerchantInfoRepository
suspend fun MerchantInfoRepository.requestAllMerchantInfo(body: AllMerchantInfoRequestBody?): ApiResponse<AllMerchantInfoResponse> =
    suspendCoroutineUninterceptedOrReturn { requestAllMerchantInfo(body, it) }

/**
 * Nullable body forwarded unchanged. The result uses the common BaseSuccess1Response type.
 */
suspend fun MerchantInfoRepository.requestRemoveMerchantInfo(body: RemoveMchtInfoBody?): ApiResponse<BaseSuccess1Response> =
    suspendCoroutineUninterceptedOrReturn { requestRemoveMerchantInfo(body, it) }

/**
 * Returns MerchantExtraInfoResponse. It is separate from requestAllMerchantInfo and has its own
 * body type.
 */
suspend fun MerchantInfoRepository.requestMerchantExtraInfo(body: MerchantExtraInfoRequestBody?): ApiResponse<MerchantExtraInfoResponse> =
    suspendCoroutineUninterceptedOrReturn { requestMerchantExtraInfo(body, it) }

/**
 * Nullable String, so a missing cached value reaches the caller as null.
 */
suspend fun MerchantInfoRepository.loadCacheMerchantPhotoUrlByH5(): String? =
    suspendCoroutineUninterceptedOrReturn { loadCacheMerchantPhotoUrlByH5(it) }

/**
 * Counterpart of loadCacheMerchantPhotoUrlByH5. It takes no argument and returns Unit once the
 * member finishes.
 */
suspend fun MerchantInfoRepository.clearCacheMerchantPhotoUrlByH5(): Unit =
    suspendCoroutineUninterceptedOrReturn { clearCacheMerchantPhotoUrlByH5(it) }

// NotificationRepository
suspend fun NotificationRepository.loadPermissionDialogLastTimeShow(): Long =
    suspendCoroutineUninterceptedOrReturn { loadPermissionDialogLastTimeShow(it) }

/**
 * Takes the same Long type that loadPermissionDialogLastTimeShow returns, so the value round-trips
 * with no conversion in this file.
 */
suspend fun NotificationRepository.savePermissionDialogLastTimeShow(milliseconds: Long): Unit =
    suspendCoroutineUninterceptedOrReturn { savePermissionDialogLastTimeShow(milliseconds, it) }

// TencentFaceRepository
suspend fun TencentFaceRepository.parseFaceResponseData(result: String?): TencentFaceResponse.Data? =
    suspendCoroutineUninterceptedOrReturn { parseFaceResponseData(result, it) }

/**
 * Overload of createFaceInputData. A call with a bare null literal is ambiguous between the Data?
 * and String? versions and must be cast to pick one.
 */
suspend fun TencentFaceRepository.createFaceInputData(data: TencentFaceResponse.Data?): Result<WbCloudFaceVerifySdk.InputData> =
    suspendCoroutineUninterceptedOrReturn { createFaceInputData(data, it) }

/**
 * Chosen when the argument's static type is String?. The result is the net library's Result
 * wrapper, not an ApiResponse.
 */
suspend fun TencentFaceRepository.createFaceInputData(faceId: String?): Result<WbCloudFaceVerifySdk.InputData> =
    suspendCoroutineUninterceptedOrReturn { createFaceInputData(faceId, it) }

/**
 * Unlike the other calls, this returns a nullable Retrofit Response<Unit>, so callers must handle
 * null as well as the HTTP status.
 */
suspend fun TencentFaceRepository.uploadVideoFile(data: TencentFaceResponse.Data?, videoFile: File?): Response<Unit>? =
    suspendCoroutineUninterceptedOrReturn { uploadVideoFile(data, videoFile, it) }

// UnionPayRepository
suspend fun UnionPayRepository.activePay(bean: ActivePayRequestBody?): ApiResponse<ActivePayResponse> =
    suspendCoroutineUninterceptedOrReturn { activePay(bean, it) }

/**
 * Takes no body, so the member receives only the continuation.
 */
suspend fun UnionPayRepository.cardList(): ApiResponse<CardListResponse> =
    suspendCoroutineUninterceptedOrReturn { cardList(it) }

suspend fun UnionPayRepository.generateQrCode(bean: GenerateQrCodeRequestBody?): ApiResponse<GenerateQrCodeResponse> =
    suspendCoroutineUninterceptedOrReturn { generateQrCode(bean, it) }

suspend fun UnionPayRepository.getAttachInfo(bean: GetAttachInfoRequestBody?): ApiResponse<GetAttachInfoResponse> =
    suspendCoroutineUninterceptedOrReturn { getAttachInfo(bean, it) }

suspend fun UnionPayRepository.passivePay(bean: PassivePayRequestBody?): ApiResponse<PassivePayResponse> =
    suspendCoroutineUninterceptedOrReturn { passivePay(bean, it) }

suspend fun UnionPayRepository.queryOrderInfo(bean: QueryOrderInfoRequestBody?): ApiResponse<QueryOrderInfoResponse> =
    suspendCoroutineUninterceptedOrReturn { queryOrderInfo(bean, it) }

/**
 * Returns the same ActivePayResponse type as activePay, so both results can be read by the same
 * code.
 */
suspend fun UnionPayRepository.queryOrderStatus(bean: QueryOrderStatusRequestBody?): ApiResponse<ActivePayResponse> =
    suspendCoroutineUninterceptedOrReturn { queryOrderStatus(bean, it) }

/**
 * Returns the same PassivePayResponse type as passivePay.
 */
suspend fun UnionPayRepository.queryStatus(bean: QueryStatusRequestBody?): ApiResponse<PassivePayResponse> =
    suspendCoroutineUninterceptedOrReturn { queryStatus(bean, it) }

suspend fun UnionPayRepository.requestCardMaxNum(): ApiResponse<CardMaxNumResponse> =
    suspendCoroutineUninterceptedOrReturn { requestCardMaxNum(it) }

/**
 * The password String is forwarded as is, including null.
 */
suspend fun UnionPayRepository.requestCheckPayPassword(payPassword: String?): ApiResponse<CheckPayPasswordResponse> =
    suspendCoroutineUninterceptedOrReturn { requestCheckPayPassword(payPassword, it) }

/**
 * Takes no argument. Shares Success0Response with setOpenStatus.
 */
suspend fun UnionPayRepository.requestClearFaceValidity(): ApiResponse<Success0Response> =
    suspendCoroutineUninterceptedOrReturn { requestClearFaceValidity(it) }

suspend fun UnionPayRepository.requestQueryMarketInfo(bean: QueryMarketInfoBody?): ApiResponse<QueryMarketInfoResponse> =
    suspendCoroutineUninterceptedOrReturn { requestQueryMarketInfo(bean, it) }

/**
 * The result is wrapped in ApiResponse<Success0Response>, like requestClearFaceValidity.
 */
suspend fun UnionPayRepository.setOpenStatus(bean: SetOpenStatusRequestBody?): ApiResponse<Success0Response> =
    suspendCoroutineUninterceptedOrReturn { setOpenStatus(bean, it) }

/**
 * Takes no body. It returns the status as UnionCodeOpenStatusResponse.
 */
suspend fun UnionPayRepository.unionCodeOpenStatus(): ApiResponse<UnionCodeOpenStatusResponse> =
    suspendCoroutineUninterceptedOrReturn { unionCodeOpenStatus(it) }
