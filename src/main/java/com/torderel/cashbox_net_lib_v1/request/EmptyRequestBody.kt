/*
 * Wraps an EmptyBody under requestBody, defaulting to a fresh instance.
 */
package com.torderel.cashbox_net_lib_v1.request

data class EmptyRequestBody(val requestBody: EmptyBody = EmptyBody())
