/*
 * Shows a guide screen with a short countdown on skipTv, then asks the hosting activity to move
 * on. onViewCreated creates the WeakHandler and queues the first tick. handleMessage updates the
 * label and queues the next tick until the count reaches zero, when navigateNextActivity hands
 * control to the activity. Tapping skipTv drops the pending tick and moves on at once.
 */
package com.torderel.minicashbox.ui.guide

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentFirstGuideBinding
import com.torderel.minicashbox.utils.weakhandler.IHandleMessage
import com.torderel.minicashbox.utils.weakhandler.WeakHandler

class FirstGuideFragment : Fragment(), IHandleMessage {
    companion object {
        private const val MESSAGE_CODE_SKIP_TIME = 1
        fun newInstance() = FirstGuideFragment()
        private const val SHOW_TIME = 1
        private const val DELAY_TIME = 500
    }

    /**
     * Set in onViewCreated; before that it is null, so the safe calls skip any send or remove.
     */
    private var weakHandler: WeakHandler<FirstGuideFragment>? = null

    private var binding: FragmentFirstGuideBinding? = null

    /**
     * 跳转到下一个页面
     */
    private fun navigateNextActivity() {
        // Skips the callback once the fragment is detached, for example when a late tick arrives;
        // an activity that does not implement IGuideCallBack is ignored.
        if (isAdded) {
            (activity as? IGuideCallBack)?.continueNextStep()
        }
    }

    private fun sendTimeUpdateMessage(time: Int, delay: Long) {
        val message = Message.obtain()
        message.what = MESSAGE_CODE_SKIP_TIME
        // The remaining count travels as a boxed Int that handleMessage casts back.
        message.obj = time
        weakHandler?.sendMessageDelay(message, delay)
    }

    override fun handleMessage(msg: Message?) {
        if (msg != null) {
            // Clears other queued messages with this code so only one countdown chain stays
            // pending.
            weakHandler?.removeMessage(msg.what)
            if (MESSAGE_CODE_SKIP_TIME == msg.what && isAdded) {
                val restTime = msg.obj as Int
                // With SHOW_TIME 1, the first tick (delay 0) shows 1 and queues 0 after 500 ms,
                // which navigates, so the screen lasts about half a second unless skipped.
                if (restTime > 0) {
                    binding?.skipTv?.text = getString(R.string.guide_ad_pass_millis, restTime)
                    sendTimeUpdateMessage(restTime - 1, DELAY_TIME.toLong())
                } else if (isAdded) {
                    navigateNextActivity()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mBinding = FragmentFirstGuideBinding.inflate(inflater, container, false)
        binding = mBinding
        return mBinding.root
    }

    override fun onDestroyView() {
        // Later ticks then find a null binding and skip the label update.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            weakHandler = WeakHandler(this)
            binding?.skipTv?.setOnClickListener {
                // Cancelling first stops the countdown from calling navigateNextActivity a second
                // time.
                weakHandler?.removeMessage(MESSAGE_CODE_SKIP_TIME)
                navigateNextActivity()
            }
            // 发送时间更新消息
            sendTimeUpdateMessage(SHOW_TIME, 0)
        }
    }


}
