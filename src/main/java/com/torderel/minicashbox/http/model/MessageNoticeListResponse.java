/*
 * Models a message notice list: a response whose Data entries each carry an id, a creation time, a
 * name, an image, a link and a list of MsgInfo rows, each row holding a name, value and color. All
 * fields are nullable and exposed through plain getters and setters. MSG_TYPE_NOTICE is a fixed
 * type string, and Companion holds no state.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageNoticeListResponse extends BaseResponse {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Fixed type string; no field in this class holds a type to compare it with.
     */
    public static final String MSG_TYPE_NOTICE = "notice";
    /**
     * Null until setData is called; getData returns this same list object.
     */
    private List<Data> data;

    public static final class Data {
        /**
         * Boxed Long, so a missing value stays null instead of 0, and unboxing it without a check
         * throws NullPointerException.
         */
        private Long createTime;
        private Long msgId;
        private String msgImage;
        /**
         * Each MsgInfo is one labelled row with its own color string; the list itself may be null.
         */
        private List<MsgInfo> msgInfos;
        private String msgLink;
        private String msgName;

        public final Long getCreateTime() {
            return this.createTime;
        }

        public final Long getMsgId() {
            return this.msgId;
        }

        public final String getMsgImage() {
            return this.msgImage;
        }

        public final List<MsgInfo> getMsgInfos() {
            return this.msgInfos;
        }

        public final String getMsgLink() {
            return this.msgLink;
        }

        public final String getMsgName() {
            return this.msgName;
        }

        public final void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public final void setMsgId(Long msgId) {
            this.msgId = msgId;
        }

        public final void setMsgImage(String msgImage) {
            this.msgImage = msgImage;
        }

        public final void setMsgInfos(List<MsgInfo> msgInfos) {
            this.msgInfos = msgInfos;
        }

        public final void setMsgLink(String msgLink) {
            this.msgLink = msgLink;
        }

        public final void setMsgName(String msgName) {
            this.msgName = msgName;
        }
    }

    /**
     * One row of a message; all three fields are nullable strings that start out null.
     */
    public static final class MsgInfo {
        private String color;
        private String name;
        private String value;

        public final String getColor() {
            return this.color;
        }

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    public final List<Data> getData() {
        return this.data;
    }

    public final void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Companion holds no state. Its constructor ignores the DefaultConstructorMarker argument, which is only ever passed
     * as null here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
