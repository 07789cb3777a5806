package com.torderel.cashbox_net_lib.response.merchant

/**
 * Every property is nullable and has no default, so each must be passed and may be null. Rate,
 * flags and statuses stay strings; only level and deviceUpIntervalDays are numbers.
 */
data class MerchantInfo(
    /**
     * 商户合作机构
     */
    var partner: String?,
    /**
     * 商户名称
     */
    var mchtName: String?,
    /**
     * 盒子 sn 号
     */
    var boxSn: String?,
    /**
     * 收单机构名称
     */
    var oaaBankName: String?,
    /**
     * 银行账户号
     */
    var bankAccout: String?,
    /**
     * 银行账户名称
     */
    var bankAcName: String?,
    /**
     * 结算日期
     */
    var settleDate: String?,
    /**
     * 费率
     */
    var rate: String?,
    /**
     * 二维码地址
     */
    var qrCodeUrl: String?,
    /**
     * 商户等级
     */
    var level: Int?,
    /**
     * 商户联系人
     */
    var merchantContact: String?,
    /**
     * 商户联系人手机号
     */
    var merchantMobile: String?,
    /**
     * 手机号
     */
    var mobile: String?,
    /**
     * 是否是主商户
     */
    var isMainMerchant: String?,
    /**
     * 商户类型
     */
    var merchantType: String?,
    /**
     * vip 状态
     */
    var vipStatus: String?,
    /**
     * 设备升级间隔天数
     */
    var deviceUpIntervalDays: Int?
)
