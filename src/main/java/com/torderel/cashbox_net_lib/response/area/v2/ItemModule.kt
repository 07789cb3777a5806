/*
 * Holds one module of the area response, including its PrefectureItemList entries; every field is
 * nullable but has no default, so each must be passed, even as null.
 */
package com.torderel.cashbox_net_lib.response.area.v2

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
    var position: String?
)
