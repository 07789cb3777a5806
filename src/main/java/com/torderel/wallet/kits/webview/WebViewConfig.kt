package com.torderel.wallet.kits.webview

import android.content.Context
import android.os.Bundle

/**
 * What a web page is opened with: where from, its url and title and how its title bar shows.
 * A requestCode of null or below 0 opens it without waiting for a result.
 */
class WebViewConfig(
    val context: Context,
    val title: String?,
    val url: String,
    val showTitleBar: Boolean,
    val fullScreen: Boolean,
    val showMenu: Boolean,
    val titleCenter: Boolean,
    val needUpdateTitle: Boolean = true,
    val requestCode: Int? = null,
    val extra: Bundle? = null
)
