package com.torderel.cashbox_net_lib_v1.response.merchant

/*
 * 商户信息
 */
data class MerchantInfo(
        var partner: String?,
        var mchtName: String?,
        var boxSn: String?,
        var oaaBankName: String?,
        var bankAccout: String?,
        var bankAcName: String?,
        var settleDate: String?, // T+1
        var rate: String?, // 免费
        var qrCodeUrl: String?,
        var level: Int?, //0或null：一般商户 1：重点商户 2：[已废弃]
        var merchantContact: String?, //联系人电话
        var merchantMobile: String?, //商户电话
        var mobile: String?, //手机
        var isMainMerchant: String?, //是否为总商户 1：是 其他：否
        var merchantType: String?,//商户类别 0C:传统行业商户，0D:金融投资类商户
        var vipStatus: String?,// 当前是否是会员 0:非会员 1:会员
        var deviceUpIntervalDays: Int?
)
