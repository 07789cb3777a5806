package com.torderel.openplatform.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.cashbox_net_lib.di.ServerSetting;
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
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.CashBoxLoginCallback;
import com.torderel.openplatform.model.DeviceInfo;
import com.torderel.openplatform.model.UserModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Login and the session's token, through the app's SDK login and its Retrofit setup, against the
 * stand-in server of stubs/server, started here on the port the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        String gson = LoginSessionTest.class.getClassLoader().getResource("com/google/gson/Gson.class").getPath()
                .replaceFirst("^file:", "").replaceFirst("!.*", "");
        Path state = Files.createTempDirectory("standin").resolve("state.json");
        int port = URI.create(ServerSetting.url("")).getPort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", gson,
                "stubs/server/StandInServer.java", "--port", String.valueOf(port), "--state", state.toString(),
                "--token-ttl", "2").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        assertTrue("stand-in server did not start: " + line, line != null && line.startsWith("listening"));
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        // The next class may start its server on the same port.
        server.destroy();
        server.waitFor();
    }

    /** The SDK login as LoginViewModel makes it; gives the user, or the refusal's error code. */
    private static Object login(String account, String password) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CashBoxContext.getsInstance().login(account, password, "", false, "", new DeviceInfo(), new CashBoxLoginCallback() {
            @Override public void onSuccessLogin(UserModel user) { result.set(user); }
            @Override public void needForceChangePassword(UserModel user) { result.set("force"); }
            @Override public void needChooseMerchant(UserModel user) { result.set("choose"); }
            @Override public void onNetError(int code, String message) { result.set("net " + code + " " + message); }
            @Override public void onOtherStatus(UserModel user, String status, String code, String message) { result.set(code); }
            @Override public void showAuthLogin() { }
        }, null);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    /** The HXQ gateway's API on the Retrofit that NetworkModule builds, with the app's interceptors and cookies. */
    private static HeXiaoQuanApiService hxq() {
        Context context = RuntimeEnvironment.getApplication();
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
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                api.requestAllMerchantInfo("hxq-gateway/", new AllMerchantInfoRequestBody(token), continuation));
    }

    @Test
    public void loginSucceedsWithTheRightPasswordAndIsRefusedWithAWrongOne() throws Exception {
        assertEquals("HXQ-G-10001", login("13800000001", "wrong-password"));

        UserModel user = (UserModel) login("13800000001", "cashbox123");
        assertEquals("M1001", user.getMchtNo());
        assertTrue(CashBoxContext.getsInstance().isLogin());
        assertEquals(user.getUserToken(), CashBoxContext.getsInstance().getUserInfo().getUserToken());
    }

    @Test
    public void anExpiredTokenIsRefusedUntilItIsRefreshed() throws Exception {
        UserModel user = (UserModel) login("13800000001", "cashbox123");
        HeXiaoQuanApiService api = hxq();
        assertTrue(merchants(api, user.getUserToken()) instanceof ApiSuccessResponse);

        Thread.sleep(Math.max(0, user.getAccessExpiration() - System.currentTimeMillis()) + 200);
        ApiErrorResponse<?> expired = (ApiErrorResponse<?>) merchants(api, user.getUserToken());
        assertEquals("SYS-80003", expired.getErrorCode());

        ApiResponse<TokenResponse> refreshed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                api.refreshToken("hxq-gateway/", new TokenRequestBody(user.getRefreshToken(), user.getUserToken()), continuation));
        TokenResponse.Data fresh = ((ApiSuccessResponse<TokenResponse>) refreshed).body().getData();
        assertNotEquals(user.getUserToken(), fresh.getUserToken());
        assertTrue(fresh.getAccessExpiration() > System.currentTimeMillis());

        assertEquals("SYS-80002", ((ApiErrorResponse<?>) merchants(api, user.getUserToken())).getErrorCode());
        ApiSuccessResponse<AllMerchantInfoResponse> again = (ApiSuccessResponse<AllMerchantInfoResponse>) merchants(api, fresh.getUserToken());
        assertEquals("M1001", again.body().getData().get(0).getMchtNo());
    }
}
