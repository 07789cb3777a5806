@file:JvmName("ColorUtilsExt")

package com.torderel.commonlib.utils

/**
 * The Kotlin form of ColorUtilsKt.parseColor: null for null, empty or unparseable text.
 */
fun String?.parseColor(): Int? = ColorUtilsKt.parseColor(this)
