/*
 * Keeps the bottom tabs and the view pager in step. Selecting a tab marks its binding as selected
 * and runs an action for its functionName. It then reports the click to countlyViewModel and jumps
 * the pager to the same position. Unselecting only clears the selected state.
 */
package com.torderel.minicashbox

import com.google.android.material.tabs.TabLayout
import com.torderel.minicashbox.HomeActivity.NormalType
import com.torderel.minicashbox.ui.fragment.TreasureTabFragment
import com.torderel.minicashbox.ui.message.MessageFragment

/**
 * Tab切换监听
 */
internal class SetTabSelectedListener(
    private val activity: HomeActivity,
    private val type: NormalType
) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Tapping the current tab again runs the whole selection path and logs another click.
        onTabSelected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        //tab切换时需控制tab的显示
        val itemTabHomeBottomBindingWrapper = activity.tabBindingMap[tab.position]
        itemTabHomeBottomBindingWrapper?.updateSelectedState(true)

        when (itemTabHomeBottomBindingWrapper?.functionName) {
            "收款" -> activity.countlyViewModel.clickHomeTab("收款")
            "赚钱" -> {
                (type.mFragmentList.getOrNull(tab.position) as? TreasureTabFragment)?.clickTab()
                // The fragment is looked up by the same position; getOrNull and the safe cast skip
                // clickTab if it is out of range or another type.
                activity.countlyViewModel.clickHomeTab("赚钱")
            }
            "首页" -> activity.countlyViewModel.clickHomeTab("首页")
            "消息" -> {
                (type.mFragmentList.getOrNull(tab.position) as? MessageFragment)?.let {
                    // The dialog check runs only when this position holds a MessageFragment; the
                    // click is logged either way.
                    it.handleClickTab()
                    //检查是否显示通知权限弹窗
                    type.checkNotificationDialogShow()
                }
                activity.countlyViewModel.clickHomeTab("消息")
            }
            "个人中心" -> activity.countlyViewModel.clickHomeTab("个人中心")
            else -> {}
        }

        // false switches pages without scrolling; this runs even when no binding was found.
        activity.binding.mainVp.setCurrentItem(tab.position, false)

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val itemTabHomeBottomBindingWrapper = activity.tabBindingMap[tab.position]
        itemTabHomeBottomBindingWrapper?.updateSelectedState(false)
    }
}
