/*
 * Response model for extra merchant figures: coupon count, settlement-change flag, points, balance
 * and jump links for coupons, points and rewards. Because data defaults to null, the class can be
 * built without arguments.
 */
package com.torderel.cashbox_net_lib.response.merchant

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * Description : 响应
 *
 */
data class MerchantExtraInfoResponse(var data: Data? = null) : BaseSuccess1Response() {
    /**
     * integral and balance arrive as strings, unlike the Int coupon count. These fields have no
     * defaults, so every one must be passed when constructing.
     */
    data class Data(
            /**
             * 优惠券数量
             */
            var mchtCouponCount: Int?,

            /**
             * 是否结算发生变更
             */
            var hasNew: Boolean?,

            /**
             * 积分活动 常量用于判断积分角标是显示奖励还是待领取 待领取 receive 奖励 ''
             */
            var integralCornerMarker: String?,

            /**
             * 奖励中心 积分
             */
            var integral: String?,

            /**
             * 优惠券跳转链接
             */
            var couponSkipUrl: String?,

            /**
             * 积分跳转链接
             */
            var integralSkipUrl: String?,

            /**
             * 红包跳转链接
             */
            var rewardSkipUrl: String?,

            /**
             * 余额
             */
            var balance: String?
    )
}
