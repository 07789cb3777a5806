/*
 * Holds relative page paths for the TordeRel gateway, convenient-service and logout calls, which
 * the trade services pass to TordeRelHttpRequest.
 */
package com.torderel.openplatform.network;

public interface TordeRelApi {

    // Common
    String CASHBOX_COMMON_API = "gateway.htm";
    // Balance Query
    String BALANCE_QUERY_API = "convenient/balanceQuery.htm";
    // Super Transfer
    String SUPER_TRANSFER_TYPE_API = "convenient/superTransferOrderPay.htm";
    // Mobile Recharge
    String MOBILE_RECHARGE_TYPE_API = "convenient/setMobilePayIbox.htm";
    // 还款
    String REPAYMENT_CREDIT_CARD_API = "convenient/setBankPayIbox.htm";
    // Logout
    String LOGOUT_API = "logout.htm";
    // 获取随机数
    String GETRANDOM_API = "convenient/getBoxRandoms.htm";

    /**
     * Unlike the .htm paths above, this is a .json service path.
     */
    String UPLOAD_FILE = "upload/v2/image.json"; //上传文件
}
