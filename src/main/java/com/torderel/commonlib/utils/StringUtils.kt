@file:JvmName("StringUtilsExt")

package com.torderel.commonlib.utils

/**
 * The Kotlin forms of StringUtilsKt.isNotNullAndBlank: as an extension and as a plain function.
 */
fun CharSequence?.isNotNullAndBlank(): Boolean = StringUtilsKt.isNotNullAndBlank(this)

@JvmName("isNotNullAndBlankOf")
fun isNotNullAndBlank(cs: CharSequence?): Boolean = StringUtilsKt.isNotNullAndBlank(cs)
