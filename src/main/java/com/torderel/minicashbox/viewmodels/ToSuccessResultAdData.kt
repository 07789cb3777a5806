/*
 * Pairs an ad item with the ads that follow it in a success result.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.response.ad.AdResponse

fun AdResponse.AdItemResponse.toSuccessResultAdData(nextAdChain: List<AdResponse.AdItemResponse>): AdvertiseViewModel.SuccessResultAdData {
    return AdvertiseViewModel.SuccessResultAdData(this, nextAdChain)
}
