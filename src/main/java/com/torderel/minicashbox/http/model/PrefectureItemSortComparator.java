/*
 * Comparator that GetConfigInfoResponse.Info uses to order its filtered prefecture items; it reads
 * only sortOrder.
 */
package com.torderel.minicashbox.http.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders items ascending by sortOrder; a missing sortOrder counts as 0. */
public final class PrefectureItemSortComparator<T> implements Comparator<GetConfigInfoResponse.PrefectureItem> {
    @Override
    public final int compare(GetConfigInfoResponse.PrefectureItem prefectureItem, GetConfigInfoResponse.PrefectureItem prefectureItem2) {
        Integer sortOrder = prefectureItem.getSortOrder();
        int order2 = 0;
        int order1 = sortOrder != null ? sortOrder.intValue() : 0;
        Integer sortOrder2 = prefectureItem2.getSortOrder();
        if (sortOrder2 != null) {
            order2 = sortOrder2.intValue();
        }
        // compareValues returns negative, zero or positive. For example, orders 3 and null compare
        // as 3 against 0, giving a positive result, so the item without an order sorts first.
        return ComparisonsKt.compareValues(order1, order2);
    }
}
