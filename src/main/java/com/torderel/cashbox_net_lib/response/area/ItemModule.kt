/*
 * Describes one configured page module and decides whether the module, or each of its prefecture
 * items, is shown at a given time. Both checks use the same inclusive window: a null begin counts
 * as 0, and a null or non-positive end means there is no upper limit.
 */
package com.torderel.cashbox_net_lib.response.area

/**
 * 配置页信息实体
 */
data class ItemModule(
        var title: String?,
        var model: String?,
        var beginDate: Long?,
        var endDate: Long?,
        var prefectureItemList: List<PrefectureItemList>?,
        var areaUpdateId: String?,
        var sortOrder: Double?,
        var moduleId: String?,
        var moduleType: String?,
        var moreUrl: String?,
        var moreName: String?,
        var subtitle: String?,
        var position: String?,//模块位置
        var appRuleType: Int?//模块规则

) {

    fun checkModelIsValidTime(dateTime: Long): Boolean {

        val mBeginDate = beginDate ?: 0

        // Example: endDate 0 and dateTime 500 give an end of 501, so only beginDate ≤ 500 decides.
        val mEndDate = if ((endDate ?: 0) > 0) endDate else dateTime + 1
        //beginDate --> dateTime --> endDate
        return (mBeginDate <= dateTime && dateTime <= mEndDate!!)
    }

    // 使用引用相等，不按字段比较
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    fun filterPrefectureItemListByTime(dateTime: Long): List<PrefectureItemList>? {

        // Returns null when the list is null. Items are kept by the same window rule as
        // checkModelIsValidTime, so change both together.
        return prefectureItemList?.filter {
            val mBeginDate = it.beginDate ?: 0

            val mEndDate = if ((it.endDate ?: 0) > 0) it.endDate else dateTime + 1
            //beginDate --> dateTime --> endDate
            (mBeginDate <= dateTime && dateTime <= mEndDate!!)
        }
    }
}
