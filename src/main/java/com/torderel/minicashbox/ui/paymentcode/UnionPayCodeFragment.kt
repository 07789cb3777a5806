/*
 * Shows the payment-code screen: it either offers registration or displays a QR code and barcode
 * with the chosen bank card, driven by an activity-scoped UnionPayViewModel. On view creation the
 * fragment observes the view model's live data, starts screenshot detection and requests the open
 * status; the status observer then picks which views and prompts to show. Registration goes
 * through a camera permission, a liveness capture, a file upload and an open-status request in
 * sequence. Web pages for card binding, card management and pay passwords return through
 * activity-result launchers that refresh either the open status or the card list.
 */
package com.torderel.minicashbox.ui.paymentcode

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.cashbox_net_lib_v1.response.Success0Response
import com.torderel.cashbox_net_lib_v1.response.file.UploadFileResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.UnionCodeOpenStatusResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.bean.NoUnderlineSpan
import com.torderel.minicashbox.databinding.FragmentUnionPayCodeBinding
import com.torderel.minicashbox.screen.RxScreenshotDetector
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.paymentcode.dialog.ChooseBankCardDialog
import com.torderel.minicashbox.ui.paymentcode.dialog.ListMenuBottomDialog
import com.torderel.minicashbox.ui.paymentcode.dialog.MenuItem
import com.torderel.minicashbox.utils.AlertUtil
import com.torderel.minicashbox.utils.BankCardModel
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.qrcode.QRCodeUtil
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.UnionPayViewModel
import com.sensetime.liveness.motion.MotionLivenessActivity
import java.io.File
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsBridge
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.webview.WebViewConfig
import com.torderel.minicashbox.utils.DialogHelper
import com.torderel.wallet.kits.core.RequestError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Hosts the payment-code screen; the Hilt_ base class is what lets activityViewModels resolve the
 * injected view model.
 */
class UnionPayCodeFragment : Hilt_UnionPayCodeFragment() {

    private lateinit var binding: FragmentUnionPayCodeBinding
    /**
     * Shared with the activity, so every fragment under the same activity sees the same open
     * status, card list and chosen card.
     */
    internal val unionPayViewModel by activityViewModels<UnionPayViewModel>()

