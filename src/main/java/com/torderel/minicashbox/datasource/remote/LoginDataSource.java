/*
 * Wraps login-related endpoints. Token refresh, SMS, login agreement and a self-registration check
 * go through a HeXiaoQuanApiService proxy with the "hxq-gateway/" prefix. The password check for
 * repeal builds a separate CashBoxApiService against the cashbox pay address. The Context is used
 * only to read the app version name for the self-registration request, and the Retrofit.Builder
 * only for the password check.
 */
package com.torderel.minicashbox.datasource.remote;

import android.content.Context;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl;
import com.torderel.cashbox_net_lib.request.agreement.LoginAgreementBody;
import com.torderel.cashbox_net_lib.request.login.IsShowSelfRegisterBody;
import com.torderel.cashbox_net_lib.request.merchant.LoginSMSRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse;
import com.torderel.cashbox_net_lib.response.login.IsShowSelfRegisterResponse;
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse;
import com.torderel.cashbox_net_lib_v1.api.CashBoxApiService;
import com.torderel.cashbox_net_lib_v1.request.password.CheckLoginPasswordBody;
import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.DeviceUtil;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

/**
 * 类功能描述：登录相关接口
 * <p>
 */
public final class LoginDataSource {
    
    private final Context context;
    private final HeXiaoQuanApiService hxqApiService;
    private final HeXiaoQuanApiService cloudApiService;
    /**
     * Builder supplied by injection; requestCheckLoginPasswordForRepeal sets its base URL and
     * builds from it on every call.
     */
    private final Retrofit.Builder retrofitBuilder;
    
    public LoginDataSource(
            Context context,
            @CloudUrl Retrofit cloudRetrofit,
            @HeXiaoQuanUrl Retrofit hxqRetrofit,
            Retrofit.Builder retrofitBuilder
    ) {
        this.context = context;
        cloudApiService = cloudRetrofit.create(HeXiaoQuanApiService.class);
        hxqApiService = hxqRetrofit.create(HeXiaoQuanApiService.class);
        this.retrofitBuilder = retrofitBuilder;
    }
    
    /**
     * The TokenResponse arrives through continuation; this class stores nothing from it.
     */
    public Object refreshToken(TokenRequestBody tokenRequestBody, Continuation<? super ApiResponse<TokenResponse>> continuation) {
        return hxqApiService.refreshToken("hxq-gateway/", tokenRequestBody, continuation);
    }
    
    /**
     * Each call builds a new Retrofit and a new service proxy. Retrofit.Builder.baseUrl changes
     * the builder it is called on, so the injected builder keeps this base URL afterwards. The API
     * path prefix comes from Constants rather than from the fixed gateway string.
     */
    public Object requestCheckLoginPasswordForRepeal(CheckLoginPasswordBody requestBody, Continuation<? super ApiResponse<CashBoxResponse>> continuation) {
        // 使用收银台支付地址单独创建服务
        Retrofit cashBoxRetrofit = retrofitBuilder.baseUrl(Constants.CASHBOX_PAY_URL_SCHEMA).build();
        CashBoxApiService cashBoxDataSource = cashBoxRetrofit.create(CashBoxApiService.class);
        return cashBoxDataSource.requestCheckLoginPasswordForRepeal(requestBody, Constants.CASHBOX_PAY_URL_API_PREFIX, continuation);
    }
    
    public Object requestIsShowSelfRegister(Continuation<? super ApiResponse<IsShowSelfRegisterResponse>> continuation) {
        // The version name is appended with no separator, so for a version name V the rid is
        // "isShowSelfRegisterV"; the rid therefore changes whenever the app version changes.
        String rid = "isShowSelfRegister" + DeviceUtil.getAppVersionName(context);
        IsShowSelfRegisterBody body = new IsShowSelfRegisterBody(rid);
        return hxqApiService.requestIsShowSelfRegister("hxq-gateway/", body, continuation);
    }
    
    public Object requestLoginAgreement(
            LoginAgreementBody body,
            Continuation<? super ApiResponse<LoginAgreementResponse>> continuation
    ) {
        return hxqApiService.requestLoginAgreement(
                "hxq-gateway/",
                body,
                continuation
        );
    }
    
    public Object requestSMS(
            LoginSMSRequestBody body,
            Continuation<? super ApiResponse<BaseSuccess1Response>> continuation
    ) {
        // Delegates to the service's requestLoginSMS, whose result carries only a
        // BaseSuccess1Response.
        return hxqApiService.requestLoginSMS(
                "hxq-gateway/",
                body,
                continuation
        );
    }
}
