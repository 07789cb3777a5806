/*
 * Receives each home banner list that initFlow collects from adViewModel.
 */
package com.torderel.minicashbox

import com.torderel.cashbox_net_lib.response.ad.AdResponse

internal suspend fun HomeActivity.initFlow1(it: List<List<AdResponse.AdItemResponse>>?) {
}
