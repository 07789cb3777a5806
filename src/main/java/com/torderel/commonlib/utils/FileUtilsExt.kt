@file:JvmName("FileUtilsExt")

package com.torderel.commonlib.utils

import java.io.File

/**
 * The Kotlin form of FileUtilsKt.combine: File("base").combine("Main", "Text.txt") is base/Main/Text.txt.
 */
fun File.combine(vararg pathParams: String): File = FileUtilsKt.combine(this, *pathParams)
