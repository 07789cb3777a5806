package com.torderel.commonlib.network.callback

/**
 * Bytes written or read so far, of total.
 */
interface IFileProgressCallBack {
    fun progressUpdate(current: Long, total: Long)
}
