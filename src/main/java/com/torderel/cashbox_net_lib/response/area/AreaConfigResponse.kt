/*
 * Holds home page configuration as two nullable ItemModule lists. Equality and hashing defer to
 * BaseSuccess1Response instead of comparing the lists.
 */
package com.torderel.cashbox_net_lib.response.area

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * Home页面配置信息数据
 */
data class AreaConfigResponse(
        var data: List<ItemModule>?,
        var moduleList: List<ItemModule>?
) : BaseSuccess1Response() {

    // 使用引用相等，不按字段比较
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
