/*
 * Holds the mutable sysType string as a request payload; equality compares only that field.
 */
package com.torderel.cashbox_net_lib.request.guide

data class GuideAdInfoBody(var sysType: String)
