package com.torderel.minicashbox.utils

import java.util.Calendar

/**
 * The first millisecond of today (00:00:00.000, device time zone).
 */
fun currentDayFirstMillis(): Long = Calendar.getInstance().run {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    timeInMillis
}
