package com.torderel.openplatform.util;

import com.torderel.commonlib.BuildConfig;
import com.torderel.cashbox_net_lib.di.ServerSetting;

/**
 * Settings of the box SDK. The pay URL schema and prefix start at the pay gateway's defaults and
 * are replaced by the domain names that a login or product choice returns.
 */
public class Constants {
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /** Sent as clientType, channel and osType. */
    public static final String CLIENT_TYPE = "Android";

    /** Login and product-choice request timeout, in milliseconds. */
    public static final int LOGIN_TIMEOUT = 30000;

    /** Path prefix of the cloud API, put after the cloud URL. */
    public static final String CASHBOX_SERVER_API_VERSION = "cashbox-sec/";

    public static String CASHBOX_PAY_URL_SCHEMA = ServerSetting.url("https://cashbox.pay-gateway.example/");

    public static String CASHBOX_PAY_URL_API_PREFIX = "cashbox-sec/";
}
