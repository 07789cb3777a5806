/*
 * Carries one non-null service ID directly, with no nested body.
 */
package com.torderel.cashbox_net_lib_v1.request.guide

data class GuideAdInfoBody(
    var serviceId: String
)
