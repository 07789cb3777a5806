/*
 * Each extension hands its receiver to the same-named function of RequestBodyUtilsKt; the JvmName
 * stops this file itself from compiling to that class name.
 */
@file:JvmName("RequestBodyUtilsExt")

package com.torderel.cashbox_net_lib.utils

import java.io.File
import okhttp3.RequestBody

/**
 * The Kotlin forms of RequestBodyUtilsKt.convertToRequestBody.
 */
fun String.convertToRequestBody(): RequestBody = RequestBodyUtilsKt.convertToRequestBody(this)

fun File.convertToRequestBody(): RequestBody = RequestBodyUtilsKt.convertToRequestBody(this)
