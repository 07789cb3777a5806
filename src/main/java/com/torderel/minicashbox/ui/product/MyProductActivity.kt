/*
 * Shows the merchant's products and lets the user switch to another one or take over products that
 * are waiting to be received. onCreate attaches the two adapters, starts every flow collector and
 * then requests all merchant info. MerchantInfoViewModel's typed result fills both lists, and each
 * row's click opens a confirmation dialog. Confirming a switch goes through
 * LoginViewModel.chooseProduct, whose ChooseProductCallback either closes the screen with a
 * refresh result or shows a toast. LoginViewModel can instead emit guide, register-URL or
 * recommend events, which the matching collectors turn into dialogs or web pages.
 */
package com.torderel.minicashbox.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse.ItemMerchantInfo
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.commonlib.utils.setLightBar
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ActivityProductBinding
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformNotInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserRecommendTransformDialog
import com.torderel.minicashbox.ui.product.adapter.ProductAdapter
import com.torderel.minicashbox.ui.product.adapter.ProductWaitReceiveAdapter
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.LoginViewModel
import com.torderel.minicashbox.viewmodels.MerchantInfoViewModel
import com.torderel.openplatform.network.callback.ChooseProductCallback
import com.torderel.openplatform.network.model.LoginResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.torderel.minicashbox.utils.DialogHelper
import com.torderel.wallet.kits.webview.WebViewConfig

/**
 * Screen entry point; callers start it with newIntent and read KEY_IS_NEED_REFRESH_DATA from the
 * result once a product switch succeeds.
 */
