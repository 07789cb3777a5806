/*
 * Mutable holder for a nullable user token and key; only userToken defaults to null.
 */
package com.torderel.cashbox_net_lib.request.config

data class SystemKeyConfigRequestBody(var userToken: String? = null, var key: String?)
