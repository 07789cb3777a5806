/*
 * Shows an advertising image in the guide flow for a fixed countdown, with an optional button that
 * opens a linked page, then asks the hosting activity to continue. newInstance stores the image
 * and link URLs as arguments, and onViewCreated reads them back. If the image URL is blank it
 * moves on at once; otherwise it loads the image, wires the buttons and starts the countdown
 * through the WeakHandler. Tapping skipTv, reaching zero and returning from the web page all end
 * in navigateNextActivity, which cancels any pending tick before handing control to the activity.
 */
package com.torderel.minicashbox.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentSelfGuideBinding
import com.torderel.minicashbox.ui.fragment.BaseFragment
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.weakhandler.IHandleMessage
import com.torderel.minicashbox.utils.weakhandler.WeakHandler
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.wallet.kits.webview.WebViewConfig

/**
 * 引导页 - 嵌套的带广告的 fragment
 */
class SelfGuideFragment : BaseFragment(), IHandleMessage {
    companion object {
        private const val PARAMS_IMG_URL = "imgUrl"
        private const val SHOW_TIME = 5
        private const val DELAY_TIME = 500
        private const val PARAMS_SKIP_URL = "skipUrl"
        /**
         * Either URL may be null; both are read back in onViewCreated under the same keys.
         */
        fun newInstance(imgUrl: String?, skipUrl: String?): SelfGuideFragment {
            val selfGuideFragment = SelfGuideFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_IMG_URL, imgUrl)
            bundle.putString(PARAMS_SKIP_URL, skipUrl)
            selfGuideFragment.arguments = bundle
            return selfGuideFragment
        }

        private const val MESSAGE_CODE_SKIP_TIME = 1
    }

    private var weakHandler: WeakHandler<SelfGuideFragment>? = null
    private var binding: FragmentSelfGuideBinding? = null
    /**
     * Turns a WebViewConfig into the web activity's intent and passes the raw result code through
     * unchanged.
     */
    private val webContract = object : ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent {
            return TorderelWebViewActivity.buildIntent(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }

    /**
     * The launcher is registered when the fragment is constructed. Whatever result the page
     * returns, the callback ignores it and the guide continues.
     */
    private val webLaunch = registerForActivityResult(webContract) { navigateNextActivity() }
    private fun navigateNextActivity() {
        // Cancelling here keeps a queued tick from triggering navigation again after a skip or a
        // return from the web page.
        weakHandler?.removeMessage(MESSAGE_CODE_SKIP_TIME)
        if (isAdded) {
            (activity as? IGuideCallBack)?.continueNextStep()
        }
    }

    private fun sendTimeUpdateMessage(time: Int, delay: Long) {
        val message = Message.obtain()
        message.what = MESSAGE_CODE_SKIP_TIME
        message.obj = time
        weakHandler?.sendMessageDelay(message, delay)
    }

    //设置图片点击事件
    private fun setImageClickListener(skipUrl: String?) {
        // A null or blank link leaves the button without a listener; onViewCreated also hides it
        // in that case.
        if (skipUrl != null && skipUrl.isNotBlank()) {
            binding?.btSkipUrlLookDetail?.setOnClickListener {
                // Stops the countdown while the page is open, so the guide waits for the web
                // result instead of timing out.
                weakHandler?.removeMessage(MESSAGE_CODE_SKIP_TIME)
                webLaunch.launch(WebUtils.createWebViewParams(mActivity, skipUrl))
            }
        }
    }

    override fun handleMessage(msg: Message?) {
        if (msg != null) {
            // Removes duplicates of this code so only one countdown chain is pending.
            weakHandler?.removeMessage(msg.what)
            if (isAdded && MESSAGE_CODE_SKIP_TIME == msg.what) {
                val restTime = msg.obj as Int
                // With SHOW_TIME 5, the label shows 5, 4, 3, 2 and 1 at 0, 500, 1000, 1500 and
                // 2000 ms; the 0 tick arrives at 2500 ms and navigates.
                if (restTime > 0) {
                    binding?.skipTv?.text = getString(R.string.guide_ad_pass_millis, restTime)
                    sendTimeUpdateMessage(restTime - 1, DELAY_TIME.toLong())
                } else {
                    navigateNextActivity()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mBinding = FragmentSelfGuideBinding.inflate(inflater, container, false)
        binding = mBinding
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            weakHandler = WeakHandler(this)
            val imgUrl = arguments?.getString(PARAMS_IMG_URL)
            val skipUrl = arguments?.getString(PARAMS_SKIP_URL)
            // With no image, the fragment continues at once, without starting the countdown or
            // wiring any clicks.
            if (imgUrl == null || imgUrl.isBlank()) {//广告图片为空
                navigateNextActivity()
                return@let
            }

            // The detail button is visible only when a non-blank link exists, matching the guard
            // in setImageClickListener.
            binding?.btSkipUrlLookDetail?.visibility = if (skipUrl != null && skipUrl.isNotBlank()) View.VISIBLE else View.GONE

            binding?.ivImg?.let { iv -> ImageUrlUtils.loadNetUrlToView(iv, imgUrl) } // 加载显示图片
            setImageClickListener(skipUrl) // 点击事件
            sendTimeUpdateMessage(SHOW_TIME, 0) // 时间更新事件
            binding?.skipTv?.setOnClickListener {
                // navigateNextActivity cancels the pending tick itself, so no separate removal is
                // needed here.
                navigateNextActivity()
            }
        }

    }

}
