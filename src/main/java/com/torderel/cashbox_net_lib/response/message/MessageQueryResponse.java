/*
 * Response wrapper whose data is a list of tab entries, each with a tab code and a boxed showFlag,
 * and filterData selects one entry by tab code.
 */
package com.torderel.cashbox_net_lib.response.message;

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageQueryResponse extends BaseSuccess1Response {

    private List<Data> data;
    public static final MessageQueryResponse.Companion Companion = new MessageQueryResponse.Companion(null);
    /**
     * showFlag is a boxed Integer that can be null, and unboxing it to compare with this int
     * throws a NullPointerException when it is null.
     */
    public static final int NO_MESSAGE = 0;

    public final List<Data> getData() {
        return this.data;
    }

    public final void setData(List<Data> list) {
        this.data = list;
    }


    /**
     * Here the list itself is scanned, with no inner wrapper. A null or empty code, or a null or
     * empty list, gives null. Otherwise the first entry whose code equals iTabCode exactly is
     * returned: with codes ["notice", "bulletin"], "bulletin" gives index 1 and "Bulletin" gives
     * null.
     */
    public final Data filterData(String iTabCode) {
        if (iTabCode != null && iTabCode.length() != 0) {
            if (this.data != null && !this.data.isEmpty()) {
                List<Data> matched = new ArrayList<>();
                for (Data item : this.data) {
                    String tabCode = item.getTabCode();
                    if (tabCode != null && tabCode.contentEquals(iTabCode)) {
                        matched.add(item);
                    }
                }
                // 返回第一个 tabCode 匹配的数据
                return matched.isEmpty() ? null : matched.get(0);
            }
        }
        return null;
    }

    public final static class Data {
        
        private String tabCode;
        private Integer showFlag;

        public final Integer getShowFlag() {
            return this.showFlag;
        }

        public final String getTabCode() {
            return this.tabCode;
        }

        public final void setShowFlag(Integer num) {
            this.showFlag = num;
        }

        public final void setTabCode(String str) {
            this.tabCode = str;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
