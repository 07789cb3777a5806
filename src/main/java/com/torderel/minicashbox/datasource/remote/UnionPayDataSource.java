/*
 * Sends payment-code requests (active and passive pay, QR code generation, order and status
 * queries, card data, a password check and open status) through a CashBoxApiService proxy built
 * from the Retrofit marked @QrPaymentCodeUrl. Every method passes its body through
 * ApiRequestBodyEncryptKt.parseEncryptDataRequestBody before handing it to the service, so callers
 * pass plain request objects. Five methods take no body from the caller and build one from the
 * user token, which they read through CashBoxContext.getsInstance() at call time. All methods are
 * Kotlin suspend calls made from Java: the Object result is either the ApiResponse or the
 * suspension marker, with completion through the continuation.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.di.QrPaymentCodeUrl;
import com.torderel.cashbox_net_lib_v1.api.CashBoxApiService;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.ActivePayRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.CheckPayPasswordBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GenerateQrCodeRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GetAttachInfoRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.PassivePayRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryMarketInfoBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderInfoRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderStatusRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryStatusRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.SetOpenStatusRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.TokenRequestBody;
import com.torderel.cashbox_net_lib_v1.response.Success0Response;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.ActivePayResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardMaxNumResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CheckPayPasswordResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GetAttachInfoResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.PassivePayResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryMarketInfoResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryOrderInfoResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.UnionCodeOpenStatusResponse;
import com.torderel.cashbox_net_lib_v1.utils.ApiRequestBodyEncryptKt;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.commonlib.utils.EncryptUtils;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

public final class UnionPayDataSource {
    /**
     * Created once in the constructor and shared by every request method.
     */
    private final CashBoxApiService apiService;

    public UnionPayDataSource(@QrPaymentCodeUrl Retrofit retrofit) {
        this.apiService = retrofit.create(CashBoxApiService.class);
    }

    /**
     * Caller-built bodies, here and in the other methods that take one, get no checks in this
     * class. They go straight to parseEncryptDataRequestBody and then to the service.
     */
    public final Object activePay(ActivePayRequestBody requestBody, Continuation<? super ApiResponse<ActivePayResponse>> continuation) {
        return this.apiService.activePay(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    /**
     * The only input is the current token, wrapped in a TokenRequestBody.
     */
    public final Object cardList(Continuation<? super ApiResponse<CardListResponse>> continuation) {
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        String token;
        // Token rule, repeated in every token-based method: if getUserInfo() returns null or its
        // token is null, an empty string is used instead of throwing, and the request is still
        // sent.
        if (userInfo == null || (token = userInfo.getUserToken()) == null) {
            token = "";
        }
        // The token is read again on each call, so a login change between calls takes effect at
        // once; this class caches nothing.
        return this.apiService.cardList(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(new TokenRequestBody(token)), continuation);
    }

    public final Object generateQrCode(GenerateQrCodeRequestBody requestBody, Continuation<? super ApiResponse<GenerateQrCodeResponse>> continuation) {
        return this.apiService.generateQrCode(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    public final Object getAttachInfo(GetAttachInfoRequestBody requestBody, Continuation<? super ApiResponse<GetAttachInfoResponse>> continuation) {
        return this.apiService.getAttachInfo(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    public final Object passivePay(PassivePayRequestBody requestBody, Continuation<? super ApiResponse<PassivePayResponse>> continuation) {
        return this.apiService.passivePay(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    public final Object queryOrderInfo(QueryOrderInfoRequestBody requestBody, Continuation<? super ApiResponse<QueryOrderInfoResponse>> continuation) {
        return this.apiService.queryOrderInfo(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    /**
     * The response type is ActivePayResponse, the same type activePay returns.
     */
    public final Object queryOrderStatus(QueryOrderStatusRequestBody requestBody, Continuation<? super ApiResponse<ActivePayResponse>> continuation) {
        return this.apiService.queryOrderStatus(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    /**
     * The response type is PassivePayResponse, shared with passivePay.
     */
    public final Object queryStatus(QueryStatusRequestBody requestBody, Continuation<? super ApiResponse<PassivePayResponse>> continuation) {
        return this.apiService.queryStatus(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    /**
     * A token-only request like cardList, returning a CardMaxNumResponse.
     */
    public final Object requestCardMaxNum(Continuation<? super ApiResponse<CardMaxNumResponse>> continuation) {
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        String token;
        if (userInfo == null || (token = userInfo.getUserToken()) == null) {
            token = "";
        }
        return this.apiService.requestCardMaxNum(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(new TokenRequestBody(token)), continuation);
    }

    /**
     * The plain password is hashed with MD5 before it goes into the body, so only the digest
     * string and the token leave this method.
     */
    public final Object requestCheckPayPassword(String payPassword, Continuation<? super ApiResponse<CheckPayPasswordResponse>> continuation) {
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        String token;
        if (userInfo == null || (token = userInfo.getUserToken()) == null) {
            token = "";
        }
        // If encryptMD5ToString returns null, the body below carries an empty password string
        // instead of null.
        String passwordMd5 = EncryptUtils.Companion.encryptMD5ToString(payPassword);

        return this.apiService.requestCheckPayPassword(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(new CheckPayPasswordBody(token, passwordMd5 != null ? passwordMd5 : "")), continuation);
    }

    /**
     * Takes no input beyond the current token. The result is a Success0Response, the same type
     * setOpenStatus returns.
     */
    public final Object requestClearFaceValidity(Continuation<? super ApiResponse<Success0Response>> continuation) {
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        String token;
        if (userInfo == null || (token = userInfo.getUserToken()) == null) {
            token = "";
        }
        return this.apiService.requestClearFaceValidity(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(new TokenRequestBody(token)), continuation);
    }

    public final Object requestQueryMarketInfo(QueryMarketInfoBody requestBody, Continuation<? super ApiResponse<QueryMarketInfoResponse>> continuation) {
        return this.apiService.requestQueryMarketInfo(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    public final Object setOpenStatus(SetOpenStatusRequestBody requestBody, Continuation<? super ApiResponse<Success0Response>> continuation) {
        return this.apiService.setOpenStatus(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(requestBody), continuation);
    }

    /**
     * Uses the same token-only body as cardList. Unlike setOpenStatus, it takes nothing from the
     * caller.
     */
    public final Object unionCodeOpenStatus(Continuation<? super ApiResponse<UnionCodeOpenStatusResponse>> continuation) {
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        String token;
        if (userInfo == null || (token = userInfo.getUserToken()) == null) {
            token = "";
        }
        return this.apiService.unionCodeOpenStatus(ApiRequestBodyEncryptKt.parseEncryptDataRequestBody(new TokenRequestBody(token)), continuation);
    }


}
