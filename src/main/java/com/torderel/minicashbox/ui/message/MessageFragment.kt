package com.torderel.minicashbox.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.cashbox_net_lib.response.message.MessageGeneralResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.HomeActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentMessageCenterBinding
import com.torderel.minicashbox.databinding.ItemMessageTabBinding
import com.torderel.minicashbox.ui.adapter.TabFragmentAdapter
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.MessageViewModel
import com.torderel.minicashbox.viewmodels.area.MessageAreaViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.torderel.minicashbox.utils.DensityUtils

@AndroidEntryPoint
class MessageFragment : Hilt_MessageFragment() {

    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    /**
     * Shared with the host activity, so the activity and this fragment see the same tab and count
     * data.
     */
    private val messageViewModel by activityViewModels<MessageViewModel>()
    private lateinit var binding: FragmentMessageCenterBinding

    // 消息标签分类集合
    private var fragmentList: MutableList<Fragment>? = null
    private val tabBindList = arrayListOf<ItemMessageTabBinding>()
    private val countlyViewModel by viewModels<CountlyViewModel>()
    private val messageAreaViewModel by activityViewModels<MessageAreaViewModel>()

    private fun handleRobotClick(areaItem: PrefectureItemList) {
        (mActivity as? HomeActivity)?.handleAreaClick(areaItem)
        countlyViewModel.clickMkt("消息中心右上角运营位", "icon", "", 0)
    }

    private fun initFlow() {
        messageAreaViewModel.configUpdateIdResponseFlow
            .map {
                (it as? ApiSuccessResponse<*>)?.response?.body() as AreaGetConfigUpdateIdResponse?
            }
            .onEach {
            }.launchIn(lifecycleScope)

        // 展示右上角运营位
        lifecycleScope.launch {
            messageAreaViewModel.rightIconFlow.collect {
                showRightIconArea(it)
            }
        }
    }

    private fun initFragment(response: MessageGeneralResponse) {
        fragmentList = arrayListOf()
        // The observer calls this only after checking that tabList is non-null and non-empty, so
        // the assertion holds on that path.
        val tabList = response.data?.tabList!!
        tabList.forEach { resTabBean ->
            val tabBind = binding.messageTb.newTab()
            val itemTabBind: ItemMessageTabBinding = ItemMessageTabBinding.inflate(
                layoutInflater,
                binding.messageTb,
                false
            )
            itemTabBind.titleTv.text = resTabBean.tabName ?: ""
            itemTabBind.badgeView.visibility = View.GONE
            tabBind.customView = itemTabBind.root
            binding.messageTb.addTab(tabBind)
            tabBindList.add(itemTabBind)

            // 标签类型
            if (resTabBean.tabCode.isNullOrEmpty().not()) {
                when (resTabBean.tabCode) {
                    // 添加服务通知 Fragment
                    "notice" -> {
                        fragmentList?.add(
                            ServiceNotificationFragment.newInstance(resTabBean.tabName)
                        )
                    }
                    // 添加系统公告 Fragment
                    "bulletin" -> {
                        fragmentList?.add(
                            SystemNotificationFragment.newInstance(resTabBean.tabName)
                        )
                    }
                    else -> {
                        // 添加活动精选 Fragment
                        fragmentList?.add(FeaturedEventsFragment.newInstance(resTabBean.tabName))
                    }
                }
            } else {
                fragmentList?.add(FeaturedEventsFragment.newInstance(resTabBean.tabName))
            }

            // 显示小红点
            val messageShowType = resTabBean.showType ?: ""
            // "redPoint" tabs get a fixed 8dp badge so it draws as a small dot without text.
            if ("redPoint".contentEquals(messageShowType)) {
                itemTabBind.badgeView.layoutParams =
                    itemTabBind.badgeView.layoutParams.apply {
                        val dotSize = DensityUtils.dp2px(mActivity, 8f)
                        width = dotSize
                        height = dotSize
                    }
            }
        }
        if (fragmentList.isNullOrEmpty().not()) {
            val tabFragmentAdapter = TabFragmentAdapter(mActivity, fragmentList!!)
            binding.messageVp.adapter = tabFragmentAdapter
            // Keeps every page alive, so switching tabs does not recreate them; each tab refreshes
            // its page on selection instead.
            binding.messageVp.offscreenPageLimit = fragmentList!!.size
        }
    }

