/*
 * Success response carrying nullable cashboxCloud and omsCloud strings, plus inherited base
 * fields.
 */
package com.torderel.cashbox_net_lib.response.domain

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class DomainNameResponse(
    var cashboxCloud: String?,
    var omsCloud: String?
) : BaseSuccess1Response()
