/*
 * Shows the bulletin list from the activity-shared MessageViewModel in a RecyclerView and swaps it
 * with an empty-state group based on a separate has-data flow. onViewCreated calls initFlow before
 * it creates the adapter. The adapter is read only inside a launchWhenResumed block, which runs
 * after the assignment. After a list change, the adapter listener scrolls to the top once if the
 * view model's "bulletin" scroll flag is set, then clears that flag.
 */
package com.torderel.minicashbox.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.databinding.FragmentSystemNotificationBinding
import com.torderel.minicashbox.ui.message.adapter.NotificationAdapter
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * @ClassName: SystemNotificationFragment
 * @Description: 公告
 */
@AndroidEntryPoint
class SystemNotificationFragment : Hilt_SystemNotificationFragment(), IMessageRefresh {

    /**
     * Scoped to the host activity, so sibling fragments share the same view model instance and
     * state.
     */
    private val messageViewModel: MessageViewModel by activityViewModels()
    private lateinit var binding: FragmentSystemNotificationBinding

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: NotificationAdapter

    companion object {
        private const val KEY_TAB_NAME = "key_tab_name"
        fun newInstance(name: String?): SystemNotificationFragment {
            val args = Bundle()
            args.putString(KEY_TAB_NAME, name)
            val fragment = SystemNotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initFlow() {
        // Collection waits until the view is resumed, and collectLatest cancels handling of an
        // older value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            messageViewModel.bulletinFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        // True shows the list and hides the empty group; false does the reverse.
        messageViewModel.bulletinHasDataFlow.onEach { has ->
            binding.emptyMessageGp.visibility = if (has) View.GONE else View.VISIBLE
            binding.pageRv.visibility = if (has) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun clearDataAndRefresh() {
        // Runs once the fragment is resumed, and any throwable is only logged.
        lifecycleScope.launchWhenResumed {
            try {
                adapter.refresh()
                binding.pageRv.scrollToPosition(0)
            } catch (exception: Throwable) {
                Log.error(exception, exception.message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSystemNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFlow()

        adapter = NotificationAdapter()
        adapter.setAdapterListener(object : NotificationAdapter.IAdapterListener {
            override fun onClickDetail(data: MessageCenterCommonListResponse.Data) {
                val toPath = data.skipUrl
                // A null or empty link makes the click do nothing.
                if (toPath.isNullOrEmpty()) return
                WebUtils.navigateToH5PageByTordeRelOrHttp(toPath, mActivity)
            }

            override fun onCurrentListChanged(
                previousList: MutableList<MessageCenterCommonListResponse.Data>,
                currentList: MutableList<MessageCenterCommonListResponse.Data>
            ) {
                // A null map or a missing "bulletin" key does nothing. A true flag scrolls only
                // when both lists are non-empty, but it is cleared either way, so it acts once.
                messageViewModel.scrollFirstPositionLiveData.value?.get("bulletin")?.let { scroll ->
                    if (scroll) {
                        if (currentList.isNotEmpty() && previousList.isNotEmpty()) {
                            binding.pageRv.scrollToPosition(0)  // bulletin 刷新，定位到头部
                        }
                        messageViewModel.clearBulletinScrollState()
                    }
                }

            }
        })
        binding.pageRv.adapter = adapter

    }

}
