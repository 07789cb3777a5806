@file:JvmName("RequestBodyUtilsExt")

package com.torderel.cashbox_net_lib_v1.utils

import java.io.File
import okhttp3.RequestBody

/**
 * The Kotlin form of RequestBodyUtilsKt.convertToRequestBody.
 */
fun File.convertToRequestBody(): RequestBody = RequestBodyUtilsKt.convertToRequestBody(this)
