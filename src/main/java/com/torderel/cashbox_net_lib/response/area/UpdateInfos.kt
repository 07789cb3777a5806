/*
 * Serializable record identifying a module update, where ruleType holds a string code and the
 * companion names its two listed values.
 */
package com.torderel.cashbox_net_lib.response.area

import java.io.Serializable

data class UpdateInfos(
        var moduleKey: String?,
        var moduleId: String?,
        var updateId: String?,
        var ruleType: String? //0是普通接口 ，1是接口调用与业务信息有关
) : Serializable {
    companion object {

        const val RULE_TYPE_API_BUSINESS = "1" //与接口调用与业务信息有关
        const val RULE_TYPE_API_NORMAL = "0" //普通接口
    }
}
