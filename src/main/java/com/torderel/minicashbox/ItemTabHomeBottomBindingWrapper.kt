/*
 * Drives one bottom-tab view on the home screen through its binding: it sets the label once, then
 * switches the text colour and icon between selected and unselected values, and shows or hides a
 * circular badge. Construction already applies the initial selection, so the binding's views must
 * exist when the wrapper is created. Icons prefer a non-blank URL over a resource id, and a null
 * colour or a missing icon source leaves that part of the view as it was.
 */
package com.torderel.minicashbox

import android.view.View
import com.torderel.minicashbox.databinding.ItemTabHomeBottomBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

/**
 * Home底部Tab View的dataBinding的包装类
 */
class ItemTabHomeBottomBindingWrapper(
    private val binding: ItemTabHomeBottomBinding,
    // 当前界面Item的名称
    content: String? = null,
    // 选中Icon的网络路径
    private val selectIconUrl: String? = null,
    // 未选中Icon的网络路径
    private val unselectIconUrl: String? = null,
    // 选中Icon的资源
    private val selectIconRes: Int? = null,
    // 未选中Icon的资源
    private val unselectIconRes: Int? = null,
    // 选中Tab的Item字体的颜色
    private val selectTextColor: Int? = null,
    // 未选中Tab的Item字体的颜色
    private val unselectTextColor: Int? = null,
    // 是否选中当前Item
    selected: Boolean = false,
    // 当前Item的功能名称
    val functionName: String? = null,
) {

    /**
     * Names that callers can compare with functionName; this class never reads them itself.
     */
    companion object {
        const val FUNCTION_NAME_HOME = "首页"
        const val FUNCTION_NAME_MESSAGE = "消息"
        const val FUNCTION_NAME_TREASURE = "赚钱"
        const val FUNCTION_NAME_PAY = "收款"
        const val FUNCTION_NAME_ME = "个人中心"
    }

    /**
     * Runs after the constructor properties are assigned, so updateSelectedState can already read
     * the colour and icon fields.
     */
    init {
        // 初始化Item的文字内容
        binding.tvContent.text = content
        // 更新当前Item的选中状态
        updateSelectedState(selected)
    }

    /**
     * 是否展示圆形角标View; true，展示；false，不展示
     */
    fun updateCircleBadgeViewVisible(visible: Boolean) {
        binding.cbvCircle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 是否选中当前Item
     */
    fun updateSelectedState(selected: Boolean) {
        updateContentTextColor(selected)
        updateIcon(selected)

        // Selecting a tab hides its badge, but deselecting never shows it again; callers must call
        // updateCircleBadgeViewVisible(true) themselves.
        if (selected) {
            updateCircleBadgeViewVisible(false)
        }
    }

    /**
     * 更新Item内的字体颜色
     */
    private fun updateContentTextColor(selected: Boolean) {
        if (selected) {
            selectTextColor?.let {
                binding.tvContent.setTextColor(it)
            }
        } else {
            unselectTextColor?.let {
                binding.tvContent.setTextColor(it)
            }
        }
    }

    private fun updateIcon(selected: Boolean) {
        if (selected) {
            // isNullOrBlank treats a whitespace-only URL as absent, falling back to selectIconRes.
            if (selectIconUrl.isNullOrBlank()) {
                selectIconRes?.let {
                    ImageUrlUtils.loadNetUrlToView(
                        binding.ivIcon,
                        null,
                        destResId = it)
                }
            } else {
                ImageUrlUtils.loadNetUrlToView(binding.ivIcon, selectIconUrl)
            }
        } else {
            if (unselectIconUrl.isNullOrBlank()) {
                unselectIconRes?.let {
                    ImageUrlUtils.loadNetUrlToView(
                        binding.ivIcon,
                        null,
                        destResId = it)
                }
            } else {
                ImageUrlUtils.loadNetUrlToView(binding.ivIcon, unselectIconUrl)
            }
        }
    }
}
