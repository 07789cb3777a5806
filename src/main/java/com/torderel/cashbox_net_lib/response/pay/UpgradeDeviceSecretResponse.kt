/*
 * Holds the device-secret upgrade reply, whose nullable Info carries auth code, device and key
 * strings.
 */
package com.torderel.cashbox_net_lib.response.pay

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * 设备密钥升级信息响应
 */
data class UpgradeDeviceSecretResponse(var mposUpdateInfo: Info?) : BaseSuccess1Response() {
    data class Info(var authCode: String?, var deviceInfo: String?, var tusnKeyInfo: String?)
}
