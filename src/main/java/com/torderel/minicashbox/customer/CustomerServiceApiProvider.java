/*
 * Builds the Retrofit client for CustomerServiceApi. The develop flag in Consts picks the test or
 * release gateway, and ServerSetting.url is applied to that choice before it becomes the base URL.
 * Responses are parsed with Gson over the simple OkHttp client from OkHttpUtils.
 */
package com.torderel.minicashbox.customer;

import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.commonlib.network.utils.OkHttpUtils;
import com.torderel.minicashbox.utils.Consts;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

/**
 * CashBox 客服服务 Retrofit 提供器。
 * <p>
 * 客服服务在这里单独维护 base url。
 */
public final class CustomerServiceApiProvider {

    @Deprecated
    private static final String CUSTOMER_SERVICE_TEST_BASE_URL = "https://customer-svc-gateway-test.example/";

    @Deprecated
    private static final String CUSTOMER_SERVICE_RELEASE_BASE_URL = "https://customer-svc-gateway.example/";

    /**
     * Each call builds a new Retrofit instance and API proxy and caches nothing, so a caller that
     * wants one shared client must keep the returned object.
     */
    public CustomerServiceApi create() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(customerServiceBaseUrl())
                .client(OkHttpUtils.INSTANCE.providerSimpleOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(CustomerServiceApi.class);
    }

    private String customerServiceBaseUrl() {
        return ServerSetting.url(Consts.INSTANCE.getDEVELOP() ? CUSTOMER_SERVICE_TEST_BASE_URL : CUSTOMER_SERVICE_RELEASE_BASE_URL);
    }
}
