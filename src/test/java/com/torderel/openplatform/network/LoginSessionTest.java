/*
 * Follows an access token through its life on the server that StandIn runs. StandIn logs in, and a
 * merchant query succeeds through the Retrofit service built as the app builds it. The same query
 * fails once the token's expiry has passed, a refresh yields a new token, and only the new one is
 * then accepted. A second test hands HttpTaskHelper a login answer whose field doesn't fit
 * UserModel and checks the error code passed to the callback.
 */
package com.torderel.openplatform.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.cashbox_net_lib.request.merchant.AllMerchantInfoRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody;
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse;
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse;
import com.torderel.commonlib.di.repository.CookieJarEntryPoint;
import com.torderel.commonlib.network.intercepoor.ClientDeviceInterceptor;
import com.torderel.commonlib.network.intercepoor.InterceptorManagerEntryPoint;
import com.torderel.commonlib.network.intercepoor.RetryInterceptor;
import com.torderel.commonlib.network.intercepoor.TimeoutInterceptor;
import com.torderel.commonlib.network.response.ApiErrorResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.commonlib.network.response.ApiSuccessResponse;
import com.torderel.minicashbox.StandIn;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.HttpTaskHelper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session's token, through the app's SDK login and its Retrofit setup, against the
 * stand-in server of stubs/server, started here on the port the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    /** Access tokens live two seconds on this server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so both tests share the server and the tokens it issues.
        StandIn.start("--token-ttl", "2");
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    /** The HXQ gateway's API on the Retrofit that NetworkModule builds, with the app's interceptors and cookies. */
    private static HeXiaoQuanApiService hxq() {
        Context context = RuntimeEnvironment.getApplication();
        // NetworkModule is called directly, outside any dependency injection, with the app's
        // cookie jar, interceptors and simple client, so requests pass through the same stack as
        // in the app.
        NetworkModule module = new NetworkModule();
        OkHttpClient client = module.providerOkHttpClient(
                CookieJarEntryPoint.companion.providerCookieJarRepository(context).getCookieJar(),
                new ClientDeviceInterceptor(context), new TimeoutInterceptor(), new RetryInterceptor(),
                module.providerLogInterceptor(),
                InterceptorManagerEntryPoint.companion.providerInterceptorManager(context),
                module.providerSimpleOkHttpClient());
        return module.providerHeXiaoQuanRetrofit(module.providerRetrofitBuilder(client)).create(HeXiaoQuanApiService.class);
    }

    private static ApiResponse<AllMerchantInfoResponse> merchants(HeXiaoQuanApiService api, String token) throws InterruptedException {
        // runBlocking lets the blocking test thread call the suspend API method, passing the
        // coroutine's continuation as its last argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                api.requestAllMerchantInfo("hxq-gateway/", new AllMerchantInfoRequestBody(token), continuation));
    }

    @Test
    public void anExpiredTokenIsRefusedUntilItIsRefreshed() throws Exception {
        UserModel user = (UserModel) StandIn.logIn("13800000001", "cashbox123");
        HeXiaoQuanApiService api = hxq();
        assertTrue(merchants(api, user.getUserToken()) instanceof ApiSuccessResponse);

        // Sleeps until the access expiration plus a 200 ms margin; Math.max keeps the wait at zero
        // if that time has already passed.
        Thread.sleep(Math.max(0, user.getAccessExpiration() - System.currentTimeMillis()) + 200);
        ApiErrorResponse<?> expired = (ApiErrorResponse<?>) merchants(api, user.getUserToken());
        // An expired access token is answered with the error code SYS-80003.
        assertEquals("SYS-80003", expired.getErrorCode());

        // The refresh request carries both the refresh token and the old access token.
        ApiResponse<TokenResponse> refreshed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                api.refreshToken("hxq-gateway/", new TokenRequestBody(user.getRefreshToken(), user.getUserToken()), continuation));
        TokenResponse.Data fresh = ((ApiSuccessResponse<TokenResponse>) refreshed).body().getData();
        assertNotEquals(user.getUserToken(), fresh.getUserToken());
        assertTrue(fresh.getAccessExpiration() > System.currentTimeMillis());

        // After the refresh the old token gets SYS-80002, not the expiry code SYS-80003, while the
        // new one reads the merchant list again.
        assertEquals("SYS-80002", ((ApiErrorResponse<?>) merchants(api, user.getUserToken())).getErrorCode());
        ApiSuccessResponse<AllMerchantInfoResponse> again = (ApiSuccessResponse<AllMerchantInfoResponse>) merchants(api, fresh.getUserToken());
        assertEquals("M1001", again.body().getData().get(0).getMchtNo());
    }

    @Test
    public void aLoginAnswerWhoseFieldDoesNotFitTheModelIsAFormatError() {
        // AtomicInteger lets the anonymous callback record the code; it stays 0 if onException is
        // never called.
        AtomicInteger code = new AtomicInteger();
        new HttpTaskHelper().parseResponseBody("{\"resultCode\":1,\"memberId\":\"U10001\"}", new BaseHttpRequestCallback<UserModel>() {
            @Override
            public void onException(int errorCode, String msg) {
                code.set(errorCode);
            }
        }, DataType.URL_JSON);
        assertEquals(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, code.get());
    }
}
