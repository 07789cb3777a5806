/*
 * Formats epoch milliseconds with a given pattern, building a new formatter on each call; a null
 * receiver returns null.
 */
package com.torderel.commonlib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

/**
 * SimpleDateFormat 非线程安全，所以使用此函数
 */
fun Long?.parseTimeString(timeFormat : String = DEFAULT_TIME_FORMAT) : String? {
    val timeMillis = this ?: return null;
    val dft = SimpleDateFormat(timeFormat, Locale.CHINA)
    return dft.format(Date(timeMillis))
}