@AndroidEntryPoint
class MyProductActivity : Hilt_MyProductActivity() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, MyProductActivity::class.java)
        }

        /**
         * Extra put on the result intent with value true only by handleChangeProductSuccess.
         */
        const val KEY_IS_NEED_REFRESH_DATA = "key_is_need_refresh_data"
    }

    private lateinit var binding: ActivityProductBinding

    private val merchantInfoViewModel by viewModels<MerchantInfoViewModel>()

    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * The first lambda argument is ignored; each click only opens the confirmation dialog for the
     * clicked item.
     */
    private val productAdapter = ProductAdapter { _, item ->
        showChangeProductDialog(item)
    }

    /**
     * Rows of products waiting to be received; receive and delete each ask for confirmation before
     * any request is made.
     */
    private val waitReceiveAdapter = ProductWaitReceiveAdapter(
        receiveClickListener = {
            showReceiveDialog(it)
        },
        deleteClickListener = {
            showDeleteReceiveDialog(it)
        }
    )

    /**
     * A null item is dropped silently, so no request or callback happens for it.
     */
    private fun chooseProduct(itemMerchantInfo: ItemMerchantInfo?) {
        if (itemMerchantInfo == null) return
        loginViewModel.chooseProduct(itemMerchantInfo, chooseProductCallback)
    }

    /**
     * Destroys the current box before returning, and keeps going even if that throws, so the
     * result and finish still happen. The extra is added to the intent this activity was started
     * with, which is then sent back as the result.
     */
    private fun handleChangeProductSuccess() {
        try {
            mCashBoxContext.currentBox?.destroy()
        } catch (throwable: Throwable) {
            Log.error(throwable, throwable.message)
        }
        setResult(
            RESULT_OK,
            intent.putExtra(KEY_IS_NEED_REFRESH_DATA, true)
        )
        finish()
    }

    /**
     * The first lambda is the success path. The other two turn an error model, or an error code
     * and message, into a toast. A null model makes both code and message null, so
     * toastErrorMessage shows nothing.
     */
    private val chooseProductCallback = ChooseProductCallback(
        {
            handleChangeProductSuccess()
        },
        { errorModel ->
            toastErrorMessage(errorModel?.errorCode, errorModel?.errorDesc)
        },
        { errorCode, message ->
            toastErrorMessage(errorCode.toString(), message)
        }
    )

    /**
     * Only this collector is bound to the started state. The ones started below run on
     * lifecycleScope for the whole life of the activity. An error response opens a dialog whose
     * confirm button closes the screen, and every other response is ignored here.
     */
    private fun initFlow() {
        lifecycleScope.launchWhenStarted {
            merchantInfoViewModel.allMerchantInfoFlow.collect { apiResponse ->
                if (apiResponse is ApiErrorResponse<*>) {
                    showErrorDialogByRequestError(
                        apiResponse.errorMessage,
                        apiResponse.errorCode
                    )
                }
            }
        }
        initTypeMerchantInfoFlow()
        initSelfRegisterUrlFlow()
        initRecommendTransForChooseProductFlow()
        initForceTransInstallAppFlow()
        initForceTransNotInstallAppFlow()
    }

    /**
     * Assumes each emitted event carries appInfoData; a null value throws inside the collector.
     * The app name fills the title, the button and both placeholders of the content.
     */
    private fun initForceTransInstallAppFlow() {
        lifecycleScope.launch {
            loginViewModel.forceTransInstallAppFlow.collect {
                val appInfoData = it.appInfoData!!
                val label = getString(
                    R.string.user_transform_dialog_install_title,
                    appInfoData.appName
                )
                val content = getString(
                    R.string.user_transform_dialog_install_content,
                    appInfoData.appName,
                    appInfoData.appName
                )
                val positive = getString(
                    R.string.user_transform_dialog_install_button_text,
                    appInfoData.appName
                )
                showForceLoginGuideInfoInstallAppDialog(
                    appInfoData.appIconResId,
                    label,
                    content,
                    positive
                ) {
                    // If starting the guide app's intent throws, the fallback web page opens only
                    // when isNotNullAndBlank passes for the skip URL; otherwise the click does
                    // nothing.
                    try {
                        startActivity(appInfoData.guideActivityIntent)
                    } catch (throwable: Exception) {
                        // Guide app could not be opened, fall back to the web page
                        val noAppSkipUrl = it.userModel?.loginGuideInfo?.noAppSkipUrl
                        if (isNotNullAndBlank(noAppSkipUrl)) {
                            WebUtils.navigateToH5PageByTordeRelOrHttp(
                                noAppSkipUrl!!,
                                this@MyProductActivity
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * The user model must be non-null, but its loginGuideInfo may be null; each dialog text is
     * then passed on as null.
     */
    private fun initForceTransNotInstallAppFlow() {
        lifecycleScope.launch {
            loginViewModel.forceTransNotInstallAppFlow.collect {
                val loginGuideInfo = it.userModel!!.loginGuideInfo
                showForceLoginGuideInfoNotInstallAppDialog(
                    loginGuideInfo?.title,
                    loginGuideInfo?.content,
                    loginGuideInfo?.noAppButton,
                    {
                        // No negative callback is passed, so closing this dialog only runs the
                        // dialog's own handling.
                        if (isNotNullAndBlank(loginGuideInfo?.noAppSkipUrl)) {
                            WebUtils.navigateToH5PageByTordeRelOrHttp(
                                loginGuideInfo!!.noAppSkipUrl!!,
                                this@MyProductActivity
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Falls back to a fixed drawable when the event has no appInfoData. Both userModel and
     * loginGuideInfo are asserted non-null.
     */
    private fun initRecommendTransForChooseProductFlow() {
        lifecycleScope.launch {
            loginViewModel.recommendTransForChooseProductFlow.collect {
                val appIconResId = it.appInfoData?.appIconResId
                    ?: R.drawable.dialog_user_force_tramsform_not_install_app_bg
                val loginGuideInfo = it.userModel!!.loginGuideInfo!!
                val dialog =
                    UserRecommendTransformDialog(this@MyProductActivity).apply {
                        this.bgResId = appIconResId
                        this.title =
                            LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(loginGuideInfo.title)
                        this.content = loginGuideInfo.content
                        this.positiveText = loginGuideInfo.noAppButton
                        // With a usable skip URL the button opens that page and the screen stays
                        // open; without one the click is handled like a successful product switch,
                        // and the screen closes with the refresh result.
                        this.positiveClickCallBack = {
                            if (isNotNullAndBlank(loginGuideInfo.noAppSkipUrl)) {
                                WebUtils.navigateToH5PageByTordeRelOrHttp(
                                    loginGuideInfo.noAppSkipUrl!!,
                                    this@MyProductActivity
                                )
                            } else {
                                handleChangeProductSuccess()
                            }
                        }
                    }
                DialogHelper.show(dialog)
            }
        }
    }

    private fun initSelfRegisterUrlFlow() {
        lifecycleScope.launch {
            // Each emitted URL opens at once, with no dialog in between.
            loginViewModel.selfRegisterUrlFlow.collect {
                WebUtils.navigateToH5PageByTordeRelOrHttp(
                    it.url,
                    this@MyProductActivity
                )
            }
        }
    }

    /**
     * Null emissions are filtered out. The product list puts the current merchant first, followed
     * by the switch list. For example, current A and switch list [B, C] give [A, B, C], while no
     * current and an empty switch list give an empty list.
     */
    private fun initTypeMerchantInfoFlow() {
        lifecycleScope.launch {
            merchantInfoViewModel.typeMerchantInfoFlow.filterNotNull().collect { typeMerchantInfo ->
                val productItemInfo = mutableListOf<ItemMerchantInfo>().also { data ->
                    typeMerchantInfo.currentMerchantInfo?.let { data.add(it) }
                    if (!typeMerchantInfo.switchMerchantInfoList.isNullOrEmpty()) {
                        data.addAll(typeMerchantInfo.switchMerchantInfoList!!)
                    }
                }
                productAdapter.submitList(productItemInfo)
                val waitReceiveMerchantInfoList = typeMerchantInfo.waitReceiveMerchantInfoList
                val isShowWaitReceiveProduct =
                    !waitReceiveMerchantInfoList.isNullOrEmpty()
                binding.groupWaitReceiveProduct.isVisible = isShowWaitReceiveProduct
                // When the wait-receive list is null or empty, the group is hidden and the adapter
                // keeps whatever it last held.
                if (!isShowWaitReceiveProduct) return@collect
                waitReceiveAdapter.submitList(waitReceiveMerchantInfoList)
            }
        }
    }

    /**
     * The negative button only dismisses; the positive one dismisses first and then starts the
     * switch. A null kindName is shown as an empty string.
     */
    private fun showChangeProductDialog(item: ItemMerchantInfo) {
        PositiveNegativeDialog(this).apply {
            setPositiveButton(getString(R.string.ok)) {
                DialogHelper.dismiss(this)
                chooseProduct(item)
            }
            setNegativeButton(getString(R.string.cancel)) {
                DialogHelper.dismiss(this)
            }
            setContentText(getString(R.string.make_sure_change_product, item.kindName ?: ""))
            setPositiveTextColor(ContextCompat.getColor(this@MyProductActivity, R.color.color_fd9000))
            setNegativeTextColor(ContextCompat.getColor(this@MyProductActivity, R.color.color_666666))
        }.also { DialogHelper.show(it) }
    }

    /**
     * The merchant number names the product in the prompt. Deletion is left entirely to the view
     * model; this screen does not refresh the list itself.
     */
    private fun showDeleteReceiveDialog(item: ItemMerchantInfo) {
        PositiveNegativeDialog(this).apply {
            setTitleText(getString(R.string.caution))
            setTitleBold()
            setContentText(
                getString(
                    R.string.app_dialog_text_delete_receive_product, item.mchtNo
                )
            )
            setNegativeButton(getString(R.string.cancel)) {
                DialogHelper.dismiss(this)
            }
            setPositiveButton(getString(R.string.app_confirm_delete)) {
                DialogHelper.dismiss(this)
                merchantInfoViewModel.deleteWaitReceiveMerchantInfo(item)
            }
            setPositiveTextColor(ContextCompat.getColor(this@MyProductActivity, R.color.color_fd9000))
            setNegativeTextColor(ContextCompat.getColor(this@MyProductActivity, R.color.color_666666))
        }.also { DialogHelper.show(it) }
    }

    /**
     * Only a positive button is set, so the only action offered is confirming, which dismisses the
     * dialog and finishes with no exit animation.
     */
    private fun showErrorDialogByRequestError(errorCode: String?, errorMessage: String?) {
        PositiveNegativeDialog(this).apply {
            setContentText(getString(R.string.error_code_prompt_text, errorCode, errorMessage))
            setPositiveButton(getString(R.string.affirm)) {
                DialogHelper.dismiss(this)
                finish()
                overridePendingTransition(0, 0)
            }
        }.let { DialogHelper.show(it) }
    }

    private fun showForceLoginGuideInfoInstallAppDialog(
        bgResId: Int,
        label: String,
        content: String,
        positive: String,
        positiveClickCallBack: () -> Unit
    ) {
        // Builds and shows the dialog in one step; the caller's click callback is stored on the
        // dialog unchanged.
        val dialog =
            UserForceTransformInstallAppDialog(this@MyProductActivity).apply {
                this.bgResId = bgResId
                this.title = LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(label)
                this.content = content
                this.positiveText = positive
                this.positiveClickCallBack = positiveClickCallBack
            }
        DialogHelper.show(dialog)
    }

    /**
     * negativeCallBack defaults to null, in which case the close click does nothing beyond the
     * dialog itself.
     */
    private fun showForceLoginGuideInfoNotInstallAppDialog(
        label: String?,
        content: String?,
        positive: String?,
        positiveClickCallBack: () -> Unit,
        negativeCallBack: (() -> Unit)? = null
    ) {
        val dialog =
            UserForceTransformNotInstallAppDialog(this@MyProductActivity).apply {
                this.title = LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(label)
                this.content = content
                this.positiveText = positive
                this.positiveClickCallBack = positiveClickCallBack
                this.closeClickCallBack = {
                    negativeCallBack?.invoke()
                }
            }
        DialogHelper.show(dialog)
    }

    /**
     * The receive URL is built inside a coroutine on lifecycleScope after the dialog is dismissed.
     * It is then wrapped into a WebViewConfig and opened through waitReceiveLaunch, so the outcome
     * comes back in that launcher's callback.
     */
    private fun showReceiveDialog(item: ItemMerchantInfo) {
        PositiveNegativeDialog(this).apply {
            setTitleText(getString(R.string.caution))
            setTitleBold()
            setContentText(getString(R.string.app_dialog_text_receive_product))
            setNegativeButton(getString(R.string.cancel)) {
                DialogHelper.dismiss(this)
            }
            setPositiveButton(getString(R.string.app_receive_product_now)) {
                DialogHelper.dismiss(this)
                lifecycleScope.launch {
                    val createProductReceiveUrl = loginViewModel.createProductReceiveUrl(
                        item.userName,
                        item.mchtNo
                    )
                    WebUtils.createWebViewParams(this@MyProductActivity, createProductReceiveUrl).run {
                        waitReceiveLaunch.launch(this)
                    }
                }
            }
            setPositiveTextColor(ContextCompat.getColor(this@MyProductActivity, R.color.color_fd9000))
            setNegativeTextColor(ContextCompat.getColor(this@MyProductActivity, R.color.color_666666))
        }.also { DialogHelper.show(it) }
    }

    /**
     * Opens the web view activity for a WebViewConfig and returns only the raw result code; any
     * returned intent data is ignored.
     */
    private val waitReceiveContract = object :
        ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent =
            TorderelWebViewActivity
                .buildIntent(input)

        override fun parseResult(resultCode: Int, intent: Intent?): Int =
            resultCode
    }

    /**
     * Registered while the activity object is being built, which the Activity Result API requires:
     * registering before the activity starts. Any result other than RESULT_OK reloads all merchant
     * info. RESULT_OK finishes the screen without setting a result of its own.
     */
    private val waitReceiveLaunch =
        registerForActivityResult(waitReceiveContract) {
            if (it != RESULT_OK) {
                merchantInfoViewModel.requestAllMerchantInfo()
                return@registerForActivityResult
            }
            finish()
        }

    /**
     * A null or blank message suppresses the toast entirely. A missing code is shown as an empty
     * string, with the message placed before the code in the format arguments.
     */
    private fun toastErrorMessage(errorCode: String?, errorMessage: String?) {
        if (errorMessage.isNullOrBlank()) return
        displayToast(
            getString(
                R.string.error_code_prompt_text_one_line,
                errorMessage,
                errorCode ?: ""
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initFlow, because the typed merchant-info collector
        // writes to binding views.
        binding = ActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setLightBar()
        binding.rvProduct.adapter = productAdapter
        binding.rvWaitReceiveProduct.adapter = waitReceiveAdapter
        // Collectors are launched before the first request is issued, so responses to it have
        // subscribers waiting.
        initFlow()
        merchantInfoViewModel.requestAllMerchantInfo()
    }
}
