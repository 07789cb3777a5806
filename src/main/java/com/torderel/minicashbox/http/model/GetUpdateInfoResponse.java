/*
 * Models a response that lists update entries. Each Info holds an area update id, a module id, a
 * module key, a module type and a position, all nullable strings filled only through setters. The
 * MODULE_KEY_ and UPDATE_KEY_ constants are fixed strings; nothing in this class compares a field
 * against them. The Companion instance carries no data.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetUpdateInfoResponse extends BaseResponse {
    /**
     * Module key values. Info.moduleKey is a free string, so a value outside these four is stored
     * as is, without error.
     */
    public static final String MODULE_KEY_BANNER = "banner";
    public static final String MODULE_KEY_ONE_LEVEL_LIST = "oneLevelList";
    public static final String MODULE_KEY_THREE_LEVEL_LIST = "threeLevelList";
    public static final String MODULE_KEY_TWO_LEVEL_LIST = "twoLevelList";
    /**
     * Update key values; no field in this class is checked against them.
     */
    public static final String UPDATE_KEY_CENTER_BANNER = "centerBanner";
    public static final String UPDATE_KEY_HOME_LEFT_UP = "homeLeftUp";
    public static final String UPDATE_KEY_CENTER_LIST = "centerList";
    public static final String UPDATE_KEY_CENTER_RIGHT_UP = "centerRightUp";
    /**
     * Companion holds no state. Its constructor ignores the DefaultConstructorMarker argument, which is only ever passed
     * as null here.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until set, so callers must handle an absent list as well as an empty one.
     */
    private List<Info> updateInfos;

    public final List<Info> getUpdateInfos() {
        return this.updateInfos;
    }

    public final void setUpdateInfos(List<Info> updateInfos) {
        this.updateInfos = updateInfos;
    }

    /**
     * Every field starts null, and no setter validates its input.
     */
    public static final class Info {
        private String areaUpdateId;
        private String moduleId;
        private String moduleKey;
        private String moduleType;
        private String position;

        public final String getAreaUpdateId() {
            return this.areaUpdateId;
        }

        public final String getModuleId() {
            return this.moduleId;
        }

        public final String getModuleKey() {
            return this.moduleKey;
        }

        public final String getModuleType() {
            return this.moduleType;
        }

        public final String getPosition() {
            return this.position;
        }

        public final void setAreaUpdateId(String areaUpdateId) {
            this.areaUpdateId = areaUpdateId;
        }

        public final void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public final void setModuleKey(String moduleKey) {
            this.moduleKey = moduleKey;
        }

        public final void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public final void setPosition(String position) {
            this.position = position;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
