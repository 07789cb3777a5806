/*
 * Carries the area response's nullable ItemModule list on top of BaseSuccess1Response.
 */
package com.torderel.cashbox_net_lib.response.area.v2

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * V2 专区数据
 */
data class AreaConfigResponse(
    var moduleList: List<ItemModule>?
) : BaseSuccess1Response() {

    // 相等性沿用父类实现
    override fun equals(other: Any?): Boolean {
        // Explicit overrides stop Kotlin from generating them, so moduleList never affects
        // equality or hashing.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
