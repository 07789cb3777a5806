/*
 * Sends a real request through the app's Retrofit setup and HeXiaoQuanApiService, answered by an
 * OkHttp interceptor, so no network is used. It checks how the ApiResponse call adapter maps each
 * outcome: business success, a business error inside a 200, an HTTP error, and connection failures
 * with their error codes.
 */
package com.torderel.commonlib.network.calladapter.apiresponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.request.device.UploadDeviceInfoBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.commonlib.network.response.ApiErrorResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.commonlib.network.response.ApiSuccessResponse;
import com.torderel.commonlib.network.utils.OkHttpUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseCallAdapterFactoryTest {

    /** A request through the app's Retrofit setup, to a server that answers with server. */
    private static ApiResponse<BaseSuccess1Response> call(Interceptor server) throws InterruptedException {
        // An application interceptor that returns a Response without calling chain.proceed ends
        // the chain there; one that throws makes the call fail with that exception.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(server).build();
        // The base URL is only needed to build Retrofit; the interceptor answers before any
        // connection is made.
        HeXiaoQuanApiService service = OkHttpUtils.INSTANCE.providerRetrofitBuilder(client)
                .baseUrl("https://gateway.example.com/").build().create(HeXiaoQuanApiService.class);
        UploadDeviceInfoBody body = new UploadDeviceInfoBody("push", "reg", "token");
        // runBlocking drives the suspend function from Java: the lambda passes runBlocking's
        // continuation as the function's hidden last argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.requestUploadDeviceInfo("hxq-gateway/", body, continuation));
    }

    /**
     * Response.Builder needs a request, protocol, code and message; the JSON body is what the
     * adapter parses.
     */
    private static Interceptor reply(int code, String json) {
        return chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("status " + code)
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }

    @Test
    public void businessSuccessAndBusinessErrorOfA200() throws Exception {
        ApiResponse<BaseSuccess1Response> ok = call(reply(200, "{\"resultCode\":\"1\"}"));
        // resultCode "1" gives ApiSuccessResponse, which carries the parsed body.
        assertEquals("1", ((ApiSuccessResponse<BaseSuccess1Response>) ok).body().getResultCode());

        ApiErrorResponse<?> refused = (ApiErrorResponse<?>) call(
                reply(200, "{\"resultCode\":\"0\",\"errorCode\":\"SYS-80003\",\"errorDesc\":\"token expired\"}"));
        assertEquals("token expired", refused.getErrorMessage());
        // resultCode "0" turns even a 200 into ApiErrorResponse, with errorDesc as the message and
        // errorCode as the code.
        assertEquals("SYS-80003", refused.getErrorCode());
    }

    @Test
    public void httpErrorsAndFailedConnectionsBecomeErrorResponses() throws Exception {
        ApiErrorResponse<?> serverError = (ApiErrorResponse<?>) call(reply(500, "oops"));
        assertEquals("请求后台失败", serverError.getErrorMessage());
        // A 500 gets the adapter's fixed message and no code; the non-JSON body does not show up
        // in the result.
        assertNull(serverError.getErrorCode());

        Interceptor refused = chain -> { throw new ConnectException("refused"); };
        // ConnectException gives 1001, while a plain IOException gives 1003.
        assertEquals("1001", ((ApiErrorResponse<?>) call(refused)).getErrorCode());
        Interceptor reset = chain -> { throw new IOException("reset"); };
        assertEquals("1003", ((ApiErrorResponse<?>) call(reset)).getErrorCode());
    }

    @Test
    public void aTimedOutConnectionIsTheTimeoutError() throws Exception {
        Interceptor slow = chain -> { throw new SocketTimeoutException("timeout"); };
        // SocketTimeoutException is itself an IOException, so getting 1002 here shows the adapter
        // tells a timeout apart from the generic 1003 case.
        assertEquals("1002", ((ApiErrorResponse<?>) call(slow)).getErrorCode());
    }
}
