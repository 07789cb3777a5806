/*
 * Holds an area's configuration as a nullable list of ItemModule entries, and extends
 * CashBoxResponse.
 */
package com.torderel.cashbox_net_lib_v1.response.area

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class AreaConfigResponse(

    var moduleList: List<ItemModule>? //模块列表
) : CashBoxResponse() {

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
