/*
 * Models a configuration response as a list of Info blocks, each with its own prefecture items,
 * alongside the inherited BaseResponse fields. Info.filterTimeAndSortPrefectureItemList holds the
 * only logic. It reads the clock, keeps the items whose begin/end window is absent or contains
 * now, and orders what is left through PrefectureItemSortComparator by sortOrder. Everything else
 * is plain getters and setters that validate nothing, so any field may be null.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GetConfigInfoResponse extends BaseResponse {
    /**
     * Null until setConfigInfos is called; the getter returns this same list object.
     */
    private List<Info> configInfos;

    public final List<Info> getConfigInfos() {
        return configInfos;
    }

    public final void setConfigInfos(List<Info> configInfos) {
        this.configInfos = configInfos;
    }

    /**
     * One configured area with its own begin/end dates, but the filter below reads only each
     * PrefectureItem's dates, never these.
     */
    public static final class Info {
        private String areaUpdateId;
        private Long beginDate;
        private Long endDate;
        private String model;
        private String moduleId;
        private String position;
        private List<PrefectureItem> prefectureItemList;
        private Integer sortOrder;
        private String title;

        /**
         * Keeps items without a time window (missing dates or both dates not positive) and items
         * whose window contains the current time, sorted by sortOrder.
         */
        public final List<PrefectureItem> filterTimeAndSortPrefectureItemList() {
            // Set on every path that reaches the add check below; the no-window branch adds the
            // item and continues instead.
            boolean keep;
            Collection<PrefectureItem> collection = this.prefectureItemList;
            // Null or empty input yields null, not an empty list, so callers must null-check the
            // result.
            if (collection == null || collection.isEmpty()) {
                return null;
            }
            Iterable<PrefectureItem> iterable = this.prefectureItemList;
            Collection arrayList = new ArrayList();
            for (Object next : iterable) {
                PrefectureItem prefectureItem = (PrefectureItem) next;
                // A missing date on either side keeps the item regardless of the clock, e.g.
                // begin=1000 with end=null is kept.
                if (prefectureItem.getBeginDate() == null || prefectureItem.getEndDate() == null) {
                    keep = true;
                } else {
                    // Only both dates non-positive means no window. If just one is non-positive,
                    // control falls through to the clock test: begin=-1, end=now+60000 is kept
                    // because -1 <= now, while begin=now-60000, end=-1 is dropped because end lies
                    // before now.
                    if (prefectureItem.getBeginDate().longValue() <= 0) {
                        if (prefectureItem.getEndDate().longValue() <= 0) {
                            // no time window set
                            arrayList.add(next);
                            continue;
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Both ends are inclusive: begin == now or end == now still counts as inside
                    // the window.
                    if (prefectureItem.getBeginDate().longValue() <= currentTimeMillis) {
                        keep = prefectureItem.getEndDate().longValue() >= currentTimeMillis;
                    } else {
                        keep = false;
                    }
                }
                if (keep) {
                    arrayList.add(next);
                }
            }
            // sortedWith returns a new list and is stable, so items with equal sortOrder (null
            // counts as 0) keep their server order; prefectureItemList itself is not reordered.
            return CollectionsKt.sortedWith(arrayList, new PrefectureItemSortComparator());
        }

        public final String getAreaUpdateId() {
            return this.areaUpdateId;
        }

        public final Long getBeginDate() {
            return this.beginDate;
        }

        public final Long getEndDate() {
            return this.endDate;
        }

        public final String getModel() {
            return this.model;
        }

        public final String getModuleId() {
            return this.moduleId;
        }

        public final String getPosition() {
            return this.position;
        }

        public final List<PrefectureItem> getPrefectureItemList() {
            return this.prefectureItemList;
        }

        public final Integer getSortOrder() {
            return this.sortOrder;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setAreaUpdateId(String areaUpdateId) {
            this.areaUpdateId = areaUpdateId;
        }

        public final void setBeginDate(Long beginDate) {
            this.beginDate = beginDate;
        }

        public final void setEndDate(Long endDate) {
            this.endDate = endDate;
        }

        public final void setModel(String model) {
            this.model = model;
        }

        public final void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        public final void setPrefectureItemList(List<PrefectureItem> prefectureItemList) {
            this.prefectureItemList = prefectureItemList;
        }

        public final void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of an Info's list. The filter and comparator read only beginDate, endDate and
     * sortOrder; the other fields are carried through unchanged.
     */
    public static final class PrefectureItem {
        /**
         * Compared directly with System.currentTimeMillis in the filter, so the value must be in
         * epoch milliseconds for the window test to be meaningful.
         */
        private Long beginDate;
        private String displayModel;
        private Long endDate;
        private String imageMainIconUrl;
        private String itemName;
        private String itemSkipUrl;
        private String itemTip;
        private String itemType;
        /**
         * Nullable; the comparator treats null as 0, so an item without it sorts after negative
         * orders and before positive ones.
         */
        private Integer sortOrder;

        public final Long getBeginDate() {
            return this.beginDate;
        }

        public final String getDisplayModel() {
            return this.displayModel;
        }

        public final Long getEndDate() {
            return this.endDate;
        }

        public final String getImageMainIconUrl() {
            return this.imageMainIconUrl;
        }

        public final String getItemName() {
            return this.itemName;
        }

        public final String getItemSkipUrl() {
            return this.itemSkipUrl;
        }

        public final String getItemTip() {
            return this.itemTip;
        }

        public final String getItemType() {
            return this.itemType;
        }

        public final Integer getSortOrder() {
            return this.sortOrder;
        }

        public final void setBeginDate(Long beginDate) {
            this.beginDate = beginDate;
        }

        public final void setDisplayModel(String displayModel) {
            this.displayModel = displayModel;
        }

        public final void setEndDate(Long endDate) {
            this.endDate = endDate;
        }

        public final void setImageMainIconUrl(String imageMainIconUrl) {
            this.imageMainIconUrl = imageMainIconUrl;
        }

        public final void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public final void setItemSkipUrl(String itemSkipUrl) {
            this.itemSkipUrl = itemSkipUrl;
        }

        public final void setItemTip(String itemTip) {
            this.itemTip = itemTip;
        }

        public final void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public final void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
