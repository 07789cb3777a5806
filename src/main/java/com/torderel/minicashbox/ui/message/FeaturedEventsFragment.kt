/*
 * Shows a paged list of active messages from a MessageViewModel shared with the host activity.
 * onViewCreated starts the flow collection, builds the NotificationAdapter and attaches it to the
 * RecyclerView. Paging data is fed into the adapter, while a separate has-data flow switches
 * between the empty placeholder and the list. Tapping an item opens its skip URL, and each list
 * change checks the view model's "active" scroll flag to decide whether to jump back to the top.
 */
package com.torderel.minicashbox.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.databinding.FragmentFeaturedEventsBinding
import com.torderel.minicashbox.ui.message.adapter.NotificationAdapter
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FeaturedEventsFragment : IMessageRefresh, Hilt_FeaturedEventsFragment() {

    private lateinit var binding: FragmentFeaturedEventsBinding

    /**
     * Scoped to the activity, so this fragment shares the view model and its flows with the
     * activity and any other fragment using it.
     */
    private val messageViewModel by activityViewModels<MessageViewModel>()

    lateinit var adapter: NotificationAdapter

    companion object {
        private const val KEY_TAB_NAME = "key_tab_name"

        /**
         * The tab name may be null and is stored in the arguments bundle under KEY_TAB_NAME.
         */
        fun newInstance(tabName: String?): FeaturedEventsFragment {
            val fragment = FeaturedEventsFragment()
            val bundle = Bundle().apply {
                putString(KEY_TAB_NAME, tabName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initFlow() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            messageViewModel.activeFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        // Show the empty placeholder or the list depending on whether there is data
        messageViewModel.activeHasDataFlow.onEach { hasData ->
            binding.emptyMessageGp.isVisible = !hasData
            binding.pageRv.isVisible = hasData
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun clearDataAndRefresh() {
        // Runs on the fragment's own lifecycle scope, not the view's. Any failure from refreshing
        // or scrolling is logged and not rethrown.
        lifecycleScope.launchWhenResumed {
            try {
                adapter.refresh()
                binding.pageRv.scrollToPosition(0)
            } catch (e: Throwable) {
                Log.error(e, e.message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFeaturedEventsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFlow()
        adapter = NotificationAdapter()
        adapter.setAdapterListener(object : NotificationAdapter.IAdapterListener {
            override fun onClickDetail(data: MessageCenterCommonListResponse.Data) {
                // Items with a null or empty skipUrl do nothing when tapped.
                if (data.skipUrl.isNullOrEmpty()) {
                    return
                }
                WebUtils.navigateToH5PageByTordeRelOrHttp(data.skipUrl!!, mActivity)
            }

            override fun onCurrentListChanged(
                previousList: MutableList<MessageCenterCommonListResponse.Data>,
                currentList: MutableList<MessageCenterCommonListResponse.Data>,
            ) {
                // Only the "active" entry of the map is read. A false or missing value leaves the
                // scroll position alone.
                messageViewModel.scrollFirstPositionLiveData.value?.let { map ->
                    val activeScrollState = map["active"]
                    activeScrollState?.let {
                        if (it) {
                            // On the first load the previous list is empty, so there is no scroll,
                            // but the flag is still cleared.
                            if (currentList.isNotEmpty() && previousList.isNotEmpty()) {
                                binding.pageRv.scrollToPosition(0)
                            }
                            // Clearing the flag keeps later list changes from scrolling to the top
                            // again.
                            messageViewModel.clearActiveScrollState()
                        }
                    }
                }
            }
        })
        binding.pageRv.adapter = adapter
    }

}
