package com.torderel.minicashbox.ui.widget.smartrefresh.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.torderel.minicashbox.databinding.HeaderHomeRefreshBinding

/**
 * Pull-to-refresh header of the home tabs (header_home_refresh) on a background that follows the
 * tab's head colour.
 */
class HomeRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    init {
        HeaderHomeRefreshBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
