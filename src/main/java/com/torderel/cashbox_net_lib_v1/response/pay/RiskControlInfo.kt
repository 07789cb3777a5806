/*
 * Holds payment risk-control limits and status as one mutable record: per-channel minimum,
 * maximum, daily and remaining amounts are strings, so callers must parse them before comparing,
 * and every one of the 27 properties is nullable.
 */
package com.torderel.cashbox_net_lib_v1.response.pay

/**
 * Being a data class, equality, hashing, copy and toString cover all 27 constructor properties,
 * and because each is a var, a mutated instance compares differently.
 */
data class RiskControlInfo(var minTradeAmount: String?, var maxT0DailyAmount: String?, var saT0RemainAmt: String?, var riskStatus: Int?, var maxTradeAmount: String?,
                           var maxS0DailyAmount: String?, var s0MinTradeAmount: String?, var t0MinTradeAmount: String?, var wechatMinTradeAmount: String?,
                           var alipayMinTradeAmount: String?, var wechatMaxTradeAmount: String?, var alipayMaxTradeAmount: String?, var wechatRemainAmt: String?,
                           var alipayRemainAmt: String?, var qqDailyAmount: String?, var qqMinTradeAmount: String?, var qqMaxTradeAmount: String?,
                           var bfbDailyAmount: String?, var bfbMinTradeAmount: String?, var bfbMaxTradeAmount: String?, var tzeroApplyEnabled: Int?,
                           var timeLimitHint: String?, var regionLimitHint: String?, var rate: String?, var t0RankStatus: String?,var t0OpenStatus:String?, var applyQuotaLimitHint: String?) {
}
