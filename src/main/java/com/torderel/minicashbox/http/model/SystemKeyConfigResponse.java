/*
 * Holds system configuration from the server as a single ConfigInfoData with description text,
 * link name, link URL and a show flag. The KEY_ constants are string names for configuration
 * entries, and STATUS_IS_SHOW_SELF_REGISTER holds "1", a show value. Nothing in this class looks
 * the keys up; they are only exposed for callers.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

/**
 * 系统配置相关参数
 */
public final class SystemKeyConfigResponse extends BaseResponse {

    public static final String KEY_IS_SHOW_SELF_REGISTER = "isShowSelfRegister";//是否显示自助注册跳转链接
    public static final String KEY_PERMISSION_DESC = "permissionDesc";//申请权限说明
    public static final String KEY_PRIVACY_PROTOCOL = "privacyProtocol";//隐私协议
    public static final String STATUS_IS_SHOW_SELF_REGISTER = "1";//显示自助注册跳转链接

    /**
     * The only Companion instance, because the nested class's constructor is private.
     */
    public static final Companion Companion = new Companion();

    @SuppressWarnings("unused")
    private ConfigInfoData configInfos;

    /**
     * Returns null until configInfos is set.
     */
    public final ConfigInfoData getConfigInfos() {
        return configInfos;
    }

    public final void setConfigInfos(final ConfigInfoData configInfos) {
        this.configInfos = configInfos;
    }

    public static final class ConfigInfoData {

        /**
         * 申请权限说明
         */
        private String desc;
        /**
         * 授权申明名称
         */
        private String linkName;
        /**
         * 授权申明链接
         */
        private String linkUrl;
        /**
         * 是否显示链接
         */
        private String isShow;

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Returns the raw string, not a boolean, so a caller must compare it, for example against
         * the outer class's "1" constant, and handle null.
         */
        public String isShow() {
            return isShow;
        }

        /**
         * The setter name drops the "is" prefix, but it still writes the isShow field.
         */
        public void setShow(String show) {
            isShow = show;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
