/*
 * Serializable record of module and update identifiers whose ruleType string takes one of the two
 * companion codes.
 */
package com.torderel.cashbox_net_lib_v1.response.area

import java.io.Serializable

data class UpdateInfos(var moduleKey: String?, var moduleId: String?, var updateId: String?, var ruleType: String?): Serializable {
    companion object {
        const val RULE_TYPE_API_NORMAL = "0"
        const val RULE_TYPE_API_BUSINESS = "1"
    }
}
