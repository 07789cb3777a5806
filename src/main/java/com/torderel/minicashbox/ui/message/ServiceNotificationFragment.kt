/*
 * Shows a paged list of service notifications with a placeholder for when there are none, and
 * records analytics for item clicks and exposures. The view binding exists only between
 * onCreateView and onDestroyView, and every use goes through safe calls. loadDataForLazy does the
 * setup: it observes the empty-state flag, builds the adapter with its two callbacks, and feeds it
 * pages from the shared view model. clearDataAndRefresh reloads the list from the first page.
 */
package com.torderel.minicashbox.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.databinding.FragmentServiceNotificationBinding
import com.torderel.minicashbox.ui.message.adapter.ServiceNotificationAdapter
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * A simple [Fragment] subclass.
 * Use the [ServiceNotificationFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class ServiceNotificationFragment : LazyLoadFragment(), IMessageRefresh {
    /**
     * Every access uses safe calls, so anything that runs while no view exists does nothing.
     */
    private var binding: FragmentServiceNotificationBinding? = null

    /**
     * Scoped to the host activity, so other fragments in the same activity use the same instance.
     */
    private val messageViewModel by activityViewModels<MessageViewModel>()
    var adapter: ServiceNotificationAdapter? = null

    private val countlyViewModel: CountlyViewModel by viewModels()

    private fun initLiveData() {
        // true shows the list and hides the empty group. false does the reverse, so exactly one of
        // the two is visible.
        messageViewModel.noticeHasMessageLiveData.observe(viewLifecycleOwner) {
            binding?.pageRv?.visibility = if (it) View.VISIBLE else View.GONE
            binding?.emptyMessageGp?.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    override fun clearDataAndRefresh() {
        // Waits until the fragment is resumed, and logs any error instead of letting it propagate.
        lifecycleScope.launchWhenResumed {
            try {
                adapter?.refresh()
                // Returns to the top so the reloaded first page is visible.
                binding?.pageRv?.scrollToPosition(0)
            } catch (e: Throwable) {
                Log.error(e, e.message)
            }
        }
    }

    override fun loadDataForLazy() {
        super.loadDataForLazy()
        initLiveData()
        // On a click, it navigates and records the click only when the link is neither null nor
        // empty. The exposure callback always records, and a null message gives msgId the string
        // "null".
        adapter = ServiceNotificationAdapter({ message, position ->
            val link = message?.msgLink
            if (message != null && link.isNullOrEmpty().not()) {
                WebUtils.navigateToH5PageByTordeRelOrHttp(message.msgLink!!, mActivity)
                countlyViewModel.clickMkt(
                    "消息中心",
                    "icon",
                    message.msgName,
                    position,
                    message.msgId.toString()
                )
            }
        }, { message, position ->
            countlyViewModel.showMkt(
                "消息中心",
                "服务通知",
                message?.msgName,
                position,
                message?.msgId.toString()
            )
        })
        // If the binding is already null here, the adapter is never attached.
        binding?.pageRv?.adapter = adapter

        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            messageViewModel.noticeMessageFlow.collectLatest {
                adapter?.submitData(it)
            }
        }
    }


    companion object {
        private const val KEY_TAB_NAME = "key_tab_name"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ServiceNotificationFragment.
         */
        fun newInstance(tabName: String?) =
            ServiceNotificationFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TAB_NAME, tabName)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentServiceNotificationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept alive.
        binding = null
    }
}
