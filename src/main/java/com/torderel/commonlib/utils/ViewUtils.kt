/*
 * Lets a click handler run its block only when more than the given interval has passed since the
 * last accepted click.
 */
package com.torderel.commonlib.utils

import android.view.View

/**
 * View相关工具方法
 */

// 上次点击的时间
var lastClickTime: Long = 0

// 默认间隔 单位毫秒
private const val DEFAULT_DEBOUNCE_TIME: Long = 2000

/**
 * 防抖点击事件
 *
 * 本方法使用如下：
 *
 * view.setOnDebounceClickListener { // do something }
 */
fun View.setOnDebounceClickListener(interval: Long = DEFAULT_DEBOUNCE_TIME, block: () -> Unit) {
    setOnClickListener {
        val currentClickTime = System.currentTimeMillis()

        // lastClickTime is one shared top-level value, so a click accepted on any view also blocks
        // every other debounced view. For example, with the 2000 ms default, a click at 10000 is
        // accepted, one at 11500 is dropped, and one at 12001 runs.
        if (currentClickTime - lastClickTime > interval) {
            lastClickTime = currentClickTime

            block()
        }
    }
}
