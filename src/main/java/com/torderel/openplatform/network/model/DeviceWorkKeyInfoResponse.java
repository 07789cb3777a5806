/*
 * Turns a list of per-device work key results into a map of RegistModel keyed by device id. The
 * map keeps only the entries the server reported with a numeric response code of 1.
 */
package com.torderel.openplatform.network.model;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.WorkKeyStorage.RegistModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DeviceWorkKeyInfoResponse extends BaseResponse {

    private List<DeviceWorkKeyInfo> deviceInfo;

    public List<DeviceWorkKeyInfo> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<DeviceWorkKeyInfo> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    /**
     * Fills a LinkedHashMap, so iteration follows list order. A repeated deviceId keeps the later
     * entry, and a null list gives an empty map. For example, codes "1", "2" and null keep only
     * the first item.
     */
    public HashMap<String, RegistModel> toValidRegistWorkKeyMap() {
        HashMap<String, RegistModel> oldMap = new LinkedHashMap<String, RegistModel>();
        if (deviceInfo != null) {
            for (DeviceWorkKeyInfo item : deviceInfo) {
                // An item whose respCode cannot be parsed counts as 0, so it is skipped without an
                // exception.
                if (item.getRespCodeInt() == 1) {
                    oldMap.put(item.getDeviceId(), item.toRegistModel());
                }
            }
        }
        return oldMap;
    }

    public static class DeviceWorkKeyInfo {
        String deviceId;
        /**
         * 1-成功
         */
        String respCode;
        String respMsg;
        String tmkIndex;
        String wkMk;

        public String getDeviceId() {
            return deviceId;
        }

        public String getRespCode() {
            return respCode;
        }

        /**
         * Parses respCode as a decimal integer. A null, blank or non-numeric value such as " 1" is
         * logged and yields 0. "01" parses to 1.
         */
        public int getRespCodeInt() {
            int respCodeInt = 0;
            try {
                respCodeInt = Integer.parseInt(respCode);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }

            return respCodeInt;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public String getTmkIndex() {
            return tmkIndex;
        }

        public String getWkMk() {
            return wkMk;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public void setRespMsg(String respMsg) {
            this.respMsg = respMsg;
        }

        public void setTmkIndex(String tmkIndex) {
            this.tmkIndex = tmkIndex;
        }

        public void setWkMk(String wkMk) {
            this.wkMk = wkMk;
        }

        /**
         * Copies only wkMk and tmkIndex. deviceId becomes the map key in toValidRegistWorkKeyMap,
         * and respCode and respMsg are dropped.
         */
        public RegistModel toRegistModel() {
            RegistModel registModel = new RegistModel();
            registModel.setWorkKayMasterKey(getWkMk());
            registModel.setTempMasterKeyIndex(getTmkIndex());
            return registModel;
        }

    }
}
