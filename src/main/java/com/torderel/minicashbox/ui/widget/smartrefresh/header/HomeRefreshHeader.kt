package com.torderel.minicashbox.ui.widget.smartrefresh.header

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header of the home tabs: a progress indicator on a background that follows the
 * tab's head colour.
 */
class HomeRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    init {
        val size = (resources.displayMetrics.density * 24).toInt()
        val padding = size / 2
        setPadding(0, padding, 0, padding)
        addView(ProgressBar(context), RelativeLayout.LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
    }

    fun updateBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