    /**
     * Launches MotionLivenessActivity with fixed extras and turns its result code into a file
     * path, where an empty string means no usable photo.
     */
    private val faceContract = object : ActivityResultContract<Unit, String>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            // The extras are fixed values read by the liveness screen; this input type carries no
            // data of its own.
            return Intent(context, MotionLivenessActivity::class.java).putExtra("extra_difficulty", 2)
                .putExtra("extra_voice", true)
                .putExtra("extra_sequences", arrayOf(0, 1, 2, 3))
        }

        // The result intent is ignored; on success the path comes from livePhotoDir, so the photo
        // is looked for at that fixed location.
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    // If the fragment is already detached when the result arrives, there is no
                    // context for the path and the result becomes "".
                    activity?.let {
                        val liveFile = livePhotoDir(it)
                        liveFile.absolutePath
                    } ?: ""
                }
                // A cancel shows a failure toast and yields "", which the callback registered in
                // onCreate ignores.
                Activity.RESULT_CANCELED -> {
                    AlertUtil.showToast(activity, R.string.auth_box_fail)
                    ""
                }
                else -> {
                    // Any other result code is put into the message text so the user sees which
                    // code came back.
                    AlertUtil.showToast(
                        activity,
                        activity?.getString(R.string.liveness_failed_for_other_reason, resultCode)
                    )
                    ""
                }
            }
        }
    }
    /**
     * Registered in onCreate; launching it before registration would throw because the lateinit is
     * unset.
     */
    private lateinit var faceLaunch: ActivityResultLauncher<Unit>
    /**
     * Picks what happens after a successful liveness photo; it is set when the register button is
     * tapped, and while it is null a captured photo is dropped.
     */
    private var iFaceResult: IFaceResult? = null

    /**
     * Opens the card-binding web page and passes back only the raw result code, which the callback
     * ignores.
     */
    private val bindCardContract = object : ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent {
            return TorderelWebViewActivity.buildIntent(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }
    /**
     * Its callback reloads the open status, because binding a card changes cardCount in that
     * status.
     */
    private lateinit var bindCardLaunch: ActivityResultLauncher<WebViewConfig>

    /**
     * Used for both setting a new pay password and the department pay-password page; whatever the
     * result, the open status is reloaded afterwards.
     */
    private val payPasswordContract = object : ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent {
            return TorderelWebViewActivity.buildIntent(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }
    internal lateinit var payPasswordLaunch: ActivityResultLauncher<WebViewConfig>

    /**
     * Registered like the others, but this file never launches it; its callback reloads the card
     * list.
     */
    private val addBankCardContract = object : ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent {
            return TorderelWebViewActivity.buildIntent(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }
    internal lateinit var addBankCardLaunch: ActivityResultLauncher<WebViewConfig>

    /**
     * Launched from the card dialog's manage entry; on return the card list is reloaded, since
     * cards may have been removed or reordered.
     */
    private val manageBankCardContract = object : ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent {
            return TorderelWebViewActivity.buildIntent(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }
    internal lateinit var manageBankCardLaunch: ActivityResultLauncher<WebViewConfig>

    /**
     * Holds the permission subscriptions; it is cleared in onDestroy, not onDestroyView, so it
     * lives as long as the fragment itself.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Kept apart from compositeDisposable because it follows the view: it is created in
     * onViewCreated and disposed in onDestroyView.
     */
    private var screenCheckDisposable: Disposable? = null

    /**
     * Callback for a liveness photo that was saved; it receives the absolute file path.
     */
    interface IFaceResult {
        fun handleSuccess(path: String)
    }

    /**
     * Runs the registration chain: upload the photo, send the returned media path to open the
     * code, then show the default code and ask for a pay password.
     */
    inner class RegisterFaceResult : IFaceResult {
        override fun handleSuccess(path: String) {
            // Tied to the fragment lifecycle, so leaving the screen cancels the upload and the
            // open request part way.
            lifecycleScope.launch {
                // Each network step is wrapped in a non-cancelable loading dialog that is
                // dismissed before the result is handled.
                AlertUtil.showLoadDialog(requireActivity(), false)
                val uploadResp = uploadLivePhotoFile(File(path))
                AlertUtil.dismissLoadDialog()
                when (uploadResp) {
                    is ApiSuccessResponse -> {
                        // A null body ends the flow silently; uploadLivePhotoFile has already
                        // reported any missing data.
                        val response = uploadResp.response?.body()
                        if (response != null) {
                            AlertUtil.showLoadDialog(requireActivity(), false)
                            // A null or blank mediaPath makes the result null, and no branch of
                            // the when below matches, so nothing is shown.
                            val openStatusResp = requestOpenUnionCodeStatus(response.data?.mediaPath)
                            AlertUtil.dismissLoadDialog()
                            when (openStatusResp) {
                                is ApiSuccessResponse -> {
                                    // Right after opening no password has been set, so the default
                                    // picture is shown instead of a live QR code.
                                    updateDefaultQrCodeIsVisible(true)
                                    showSettingPayPasswordDialog()
                                }
                                is ApiErrorResponse -> {
                                    showErrorDialog(openStatusResp.errorCode, openStatusResp.errorMessage)
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // uploadLivePhotoFile has already shown the error dialog for this response.
                    }
                }
            }
        }
    }

    /**
     * Gate for buttons that need a finished registration: it returns true and shows the matching
     * prompt when the user must still add a card or set a password. Example: cardCount 2 with
     * passwordStatus false shows the password dialog and returns true; cardCount 3 with
     * passwordStatus true returns false.
     */
    private fun checkOpenStatusIsNotFinished(): Boolean {
        return when (val openResp = unionPayViewModel.openStatusLiveData.value) {
            is ApiSuccessResponse -> {
                val response = openResp.response?.body()
                val status = response?.data
                if (status != null) {
                    // A null or zero cardCount falls to the else branch and shows the add-card
                    // prompt.
                    if (status.cardCount != null && status.cardCount != 0) {
                        if (status.passwordStatus != true) {
                            showSettingPayPasswordDialog()
                            return true
                        }
                        false
                    } else {
                        showNotAddBankCardDialog()
                        true
                    }
                } else {
                    // Missing status data or a status not yet loaded or failed still blocks the
                    // action, but shows no prompt.
                    true
                }
            }
            else -> {
                true
            }
        }
    }

    /**
     * Opens the face-verification web page used for binding a card; the return triggers an
     * open-status reload.
     */
    internal fun navigateBindCardWebPage() {
        val webParams = createBingCardWebParams()
        bindCardLaunch.launch(webParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All launchers must be registered here, before the fragment is started, as the Activity
        // Result API requires; a blank path means capture failed or was cancelled.
        faceLaunch = registerForActivityResult(faceContract) { path ->
            if (!path.isNullOrBlank()) {
                iFaceResult?.handleSuccess(path)
            }
        }
        // Ignores the result code, so even a cancelled bind page reloads the status.
        bindCardLaunch = registerForActivityResult(bindCardContract) {
            startOpenStatusWork()
        }
        payPasswordLaunch = registerForActivityResult(payPasswordContract) {
            startOpenStatusWork()
        }
        // Card add and manage results only reload the card list, because the open status is not
        // expected to change.
        addBankCardLaunch = registerForActivityResult(addBankCardContract) {
            startCardListWork()
        }
        manageBankCardLaunch = registerForActivityResult(manageBankCardContract) {
            startCardListWork()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnionPayCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Done here and not in onDestroyView, so a permission request that outlives the view still
        // gets disposed once the fragment goes away.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Asks the view model to drop face-verification validity when the view goes away, so a
        // later visit has to verify again.
        unionPayViewModel.requestClearFaceValidity()
        // Stops the screenshot listener so it cannot touch a binding that belongs to a destroyed
        // view.
        screenCheckDisposable?.dispose()
        screenCheckDisposable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before startOpenStatusWork runs below, so the first status result
        // reaches this view.
        initLiveData()
        initPaymentTextView()
        // 点击银行信息，弹出选择银行卡列表
        binding.viewBankCard.setOnClickListener {
            // Each gated action returns early when checkOpenStatusIsNotFinished has already shown
            // a prompt or the status is unknown.
            if (checkOpenStatusIsNotFinished()) return@setOnClickListener
            showChooseBankCardDialog()
        }
        binding.ivScan.setOnClickListener {
            if (checkOpenStatusIsNotFinished()) return@setOnClickListener
            startScanCode()
        }
        binding.tbTitle.setNavigationOnClickListener {
            // Falls back to finishing the activity when this fragment is the start destination and
            // there is nothing to pop.
            if (!findNavController().navigateUp()) {
                activity?.finish()
            }
        }
        binding.tvMoreSetting.setOnClickListener {
            if (checkOpenStatusIsNotFinished()) return@setOnClickListener
            showMoreSettingDialog()
        }
        with(binding) {
            tvRegisterUnionPay.setOnClickListener {
                // Registration requires the agreement checkbox; when it is unchecked only a toast
                // is shown.
                if (!cbPayment.isChecked) {
                    activity?.let {
                        Toast.makeText(it, it.getString(R.string.agree_union_pay_content_prompt), Toast.LENGTH_SHORT).show()
                    }
                    return@setOnClickListener
                }
                // Chooses the registration flow before the camera opens, so the face result is
                // routed to it.
                iFaceResult = RegisterFaceResult()
                openCameraPermission()
            }
        }
        initScreenCheck()
        // Fetches the open status; its observer decides between the register screen and the code
        // screen.
        startOpenStatusWork()
    }

    /**
     * Asks for the camera permission and starts the liveness capture only when it is granted; if
     * the activity is missing, nothing happens.
     */
    private fun openCameraPermission() {
        activity?.let {
            val rxPermissions = RxPermissions(it)
            compositeDisposable.add(
                rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe { isPass ->
                        if (isPass) {
                            takeLivePhoto()
                        } else {
                            Toast.makeText(it, it.getString(R.string.pay_code_need_camera_permission), Toast.LENGTH_SHORT).show()
                        }
                    }
            )
        }
    }

    /**
     * Wires every live-data observer to viewLifecycleOwner so that updates stop once the view is
     * destroyed.
     */
    private fun initLiveData() {
        initOpenStatusLiveData()
        unionPayViewModel.cardListLiveData.observe(viewLifecycleOwner) {
            // 记录卡列表数量的日志
            Log.debug("卡列表的数量 : ${it.size}")
        }
        // The chosen card may be set from the dialog or by the view model; a null card leaves the
        // current view unchanged.
        unionPayViewModel.chooseBankCardLiveData.observe(viewLifecycleOwner) {
            updateBankCardView(it)
        }
        // A generated code response draws both the barcode and the QR code; a success response
        // with no body is ignored.
        unionPayViewModel.passiveQrCodeLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ApiSuccessResponse -> {
                    val response = it.response?.body()
                    if (response != null) {
                        updateCodeView(response)
                    }
                }
                is ApiErrorResponse -> {
                    showErrorDialog(it.errorCode, it.errorMessage)
                }
                else -> {}
            }
        }
        // A status other than null or "0" moves to the amount page in PASSIVE mode. Example: "1"
        // navigates, while "0" keeps the code on screen.
        unionPayViewModel.passiveAttachInfoLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ApiSuccessResponse -> {
                    val response = it.response?.body()
                    val data = response?.data
                    if (data != null && data.status != null && data.status != "0") {
                        unionPayViewModel.updatePayModel(UnionPayViewModel.PayModel.PASSIVE)
                        findNavController().navigate(R.id.action_unionPayCodeFragment_to_payMoneyFragment)
                    }
                }
                is ApiErrorResponse -> {
                    showErrorDialog(it.errorCode, it.errorMessage)
                }
                else -> {}
            }
        }
        // Result of the order query started after a scan; a success with a body goes to the amount
        // page in ACTIVE mode.
        unionPayViewModel.activeOrderInfoLiveData.observe(viewLifecycleOwner) {
            // Skips a null value, for example one left over after the data was cleared.
            if (it == null) return@observe
            val successResp = (it as? ApiSuccessResponse)
            val orderInfo = successResp?.response?.body()
            if (orderInfo != null) {
                // 订单信息不为空，直接跳转到 payMoneyFragment 界面
                unionPayViewModel.updatePayModel(UnionPayViewModel.PayModel.ACTIVE)
                findNavController().navigate(R.id.action_unionPayCodeFragment_to_payMoneyFragment)
                return@observe
            }
            // Reached only when there is no order body; an error response shows a dialog, and an
            // empty success body does nothing.
            val orderErrorResp = (it as? ApiErrorResponse)
            if (orderErrorResp != null) {
                showErrorDialog(orderErrorResp.errorCode, orderErrorResp.errorMessage)
            }
        }
    }

    /**
     * Maps the open status to the screen: success data goes to
     * handleUnionCodeOpenStatusResponseData, while an error or any other state shows the register
     * group.
     */
    private fun initOpenStatusLiveData() {
        unionPayViewModel.openStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ApiSuccessResponse -> {
                    val openResp = it.response?.body()
                    val status = openResp?.data
                    if (status != null) {
                        handleUnionCodeOpenStatusResponseData(status)
                    }
                }
                is ApiErrorResponse -> {
                    // On failure the register group is shown so the user can retry registration.
                    binding.groupNotRegister.visibility = View.VISIBLE
                    binding.groupCode.visibility = View.GONE
                    showErrorDialog(it.errorCode, it.errorMessage)
                }
                else -> {
                    binding.groupNotRegister.visibility = View.VISIBLE
                    binding.groupCode.visibility = View.GONE
                }
            }
        }
    }

    /**
     * @return true 表示已开通银联码；false 表示未开通
     */
    private fun handleUnionCodeOpenStatusResponseData(
        status: UnionCodeOpenStatusResponse.Data
    ): Boolean {
        // Registered: show the code group, then branch on cards and password. With cards and a
        // password the live code is shown and the card list is loaded; with cards but no password
        // the default picture, a password prompt and the default card are shown; with no cards the
        // default picture and an add-card prompt.
        if (status.qrCodeStatus == true) {
            binding.groupNotRegister.visibility = View.GONE
            binding.groupCode.visibility = View.VISIBLE
            binding.ivScan.visibility = View.VISIBLE
            if (status.cardCount != null && status.cardCount != 0) {
                if (status.passwordStatus == true) {
                    // 查询卡列表
                    updateDefaultQrCodeIsVisible(false)
                    startCardListWork()
                } else {
                    // 查询默认卡信息
                    updateDefaultQrCodeIsVisible(true)
                    showSettingPayPasswordDialog()
                    showDefaultCardByNoSetPassword()
                }
            } else {
                updateDefaultQrCodeIsVisible(true)
                showNotAddBankCardDialog()
            }
            return true
        } else {
            // A false or null qrCodeStatus counts as not registered.
            binding.groupNotRegister.visibility = View.VISIBLE
            binding.groupCode.visibility = View.GONE
        }
        return false
    }

    /**
     * Makes the agreement text clickable and linked to BANK_PAY_CODE_URL; if either string is
     * missing, the text view is left as it is.
     */
    private fun initPaymentTextView() {
        val allText: String? = context?.getString(R.string.agree_union_pay_content)
        val innerText: String? = context?.getString(R.string.inner_agree_union_pay_content)
        if (allText.isNullOrBlank() || innerText.isNullOrBlank()) {
            return
        }
        // The span starts at the first occurrence of innerText and runs to the end of allText.
        val spannable = SpannableString(allText)
        spannable.setSpan(
            NoUnderlineSpan(BANK_PAY_CODE_URL),
            allText.indexOf(innerText),
            allText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPayment.run {
            text = spannable
            // LinkMovementMethod is needed for the clickable span to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Listens for screenshots on an io thread and handles them on the main thread; errors are only
     * logged.
     */
    private fun initScreenCheck() {
        activity?.let {
            screenCheckDisposable = RxScreenshotDetector.start(it.applicationContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uri ->
                    screenCheckUri(it, uri)
                }, { throwable ->
                    Log.error(throwable, throwable.message)
                })
        }
    }

    /**
     * Warns against sharing only while the code group is visible, so a screenshot of the register
     * screen gives no toast.
     */
    private fun screenCheckUri(it: FragmentActivity, uri: Uri?) {
        if (binding.groupCode.visibility == View.VISIBLE) {
            Toast.makeText(it, it.getString(R.string.not_share_pay_code_prompt), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Returns a fixed path for the liveness image under the app's internal files directory,
     * creating the parent folder if needed; the same path is used on every capture.
     */
    private fun livePhotoDir(context: Context): File {
        val parentPath = File(context.filesDir, LIVENESS_SUB_DIR).absolutePath
        val parent = File(parentPath)
        if (!parent.exists()) {
            parent.mkdirs()
        }
        return File(parentPath, LIVENESS_FILE_NAME)
    }

    private fun startOpenStatusWork() {
        unionPayViewModel.startOpenStatusWork()
    }

    internal fun startPassiveWork() {
        unionPayViewModel.startPassiveWork()
    }

    private fun startCardListWork() {
        unionPayViewModel.requestCardList()
    }

    /**
     * Order lookup for the scanned code stored by updateActiveQrCode; the result arrives through
     * activeOrderInfoLiveData.
     */
    private fun startActiveWork() {
        lifecycleScope.launch {
            unionPayViewModel.queryOrderInfo()
        }
    }

    /**
     * Builds a scan request URI with a title and a tip, hands it to JsBridge, and on success
     * stores the scanned text and starts the order lookup.
     */
    private fun startScanCode() {
        // Uri.Builder's appendQueryParameter mutates the builder, so the returned values can be
        // ignored.
        val qrScanPageUri = Uri.parse("torderel://scanQRCode").buildUpon()
        qrScanPageUri.appendQueryParameter("title", context?.getString(R.string.scan_receipt_qrcode))
        qrScanPageUri.appendQueryParameter("scanTip", context?.getString(R.string.union_scan_title))
        val scanUrl = qrScanPageUri.build().toString()
        activity?.let {
            val action = JsRequestBuilder.build(scanUrl, it)
            JsBridge.execute(action, object : JsCallback2 {
                override fun onFailed(error: RequestError?, object1: JsonObject?, object2: JsonObject?) {
                    Log.error(error, error?.message)
                }

                override fun onSuccess(obj: JSONObject?) {
                    // A missing or blank "text" field stops here, so no order query is started.
                    val code = obj?.optString("text")
                    if (code.isNullOrBlank()) {
                        return
                    }
                    unionPayViewModel.updateActiveQrCode(code)
                    startActiveWork()
                }
            })
        }
    }

    /**
     * Prepares the photo folder, then starts the liveness screen even if the activity is missing.
     */
    private fun takeLivePhoto() {
        activity?.let {
            val livePhoto = livePhotoDir(it)
            val parentPhoto = livePhoto.parentFile
            // deleteOnExit only takes effect at JVM exit, so the folder stays in place for the
            // current capture.
            parentPhoto?.deleteOnExit()
        }
        faceLaunch.launch(Unit)
    }

    /**
     * Bitmaps have to match the view size, so each image is drawn at once if it has already been
     * measured, or after a layout pass otherwise.
     */
    private fun updateCodeView(response: GenerateQrCodeResponse) {
        if (binding.ivBarCode.width != 0 && binding.ivBarCode.height != 0) {
            showBarCode(response)
        } else {
            with(binding.ivBarCode) {
                // The listener stays attached until the view has a non-zero size, then draws once
                // and removes itself so later layouts do not redraw.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.ivBarCode.width != 0 && binding.ivBarCode.height != 0) {
                            showBarCode(response)
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        }
        if (binding.ivQrCode.width != 0 && binding.ivQrCode.height != 0) {
            showQrCode(response)
        } else {
            binding.ivQrCode.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.ivQrCode.width != 0 && binding.ivQrCode.height != 0) {
                        showQrCode(response)
                        binding.ivQrCode.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Encodes qrNo into a bitmap the size of ivQrCode, overlays the bank logo, and leaves the view
     * unchanged if encoding returns null.
     */
    private fun showQrCode(response: GenerateQrCodeResponse) {
        val alipayLogo = BitmapFactory.decodeResource(resources, R.drawable.icon_yin_lian_bank_img)
        val qrNo = response.data?.qrNo
        val qrWidth = binding.ivQrCode.width
        val qrHeight = binding.ivQrCode.height
        val src = QRCodeUtil.createQRCodeBitmap(qrNo, qrWidth, qrHeight)
        src?.let {
            val newBitmap = QRCodeUtil.addLogo(src, alipayLogo)
            binding.ivQrCode.setImageBitmap(newBitmap)
        }
    }

    /**
     * Encodes qrNo as a barcode sized to ivBarCode; a null bitmap leaves the old image.
     */
    private fun showBarCode(generateQrCodeResp: GenerateQrCodeResponse) {
        val qrNo = generateQrCodeResp.data?.qrNo
        val barCodeWidth = binding.ivBarCode.width
        val barCodeHeight = binding.ivBarCode.height
        val src = QRCodeUtil.createBarcode(
            qrNo,
            barCodeWidth,
            barCodeHeight
        )
        src?.let {
            binding.ivBarCode.setImageBitmap(it)
        }
    }

    /**
     * Switches between the placeholder picture and the live QR code; exactly one of the two is
     * visible after each call.
     */
    private fun updateDefaultQrCodeIsVisible(isDefaultVisible: Boolean) {
        if (isDefaultVisible) {
            binding.ivUnionCodeDefault.visibility = View.VISIBLE
            binding.ivQrCode.visibility = View.GONE
        } else {
            binding.ivUnionCodeDefault.visibility = View.GONE
            binding.ivQrCode.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the bank group with name and number; a null card does nothing, so the group keeps its
     * previous state.
     */
    private fun updateBankCardView(cardItem: CardListResponse.CardItem?) {
        if (cardItem == null) {
            return
        }
        binding.groupBank.visibility = View.VISIBLE
        binding.tvCardName.text = cardItem.bankName
        binding.tvCardNumber.text = cardItem.cardNo
        // The local drawable is chosen from the bank code, and the image URL passed is null.
        val bankCardDrawable = BankCardModel.searchBankCardPicDrawable(cardItem.bankCode)
        ImageUrlUtils.loadNetUrlToView(binding.ivBankCard, null, destResId = bankCardDrawable)
    }

    // 弹出银行卡列表，选择对应的卡
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChooseBankCardDialog() {
        // Shows the card picker with the current list and selection, then fetches the card limit
        // before showing it. With the default limit of 10, ten cards hide "add card" and nine show
        // it.
        if (activity == null) {
            return
        }
        val chooseBankCardDialog = ChooseBankCardDialog(requireActivity())
        chooseBankCardDialog.dialogCallBack = object : ChooseBankCardDialog.CallBack {
            override fun addBankCard() {
                chooseBankCardDialog.dismiss()
                navigateBindCardWebPage()
            }

            override fun chooseBankCard(bankCardItem: CardListResponse.CardItem) {
                chooseBankCardDialog.dismiss()
                unionPayViewModel.updateChooseBankCard(bankCardItem)
            }

            override fun managerBankCard() {
                chooseBankCardDialog.dismiss()
                val webParams = createBingCardWebParams()
                manageBankCardLaunch.launch(webParams)
            }
        }
        // Filled from cached live data; the list is not reloaded before the dialog opens.
        chooseBankCardDialog.updateBankCardData(
            unionPayViewModel.cardListLiveData.value,
            unionPayViewModel.chooseBankCardLiveData.value
        )
        lifecycleScope.launch {
            // Used when the limit request fails or its body or number is missing.
            var maxNumber = 10
            val maxNumberResp = unionPayViewModel.requestCardMaxNum()
            when (maxNumberResp) {
                is ApiSuccessResponse -> {
                    val response = maxNumberResp.response?.body()
                    if (response != null) {
                        maxNumber = response.data?.number ?: 10
                    }
                }
                else -> {}
            }
            val cardListSize = unionPayViewModel.cardListLiveData.value?.size ?: 0
            // 卡数量达到上限时，不显示添加银行卡
            chooseBankCardDialog.updateManagerBankCardVisible(true)
            // Add is offered only while the card count is below the limit; manage is always shown.
            chooseBankCardDialog.updateAddBankCardVisible(cardListSize < maxNumber)
            chooseBankCardDialog.show()
        }
    }

    /**
     * Opens the code with the uploaded face image path; a null or blank path skips the request and
     * returns null.
     */
    internal suspend fun requestOpenUnionCodeStatus(faceImageId: String?): ApiResponse<Success0Response>? {
        if (faceImageId.isNullOrBlank()) {
            return null
        }
        return unionPayViewModel.setOpenStatus(faceImageId)
    }

    /**
     * Uploads the liveness file and returns the raw response, or null when the file does not
     * exist.
     */
    internal suspend fun uploadLivePhotoFile(uploadFile: File): ApiResponse<UploadFileResponse>? {
        if (!uploadFile.exists()) {
            return null
        }
        val upload = unionPayViewModel.uploadFaceFile(uploadFile.absolutePath)
        val uploadResp = upload as? ApiSuccessResponse
        val uploadFileResponse = uploadResp?.response?.body()
        // Any result without data, including a success body lacking data, triggers the error
        // dialog; for a non-error response the code and message are empty.
        if (uploadFileResponse?.data == null) {
            val errorResp = upload as? ApiErrorResponse
            showErrorDialog(errorResp?.errorCode, errorResp?.errorMessage)
        }
        return upload
    }

    /**
     * Prompts to add a card; the confirm button opens the bind page, whose return reloads the open
     * status.
     */
    private fun showNotAddBankCardDialog() {
        if (activity == null) {
            return
        }
        val dialog = PositiveNegativeDialog(activity)
        dialog.setContentText(context?.getString(R.string.union_pay_not_add_bank_card))
        dialog.setNegativeButton(context?.getString(R.string.cancel)) {
            DialogHelper.dismiss(dialog)
        }
        dialog.setPositiveButton(context?.getString(R.string.add_bank_card_now)) {
            DialogHelper.dismiss(dialog)
            navigateBindCardWebPage()
        }
        activity?.let {
            dialog.setNegativeTextColor(ContextCompat.getColor(it, R.color.color_333333))
            dialog.setPositiveTextColor(ContextCompat.getColor(it, R.color.color_ff9800))
        }
        DialogHelper.show(dialog)
    }

    /**
     * Used when a card exists but no password is set, so the card list is not fetched; a null
     * result leaves the card view unchanged.
     */
    private fun showDefaultCardByNoSetPassword() {
        lifecycleScope.launch {
            val defaultResp = unionPayViewModel.requestDefaultCard()
            if (defaultResp != null) {
                updateBankCardView(defaultResp as CardListResponse.CardItem?)
            }
        }
    }

    /**
     * Prompts for a new pay password; the page's return reloads the open status, which then shows
     * the live code once the password is set.
     */
    private fun showSettingPayPasswordDialog() {
        if (activity == null) {
            return
        }
        val dialog = PositiveNegativeDialog(activity)
        dialog.setContentText(context?.getString(R.string.union_pay_need_setting_password))
        dialog.setNegativeButton(context?.getString(R.string.cancel)) {
            DialogHelper.dismiss(dialog)
        }
        dialog.setPositiveButton(context?.getString(R.string.setting_now)) {
            DialogHelper.dismiss(dialog)
            val newPayPasswordParams = WebUtils.createWebViewParams(
                requireActivity(),
                NetworkModule.QR_PAYMENT_CODE_URL + "cashbox-payment-h5/#/pwd/new?source=cashbox"
            )
            payPasswordLaunch.launch(newPayPasswordParams)
        }
        activity?.let {
            dialog.setNegativeTextColor(ContextCompat.getColor(it, R.color.color_333333))
            dialog.setPositiveTextColor(ContextCompat.getColor(it, R.color.color_ff9800))
        }
        DialogHelper.show(dialog)
    }

    /**
     * Shows one confirm-only dialog, putting an empty string in place of a null message or code;
     * without an activity, nothing is shown.
     */
    internal fun showErrorDialog(errorCode: String?, errorMessage: String?) {
        if (activity == null) {
            return
        }
        val dialog = PositiveNegativeDialog(activity)
        dialog.setContentText(
            requireActivity().getString(
                R.string.error_prompt,
                errorMessage ?: "",
                errorCode ?: ""
            )
        )
        dialog.setPositiveButton(requireActivity().getString(R.string.confirm)) {
            DialogHelper.dismiss(dialog)
        }
        DialogHelper.show(dialog)
    }

    /**
     * Bottom menu offering payment records, the pay-password page, a code refresh and cancel; each
     * entry closes the menu first.
     */
    private fun showMoreSettingDialog() {
        if (activity == null) {
            return
        }
        val listMenuDialog = ListMenuBottomDialog(requireActivity())
        listMenuDialog.initMenuList(
            listOf(
                MenuItem(context?.getString(R.string.union_pay_record)) {
                    listMenuDialog.dismiss()
                    findNavController().navigate(R.id.action_unionPayCodeFragment_to_paymentRecordsFragment)
                },
                MenuItem(context?.getString(R.string.union_pay_password)) {
                    listMenuDialog.dismiss()
                    val departmentPasswordParams = WebUtils.createWebViewParams(
                        this.requireActivity(),
                        NetworkModule.QR_PAYMENT_CODE_URL +
                                NetworkModule.DEPARTMENT_PAY_PASSWORD_SUFFIX_URL
                    )
                    payPasswordLaunch.launch(departmentPasswordParams)
                },
                MenuItem(context?.getString(R.string.union_pay_code_refresh)) {
                    listMenuDialog.dismiss()
                    lifecycleScope.launch {
                        // Stops the current passive work before starting it again, so that only
                        // one round runs after the refresh.
                        unionPayViewModel.pausePassiveWorks()
                        startPassiveWork()
                    }
                },
                MenuItem(context?.getString(R.string.cancel)) {
                    listMenuDialog.dismiss()
                }
            )
        )
        listMenuDialog.show()
    }

    /**
     * Builds the face-verification page config used both to bind a card and to manage cards; it
     * needs an attached activity.
     */
    internal fun createBingCardWebParams(): WebViewConfig {
        return WebUtils.createWebViewParams(
            requireActivity(),
            NetworkModule.QR_PAYMENT_CODE_URL + "cashbox-payment-h5/#/face?source=cashbox"
        )
    }

    companion object {
        /**
         * Together these give the fixed liveness image path used by livePhotoDir.
         */
        private const val LIVENESS_SUB_DIR = "liveness_sub_dir"
        private const val LIVENESS_FILE_NAME = "successImage.png"
        private const val BANK_PAY_CODE_URL =
            "https://m.paycode.example/assets/generate/1622529305671.html"
    }
}
