/*
 * Response wrapper for the message page. Data holds a list of TabData entries plus a robot image
 * and link, and filterData picks one tab out of that list by its code. The TAB_CODE_ and
 * SHOW_TYPE_ strings are constants on the outer class, and nothing here checks that a tab's fields
 * use them.
 */
package com.torderel.cashbox_net_lib.response.message;

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 描述: 消息通用返回
 */
public final class MessageGeneralResponse extends BaseSuccess1Response {


    private Data data;

    public static final Companion Companion = new Companion(null);

    public static final String TAB_CODE_NOTICE = "notice";
    public static final String TAB_CODE_ACTIVE = "active";
    public static final String TAB_CODE_BULLETIN = "bulletin";

    public static final String SHOW_TYPE_RED_POINT = "redPoint";
    public static final String SHOW_TYPE_NUMBER = "number";

    public final Data getData() {
        return data;
    }

    public final void setData(Data data) {
        this.data = data;
    }


    /**
     * Returns null when data is null, when tabCode is null or empty, when the tab list is null or
     * empty, or when nothing matches. Matching is exact and case-sensitive through contentEquals,
     * and entries with a null tabCode are skipped. With tab codes ["active", "notice", "active"],
     * filterData("active") collects indexes 0 and 2 and returns index 0.
     */
    public final TabData filterData(String tabCode) {
        if (this.data == null) {
            return null;
        }

        if (tabCode != null && tabCode.length() != 0) {
            List<TabData> tabList = this.data.getTabList();
            if (tabList != null && !tabList.isEmpty()) {
                // Every match is gathered before the first is taken, so duplicate codes never
                // change the result; only list order does.
                List<TabData> matched = new ArrayList<>();
                for (TabData tabData : this.data.getTabList()) {
                    String itemTabCode = tabData.getTabCode();
                    if (itemTabCode != null && itemTabCode.contentEquals(tabCode)) {
                        matched.add(tabData);
                    }
                }
                // 返回第一个 tabCode 匹配的数据
                return matched.isEmpty() ? null : matched.get(0);
            }
        }
        return null;
    }

    public static final class TabData {


        private String tabCode;
        private String tabName;
        private String showType;

        public final String getShowType() {
            return this.showType;
        }

        public final String getTabCode() {
            return this.tabCode;
        }

        public final String getTabName() {
            return this.tabName;
        }

        public final void setShowType(String str) {
            this.showType = str;
        }

        public final void setTabCode(String str) {
            this.tabCode = str;
        }

        public final void setTabName(String str) {
            this.tabName = str;
        }
    }


    public static final class Data {

        /**
         * tabList is the list filterData scans, and it is null when the payload omits it.
         */
        private List<TabData> tabList;
        private String robotImage;
        private String robotLink;


        public final String getRobotImage() {
            return this.robotImage;
        }

        public final String getRobotLink() {
            return this.robotLink;
        }

        public final List<TabData> getTabList() {
            return this.tabList;
        }

        public final void setRobotImage(String str) {
            this.robotImage = str;
        }

        public final void setRobotLink(String str) {
            this.robotLink = str;
        }

        public final void setTabList(List<TabData> list) {
            this.tabList = list;
        }
    }

    /**
     * Companion has only constructors. The marker-taking one ignores its argument and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
