/*
 * Builds the networking graph in stages. A simple OkHttpClient is extended with logging, retry,
 * timeout, device and manager-supplied interceptors and a cookie jar. That client feeds a
 * Retrofit.Builder, and each annotated provider stamps one base URL onto the builder and builds a
 * Retrofit. Base URLs and API path prefixes live in mutable static fields shared by the instance
 * providers, the static getters and setters, and the Companion accessors. A provider reads its URL
 * field only when it is called, so a setter must run before the matching Retrofit is built; an
 * already built Retrofit keeps its old base URL.
 */
package com.torderel.cashbox_net_lib.di;

import com.torderel.commonlib.network.intercepoor.ClientDeviceInterceptor;
import com.torderel.commonlib.network.intercepoor.InterceptorManager;
import com.torderel.commonlib.network.intercepoor.LogInterceptor;
import com.torderel.commonlib.network.intercepoor.RetryInterceptor;
import com.torderel.commonlib.network.intercepoor.TimeoutInterceptor;
import com.torderel.commonlib.network.utils.OkHttpUtils;

import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class NetworkModule {
  
  /**
   * Single accessor object whose methods read and write the static fields below directly, so a
   * write through it and a write through a static setter change the same field.
   */
  public static final Companion Companion = new Companion();
  
  /**
   * Each URL below goes through ServerSetting.url once, at class initialization, while the setters
   * store their argument as given without that call. Any value must parse as an HTTP(S) URL whose
   * path ends in '/', a bare host counting as '/'; otherwise Retrofit's baseUrl throws when the
   * matching Retrofit is built, and a null value throws too.
   */
  public static String CLOUD_URL = ServerSetting.url("https://cashbox.pay-gateway.example/");
  private static String XUN_YI_SHOU_URL = ServerSetting.url("https://xys.pay-gateway.example/");
  private static String YOU_CHUANG_URL = ServerSetting.url("https://yc.pay-service.example/");
  private static String YOU_CHUANG_URL_V2 = ServerSetting.url("https://iyc.pay-service.example/");
  private static String YOU_CHUANG_CLOUD_URL_V2 = ServerSetting.url("https://icashbox.pay-service.example/");
  private static String zhongHePayUrlSchema = ServerSetting.url("https://gateway.partner-pay.example:8921/");
  
  private static String huanShuaPayUrlSchema = ServerSetting.url("https://cashbox.pay-service.example/");
  private static String huanShuaLoginSchema = ServerSetting.url("https://icashbox.pay-service.example/");
  
  private static String HUAN_SHUA_URL = ServerSetting.url("https://cashboxapi.pay-service.example");
  private static String HUAN_QIU_BAO_URL = ServerSetting.url("https://hqb.pay-service.example");
  public static String HE_XIAO_QUAN_URL = ServerSetting.url("https://hxq.pay-gateway.example/");
  /**
   * Holds the same string as HE_XIAO_QUAN_API_PREFIX; editing one literal does not update the
   * other.
   */
  public static final String HUAN_YI_FU_API_PREFIX = "hxq-gateway/";
  public static final String HE_XIAO_QUAN_API_PREFIX = "hxq-gateway/";
  
  public static final String HUAN_SHUA_API_PREFIX = "fspf-cashbox/";
  
  public static final String YOU_CHUANG_API_PREFIX = "hhb-fspf-cashbox/";
  
  public static final String HUAN_QIU_BAO_API_PREFIX = "hqb-fspf-cashbox/";
  
  /**
   * Starts from the same literal as HE_XIAO_QUAN_URL but is a separate field, so changing one
   * leaves the other and its Retrofit untouched.
   */
  private static String DEVELOPER_TEST_URL = ServerSetting.url("https://hxq.pay-gateway.example/");
  
  public static String QR_PAYMENT_CODE_URL = ServerSetting.url("https://code.pay-gateway.example/");

  /**
   * The pay-password page of the payment-code H5, joined to QR_PAYMENT_CODE_URL.
   */
  public static final String DEPARTMENT_PAY_PASSWORD_SUFFIX_URL = "cashbox-payment-h5/#/pwd?source=cashbox";
  
  //mpos支付api
  private static String cashboxMposPayApiPrefix = "hxq-gateway/mposPayment/";
  /**
   * Like the field above, this is an API prefix plus "mposPayment/": "fspf-cashbox/" +
   * "mposPayment/" equals HUAN_SHUA_API_PREFIX + "mposPayment/". It is mutable, so a setter change
   * here does not follow or alter HUAN_SHUA_API_PREFIX.
   */
  private static String huanShuaMposPayApiPrefix = "fspf-cashbox/mposPayment/";
  
  
  
  /**
   * Derives the wrapped client from the simple one. newBuilder shares the simple client's
   * connection pool and dispatcher and keeps any interceptors it already has, and the ones below
   * are appended after them.
   */
  @WrapperOkHttpClient
  public OkHttpClient providerOkHttpClient(final CookieJar cookieJar,
                                           final ClientDeviceInterceptor clientDeviceInterceptor,
                                           final TimeoutInterceptor timeoutInterceptor,
                                           final RetryInterceptor retryInterceptor,
                                           final LogInterceptor logInterceptor,
                                           final InterceptorManager interceptorManager,
                                           final @SimpleOkHttpClient OkHttpClient simpleOkHttpClient) {
    final OkHttpClient.Builder builder = simpleOkHttpClient.newBuilder();
    // OkHttp runs application interceptors in insertion order, each wrapping the later ones. The
    // log interceptor is therefore outermost, and anything the retry interceptor sends again
    // passes once more through the timeout, device and manager interceptors. Reordering these
    // lines changes both.
    builder.addInterceptor(logInterceptor);
    builder.addInterceptor(retryInterceptor);
    builder.addInterceptor(timeoutInterceptor);
    builder.addInterceptor(clientDeviceInterceptor);
    // The list is read once, while this provider runs, and OkHttp copies it at build, so
    // interceptors added to the manager afterwards never reach this client. An empty list adds
    // nothing; a null list throws NullPointerException in the loop.
    List<Interceptor> interceptors = interceptorManager.getInterceptorList();
    for (Interceptor interceptor : interceptors) {
      builder.addInterceptor(interceptor);
    }
    // Set last, so it replaces any cookie jar the simple client carried.
    return builder.cookieJar(cookieJar).build();
  }
  
  /**
   * Undecorated client, which is also the base the wrapped client is derived from.
   */
  @SimpleOkHttpClient
  public OkHttpClient providerSimpleOkHttpClient() {
    return OkHttpUtils.INSTANCE.providerSimpleOkHttpClient();
  }
  
  /**
   * baseUrl overwrites any base URL already on the passed builder, so one builder can serve every
   * provider here. CLOUD_URL is read at call time, so a Companion setCLOUD_URL made before this
   * call changes the target.
   */
  @CloudUrl
  public Retrofit providerCloudRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(CLOUD_URL).build();
  }
  
  /**
   * Defaults to the same host as the HeXiaoQuan Retrofit; the two diverge only after one of their
   * URL fields is changed.
   */
  @DeveloperTestUrl
  public Retrofit providerDeveloperTestRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(DEVELOPER_TEST_URL).build();
  }
  
  /**
   * This unqualified builder sits on the wrapped client, so Retrofits made from it inherit its
   * interceptors and cookie jar.
   */
  public Retrofit.Builder providerRetrofitBuilder(@WrapperOkHttpClient OkHttpClient okHttpClient) {
    return OkHttpUtils.INSTANCE.providerRetrofitBuilder(okHttpClient);
  }
  
  
  @YouChuangUrl
  public Retrofit providerYouChuangRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(YOU_CHUANG_URL).build();
  }
  
  @XunYiShouUrl
  public Retrofit providerXunYiShouRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(XUN_YI_SHOU_URL).build();
  }
  
  
  @YouChuangUrlV2
  public Retrofit providerYouChuangV2Retrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(YOU_CHUANG_URL_V2).build();
  }
  
  /**
   * YOU_CHUANG_CLOUD_URL_V2 starts from the same literal as huanShuaLoginSchema, but only the
   * former feeds a Retrofit here.
   */
  @YouChuangCloudUrlV2
  public Retrofit providerYouChuangCloudV2Retrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(YOU_CHUANG_CLOUD_URL_V2).build();
  }
  
  @HuanShuaUrl
  public Retrofit providerHuanShuaRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(HUAN_SHUA_URL).build();
  }
  
  @HuanQiuBaoUrl
  public Retrofit providerHuanQiuBaoRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(HUAN_QIU_BAO_URL).build();
  }
  
  /**
   * HE_XIAO_QUAN_URL has no setter in either accessor set; it changes only by direct assignment to
   * the public field.
   */
  @HeXiaoQuanUrl
  public Retrofit providerHeXiaoQuanRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(HE_XIAO_QUAN_URL).build();
  }
  
  /**
   * Three routes write QR_PAYMENT_CODE_URL: the public field, the static setter and the Companion
   * setter. Whichever ran last before this call decides the base URL.
   */
  @QrPaymentCodeUrl
  public Retrofit providerQrPaymentCodeRetrofit(Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(QR_PAYMENT_CODE_URL).build();
  }
  
  /**
   * BODY level makes OkHttp's logger print request and response lines, headers and bodies. Each
   * call builds a new logger and wraps it in a new LogInterceptor.
   */
  public LogInterceptor providerLogInterceptor() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    return new LogInterceptor(interceptor);
  }
  
  /**
   * These static accessors duplicate the Companion methods of the same name over the same fields,
   * so either route sees the other's writes. The setters accept any string, null included, without
   * a check. Of the six fields they cover, only QR_PAYMENT_CODE_URL feeds a Retrofit provider in
   * this class.
   */
  public static String getZhongHePayUrlSchema() {
    return zhongHePayUrlSchema;
  }
  
  public static void setZhongHePayUrlSchema(String zhongHePayUrlSchema) {
    NetworkModule.zhongHePayUrlSchema = zhongHePayUrlSchema;
  }
  
  public static String getHuanShuaPayUrlSchema() {
    return huanShuaPayUrlSchema;
  }
  
  public static void setHuanShuaPayUrlSchema(String huanShuaPayUrlSchema) {
    NetworkModule.huanShuaPayUrlSchema = huanShuaPayUrlSchema;
  }
  
  public static String getHuanShuaLoginSchema() {
    return huanShuaLoginSchema;
  }
  
  public static void setHuanShuaLoginSchema(String huanShuaLoginSchema) {
    NetworkModule.huanShuaLoginSchema = huanShuaLoginSchema;
  }
  
  /**
   * The field is public too, so code may assign it directly and skip this setter.
   */
  public static String getQR_PAYMENT_CODE_URL() {
    return QR_PAYMENT_CODE_URL;
  }
  
  public static void setQR_PAYMENT_CODE_URL(String QR_PAYMENT_CODE_URL) {
    NetworkModule.QR_PAYMENT_CODE_URL = QR_PAYMENT_CODE_URL;
  }
  
  public static String getCashboxMposPayApiPrefix() {
    return cashboxMposPayApiPrefix;
  }
  
  public static void setCashboxMposPayApiPrefix(String cashboxMposPayApiPrefix) {
    NetworkModule.cashboxMposPayApiPrefix = cashboxMposPayApiPrefix;
  }
  
  public static String getHuanShuaMposPayApiPrefix() {
    return huanShuaMposPayApiPrefix;
  }
  
  public static void setHuanShuaMposPayApiPrefix(String huanShuaMposPayApiPrefix) {
    NetworkModule.huanShuaMposPayApiPrefix = huanShuaMposPayApiPrefix;
  }
  
  /**
   * Holds no state, and its private constructor leaves the Companion field as its only instance.
   * Its accessors reach every private field of NetworkModule, such as DEVELOPER_TEST_URL,
   * XUN_YI_SHOU_URL, HUAN_SHUA_URL and HUAN_QIU_BAO_URL, but none exists for HE_XIAO_QUAN_URL.
   */
  public static final class Companion {
    private Companion() {
    }
    
    public final String getDEVELOPER_TEST_URL() {
      return NetworkModule.DEVELOPER_TEST_URL;
    }
    
    /**
     * Redirects providerDeveloperTestRetrofit only for Retrofits built after this call.
     */
    public final void setDEVELOPER_TEST_URL(String value) {
      NetworkModule.DEVELOPER_TEST_URL = value;
    }
    
    public final String getQR_PAYMENT_CODE_URL() {
      return NetworkModule.QR_PAYMENT_CODE_URL;
    }
    
    public final void setQR_PAYMENT_CODE_URL(String value) {
      NetworkModule.QR_PAYMENT_CODE_URL = value;
    }
    
    
    public final String getCashboxMposPayApiPrefix() {
      return NetworkModule.cashboxMposPayApiPrefix;
    }
    
    public final void setCashboxMposPayApiPrefix(String value) {
      NetworkModule.cashboxMposPayApiPrefix = value;
    }
    
    public final String getHuanShuaMposPayApiPrefix() {
      return NetworkModule.huanShuaMposPayApiPrefix;
    }
    
    public final void setHuanShuaMposPayApiPrefix(String value) {
      NetworkModule.huanShuaMposPayApiPrefix = value;
    }
    
    
    public final String getHuanShuaPayUrlSchema() {
      return NetworkModule.huanShuaPayUrlSchema;
    }
    
    public final void setHuanShuaPayUrlSchema(String value) {
      NetworkModule.huanShuaPayUrlSchema = value;
    }
    
    public final String getZhongHePayUrlSchema() {
      return NetworkModule.zhongHePayUrlSchema;
    }
    
    public final void setZhongHePayUrlSchema(String value) {
      NetworkModule.zhongHePayUrlSchema = value;
    }
    
    public final String getCLOUD_URL() {
      return NetworkModule.CLOUD_URL;
    }
    
    /**
     * Only providerCloudRetrofit calls made afterwards see the new value; null, or a URL whose
     * path lacks a trailing '/', makes that build throw.
     */
    public final void setCLOUD_URL(String value) {
      NetworkModule.CLOUD_URL = value;
    }
    
    public final String getXUN_YI_SHOU_URL() {
      return NetworkModule.XUN_YI_SHOU_URL;
    }
    
    public final void setXUN_YI_SHOU_URL(String value) {
      NetworkModule.XUN_YI_SHOU_URL = value;
    }
    
    public final String getHuanShuaLoginSchema() {
      return NetworkModule.huanShuaLoginSchema;
    }
    
    public final void setHuanShuaLoginSchema(String value) {
      NetworkModule.huanShuaLoginSchema = value;
    }
    
    public final String getYOU_CHUANG_URL() {
      return NetworkModule.YOU_CHUANG_URL;
    }
    
    public final void setYOU_CHUANG_URL(String value) {
      NetworkModule.YOU_CHUANG_URL = value;
    }
    
    public final String getYOU_CHUANG_URL_V2() {
      return NetworkModule.YOU_CHUANG_URL_V2;
    }
    
    public final void setYOU_CHUANG_URL_V2(String value) {
      NetworkModule.YOU_CHUANG_URL_V2 = value;
    }
    
    public final String getYOU_CHUANG_CLOUD_URL_V2() {
      return NetworkModule.YOU_CHUANG_CLOUD_URL_V2;
    }
    
    public final void setYOU_CHUANG_CLOUD_URL_V2(String value) {
      NetworkModule.YOU_CHUANG_CLOUD_URL_V2 = value;
    }
    
    
    public final String getHUAN_SHUA_URL() {
      return NetworkModule.HUAN_SHUA_URL;
    }
    
    /**
     * Takes effect at the next providerHuanShuaRetrofit call; an existing Retrofit keeps the old
     * host.
     */
    public final void setHUAN_SHUA_URL(String value) {
      NetworkModule.HUAN_SHUA_URL = value;
    }
    
    public final String getHUAN_QIU_BAO_URL() {
      return NetworkModule.HUAN_QIU_BAO_URL;
    }
    
    /**
     * Existing HuanQiuBao Retrofits keep their base URL; only later builds read this value.
     */
    public final void setHUAN_QIU_BAO_URL(String value) {
      NetworkModule.HUAN_QIU_BAO_URL = value;
    }
  }
}
