/*
 * Models a coupon-info reply whose couponInfo field is itself a JSON array in string form, which
 * fromJsonToItemMarketInfoList parses into ItemMarketInfo entries with Gson.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class QueryMarketInfoResponse (
        var data: Data? = null
): Success0Response() {

    data class Data (
            var couponInfo: String?
    )

    /**
     * 获取优惠信息列表
     * @return 当优惠信息为空时返回 null
     */
    fun fromJsonToItemMarketInfoList(): List<ItemMarketInfo>? {
        /**
         * A null or blank couponInfo returns null rather than an empty list, so callers must
         * handle null.
         */
        if (data?.couponInfo == null) return null
        if (data?.couponInfo!!.isBlank()) return null
        /**
         * The parameterized type keeps the element type at runtime, so Gson builds ItemMarketInfo
         * objects rather than generic maps.
         */
        val listType = TypeToken.getParameterized(List::class.java, ItemMarketInfo::class.java).type
        return Gson().fromJson(data?.couponInfo, listType)
    }

    data class ItemMarketInfo (
            var type: String?,
            var spnsrId: String?,
            var offstAmt: String?,
            var id: String?,
            var desc: String?,
            var addnInfo: String?
    )
}
