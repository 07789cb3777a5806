/*
 * Mutable request body pairing snNo and upgradeDeviceRandom with a non-null user token.
 */
package com.torderel.cashbox_net_lib.request.pay

data class UpgradeDeviceSecretBody (
        var snNo: String,
        var upgradeDeviceRandom: String,
        var userToken: String
)
