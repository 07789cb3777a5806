/*
 * Forwards the list of PrefectureItemList entries unchanged to the fragment's showServiceArea.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

private fun HomePayFragment.collectSquareService(list: List<PrefectureItemList>) {
    showServiceArea(list)
}
