/*
 * Models one display module of an area configuration and decides whether it, and each of its
 * entries, is active at a given time. Both checks treat a null beginDate as 0 and a null or
 * non-positive endDate as open-ended by comparing against currentDate + 1. For example, begin 100,
 * end 0 and now 150 gives 100 <= 150 <= 151, so the module is active. Filtering entries returns
 * null when prefectureItemList is null.
 */
package com.torderel.cashbox_net_lib_v1.response.area

data class ItemModule(
        var title: String?,
        var model: String?,
        var beginDate: Long?,
        var endDate: Long?,//开始和结束时间
        var prefectureItemList: List<PrefectureItemList>?,
        var areaUpdateId: String?,
        var sortOrder: Double?,
        var moduleId: String,
        var moduleType: String,
        var moreUrl: String?,
        var moreName: String?,
        var subtitle: String?,
        var position: String?,
        var appRuleType: Int?
) {
    /**
     * 判断该元件是否应该显示，按照开始和结束时间来
     */
    fun checkModelIsValidTime(currentDate: Long) = (beginDate ?: 0) <= currentDate
            && currentDate <= (if (endDate != null && endDate!! > 0) endDate!! else currentDate + 1)

    /**
     * 该元件在当前时间段内所属的元件内容
     */
    fun filterPrefectureItemListByTime(currentDate: Long) = prefectureItemList?.filter {
        (it.beginDate ?: 0) <= currentDate
                && currentDate <= (if (it.endDate != null && it.endDate!! > 0) it.endDate!! else currentDate + 1)
    }

    /**
     * Calls Any.equals, so two modules are equal only when they are the same instance; hashCode
     * keeps to the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
