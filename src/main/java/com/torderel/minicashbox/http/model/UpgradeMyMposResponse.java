/*
 * Wraps the device upgrade details returned for a card reader. The nested DeviceUpgradeinfo holds
 * the package checksum, size and location, the upgrade decision and type, and device details. It
 * is Serializable so it can be stored or passed whole.
 */
package com.torderel.minicashbox.http.model;

import android.text.TextUtils;

import com.torderel.openplatform.network.model.BaseResponse;

import java.io.Serializable;

public class UpgradeMyMposResponse  extends BaseResponse{
    /**
     * Null until set, so callers should check for null before reading the nested fields.
     */
    public DeviceUpgradeinfo deviceUpgradeInfo;

    public static class DeviceUpgradeinfo implements Serializable {

        /**
         * 升级包md5
         */
        public String fileMD5;

        /**
         * 升级包的大小
         */
        public long fileSize;

        /**
         * 设备升级包位置
         */
        public String upgradePkgLocation;

        /**
         * 0  升级
         * 1 不升级
         * 3 不支持升级
         */
        public String isNeedUpgarded;

        /**
         * 升级即配置
         * 0-没有
         * 1-全部则返回全量包
         * 2-差分包优先则返回差分包
         */
        public int updateType;


        /**
         * 升级描述
         */
        public String upgradeDes;

        /**
         * 设备厂商编号
         * * 参考值：
         * * 1  :  国微
         * * 2  :  商米
         * * 3  :  西顺
         */
        public String manufacturer;

        /**
         * 设备id
         */
        public String deviceId;

        /**
         * 硬件版本号
         */
        public String hardwareVersion;

        /**
         * 设备版本
         */
        public int deviceVersion;

        // 厂商编号 "1" 为国微盒子
        public boolean isGuoweiBox() {
            // TextUtils.equals treats null as a value, so a null manufacturer compares unequal to
            // "1" and gives false instead of throwing.
            return TextUtils.equals("1", manufacturer);
        }

        /**
         * Matches the "3" entry in the isNeedUpgarded comment, which marks a device that does not
         * support upgrading.
         */
        public static final String VALUE_NEED_UP_GRADED_NOT_SUPPORT = "3";
    }
}
