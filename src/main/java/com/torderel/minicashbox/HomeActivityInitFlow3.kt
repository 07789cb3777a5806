/*
 * Receives each value initFlow collects from redBagImageFlow; it may be null.
 */
package com.torderel.minicashbox

import com.torderel.cashbox_net_lib.response.ad.AdResponse

internal suspend fun HomeActivity.initFlow3(it: AdResponse.AdItemResponse?) {
}
