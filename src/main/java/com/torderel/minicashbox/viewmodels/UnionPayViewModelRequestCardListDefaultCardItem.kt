/*
 * Predicate object that picks the default card from a card list: true only when isDefault equals
 * 1.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse

internal object UnionPayViewModelRequestCardListDefaultCardItem : (CardListResponse.CardItem) -> Boolean {
    override fun invoke(cardItem: CardListResponse.CardItem): Boolean {
        return cardItem.isDefault == 1
    }

}
