/*
 * Holds relative endpoint paths as constants on an interface extending TordeRelApi. Because they
 * are compile-time constants, their values are copied into the code that uses them, so changing a
 * path means rebuilding those callers too.
 */
package com.torderel.minicashbox.http;

import com.torderel.openplatform.network.TordeRelApi;

public interface CashBoxApi extends TordeRelApi {
    String LOG_UPLOAD = "debug_offline.htm";
    String WEIPAY_QUERY_STATUS = "weixin/queryStatus.htm";
    String ALIPAY_PRE_CREATE = "alipay/preCreate.htm";
    String WEIXIN_PRE_CREATE = "weixin/preCreate.htm";
    String ALIPAY_QUERY_STATUS = "alipay/queryStatus.htm";
    String ALIPAY_CANCEL_TRADE = "alipay/cancelTrade.htm";
    /**
     * 消息推送签收
     */
    String NOTIFY_CUSTOMER = "accountBook/v1/notifyCustomer.json";
    /**
     * 服务协议
     */
    String SERVICE_AGREEMENT = "serviceAgreement.htm";
}
