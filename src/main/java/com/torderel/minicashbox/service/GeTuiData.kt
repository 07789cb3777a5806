/*
 * Wraps a single mutable string, cid, in a data class with value-based equality and copy.
 */
package com.torderel.minicashbox.service

data class GeTuiData(
    /**
     * 终端id
     */
    var cid: String
)
