/*
 * Window extensions that lay content out behind a transparent status bar and give the system bars
 * light colors with dark status icons. The setLightBar path depends on the API level.
 */
package com.torderel.commonlib.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorInt

// 开启全面屏模式
fun Window.setFullScreenMode() {
    // 将状态栏透明
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    // 内容延伸到状态栏下方
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    // statusBarColor only takes effect while the window draws the system bar backgrounds, so this
    // flag is added before the color is set.
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = Color.TRANSPARENT
}

@JvmOverloads
fun Window?.setLightBar(@ColorInt statusBarColor: Int = Color.WHITE, @ColorInt navigationBarColor: Int = Color.WHITE) {
    // On a null window the call does nothing.
    val window = this ?: return
    try {
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
        // On API 30 and up the mask and the value are the same flag, so only the light-status-bar
        // bit is set and other appearance bits stay untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Other visibility flags, including the layout flags from setFullScreenMode, are
            // kept.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    } catch (e: Throwable) {
    }
}