    private fun initListener() {
        binding.messageTb.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(it: TabLayout.Tab?) {
                    if (it == null) {
                        return
                    }
                    // Moving the pager fires onPageSelected, which selects the tab again; this
                    // check stops that round trip from moving the pager a second time.
                    if (binding.messageVp.currentItem != it.position) {
                        binding.messageVp.setCurrentItem(it.position, false//关闭page切换动画，
                        )
                    }
                    tabBindList.getOrNull(it.position)?.apply {
                        indicatorView.visibility = View.VISIBLE
                        titleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FFA802))
                        titleTv.textSize = 18f
                        badgeView.visibility = View.GONE
                    } ?: return
                    (fragmentList?.getOrNull(it.position) as? IMessageRefresh)?.apply {
                        clearDataAndRefresh()
                    }
                }

                override fun onTabUnselected(it: TabLayout.Tab?) {
                    if (it == null) {
                        return
                    }
                    tabBindList.getOrNull(it.position)?.apply {
                        indicatorView.visibility = View.GONE
                        titleTv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333))
                        titleTv.textSize = 14f
                    }
                }

                // Tapping the current tab again clears and reloads its page.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    onTabSelected(tab)
                }
            }
        )

        binding.messageVp.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the tab strip in step when the page changes in code, since swiping is
                    // turned off.
                    binding.messageTb.getTabAt(position)?.select()
                }
            }
        )
    }

    private fun initLiveData() {
        messageViewModel.tabGeneralLiveData.observe(viewLifecycleOwner) {
            // 标签列表
            val tabList = it.data?.tabList
            if (tabList.isNullOrEmpty()) {
                return@observe
            }
            // Old tabs and bindings are cleared first so tabBindList indexes line up with the new
            // tabs; initFragment replaces fragmentList.
            binding.messageTb.removeAllTabs()
            tabBindList.clear()
            initFragment(it) // 初始化标签列表数据
            // 消息角标配置
            tabBindList.getOrNull(
                0
            )?.apply {
                // The first tab never shows a badge after the tabs are rebuilt.
                badgeView.visibility = View.GONE // 隐藏第一个标签的角标
            }
        }
        initMessageCountLiveData()
    }

    // 展示消息小红点
    private fun initMessageCountLiveData() {
        messageViewModel.messageCountLiveData.observe(viewLifecycleOwner) {
            val messageTabList: List<String?>? =
                messageViewModel.tabGeneralLiveData.value?.data?.tabList
                    ?.map {
                        it.tabCode ?: ""
                    }
            if (messageTabList.isNullOrEmpty()) {
                return@observe
            }
            val redStateList =
                messageTabList.map { tabStr ->
                    (it.filterData(tabStr)?.showFlag ?: 0)
                }
            // The display mode comes from the tab configuration, while the count comes from the
            // count response; both are looked up by tabCode in tab order.
            val localTabList = messageTabList.map { messageViewModel.tabGeneralLiveData.value?.filterData(it) }
            redStateList.forEachIndexed { index, count ->
                val badgeView = tabBindList.getOrNull(index)?.badgeView ?: return@forEachIndexed
                val localInfo = localTabList.getOrNull(index)
                // This is true only when showType is present and not "redPoint"; a missing
                // showType counts as the plain-dot mode.
                val dotSmallMode =
                    localInfo?.showType?.let {
                        "redPoint".contentEquals(it).not()
                    } ?: false
                // For example, count 3 with showType "redPoint" shows a bare 8dp dot, while count
                // 3 with any other showType shows the text "3"; a count of 0 or a missing showFlag
                // hides the badge.
                val showBadge = if (count == 0) View.GONE else View.VISIBLE
                if (dotSmallMode.not()) {
                    badgeView.visibility = showBadge
                    badgeView.updateTextState("", false)
                } else {
                    badgeView.visibility = showBadge
                    badgeView.updateTextState(count.toString(), true)
                }
            }
        }
    }

    /**
     * 重新加载页面数据
     */
    private fun reLoadPage() {
        // 1. 初始化标签列表
        messageViewModel.requestTabMessageGeneral()
        // 2. 初始化监听
        initListener()
        // 3. 初始化数据
        initLiveData()
        // 4. 监听区域数据
        initFlow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMessageCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Pages change only through tab selection.
        binding.messageVp.isUserInputEnabled = false
    }

    internal fun showRightIconArea(item: PrefectureItemList?) {
        // INVISIBLE keeps the icon's space in the layout when there is no item.
        binding.robotIv.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        if (item == null) {
            return
        }
        if (item.imageMainIconUrl.isNotNullAndBlank()) {
            ImageUrlUtils.loadNetUrlToView(binding.robotIv, item.imageMainIconUrl)
        }
        binding.robotIv.setOnClickListener {
            handleRobotClick(item)
        }
        countlyViewModel.showMkt("消息中心右上角运营位", "icon", "", 0)
    }

    fun handleClickTab() {
        // The body waits until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            messageViewModel.requestMessageQuery()
            // This can run before onCreateView has set the binding, so tab selection is skipped
            // until then.
            if (this@MessageFragment::binding.isInitialized) {
                // selectedTabPosition is -1 when nothing is selected, so the first tab is used;
                // selecting an already-selected tab still refreshes it through onTabReselected.
                val tabPos = if (binding.messageTb.selectedTabPosition < 0) 0 else binding.messageTb.selectedTabPosition
                binding.messageTb.getTabAt(tabPos)?.select()
            }
        }
    }

    override fun loadDataForLazy() {
        super.loadDataForLazy()
        reLoadPage()
        messageAreaViewModel.loadAreaData()
    }
}
