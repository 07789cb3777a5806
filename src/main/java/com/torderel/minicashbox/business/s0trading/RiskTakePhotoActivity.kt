/*
 * Collects a bank card photo and number for a risk check on a payment order, then submits them, or
 * publishes a cancellation when the user backs out. A caller starts the screen for a result
 * through one of the two navigate functions, and the index it stores later picks the submit
 * endpoint and the settle type. Tapping a card area checks the scan limit and the camera
 * permission, then launches the card scanner. onActivityResult stores the returned number and
 * cropped image path, and together these enable the confirm button. Confirming uploads the image
 * through the view model, then posts the returned media path with the order data; success finishes
 * with RESULT_OK.
 */
package com.torderel.minicashbox.business.s0trading

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.R
import com.torderel.minicashbox.base.BaseTextWatcher
import com.torderel.minicashbox.databinding.ActivityS0RiskTakePhotoBinding
import com.torderel.minicashbox.rx.RxBus
import com.torderel.minicashbox.ui.CustomDialog
import com.torderel.minicashbox.ui.failed.PayFailedActivity
import com.torderel.minicashbox.utils.AlertUtil
import com.torderel.minicashbox.utils.StringUtil
import com.torderel.minicashbox.viewmodels.PayViewModel
import com.torderel.openplatform.network.TordeRelHttpRequest
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.RequestParams
import com.torderel.openplatform.util.Constants
import com.sensetime.sample.common.bankcard.BankCardActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 实名认证图片上传页面
 * 页面显示 + 拍照识别逻辑
 */
@AndroidEntryPoint
@RuntimePermissions
class RiskTakePhotoActivity : Hilt_RiskTakePhotoActivity() {

    companion object {
        private const val KEY_NAVIGATE_INDEX = "key_navigate_index"

        /**
         * Either value is stored as the navigate index, but only an exact match with the S0 value
         * selects the S0 endpoint and settle type; anything else, including a missing extra, falls
         * to T1.
         */
        private const val NAVIGATE_INDEX_S0 = "navigate_index_s0"
        private const val NAVIGATE_INDEX_T1 = "navigate_index_t1"

        /**
         * onActivityResult handles only this request code and ignores results for any other code.
         */
        private const val REQUEST_CODE_OCR_BANKCARD = 1

        /**
         * Sent to the scanner as the orientation extra: 1 for the vertical card area, 2 for the
         * horizontal one.
         */
        private const val DIRECTION_OCR_BANKCARD_VERTICAL = 1
        private const val DIRECTION_OCR_BANKCARD_HORIZONTAL = 2

        const val KEY_AMOUNT = "amount_key"
        const val KEY_ORDER_NO = "order_key"

        /**
         * The extras are read back once in onCreate. Amount and order number then go unchanged
         * into both the submit request and the cancel event.
         */
        fun navigateByS0(activity: Activity, requestCode: Int, amount: String?, orderNo: String?) {
            val intent = Intent(activity, RiskTakePhotoActivity::class.java)
            intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_S0)
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            activity.startActivityForResult(intent, requestCode)
        }

        fun navigateByT1(activity: Activity, requestCode: Int, amount: String?, orderNo: String?) {
            val intent = Intent(activity, RiskTakePhotoActivity::class.java)
            intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_T1)
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_ORDER_NO, orderNo)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var mDisposable = CompositeDisposable()

    private val payViewModel: PayViewModel by viewModels()

    private lateinit var binding: ActivityS0RiskTakePhotoBinding

    /**
     * 识别到的银行卡号
     */
    private var mBankCardNumberStr: String? = null
    private var mAmount: String? = null
    private var mOrderNo: String? = null
    private var mNavigateIndex: String? = null

    /**
     * OcrBankCard 识图后截取的卡边区域
     */
    private var mOcrBankCardPath: String? = null

    /**
     * 点击拍照的次数
     */
    private var mClickTakeCount: Int = 0

    private val mBankCardTextWatcher: TextWatcher = object : BaseTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // This runs on every edit, including the setText after a scan. The button is enabled
            // only when the field is non-blank and a scanned image path exists, so typing alone
            // cannot enable it before a scan.
            binding.btnOk.isEnabled = s.toString().isNotBlank() && null != mOcrBankCardPath && mOcrBankCardPath.isNullOrBlank().not()
        }
    }

    /**
     * Keeps the first six and last four characters and replaces every character between them,
     * separators included, with '*'. For example, 6222021234567890123 becomes 622202*********0123.
     * Blank input gives an empty string, and input that does not start with six digits and end
     * with four digits is returned unchanged.
     */
    private fun getHideBankCard(bankCardNumberStr: String?): String {
        if (bankCardNumberStr.isNullOrBlank()) {
            return ""
        }
        val pattern = Pattern.compile("^\\d{6}(.*)\\d{4}$")
        val matcher = pattern.matcher(bankCardNumberStr)
        if (matcher.find()) {
            try {
                val group = matcher.group(1)
                if (!group.isNullOrBlank()) {
                    return bankCardNumberStr.replace(group, group.replace(".".toRegex(), "*"))
                }
            } catch (e: Exception) {
                Log.error(e, e.message)
            }
        }
        return bankCardNumberStr
    }

    /**
     * Colors the tip orange from the first marker phrase up to the character before the second
     * one. Both offsets come from indexOf on the resource string, so both phrases must stay in its
     * wording.
     */
    private fun getSpannableString(): SpannableString {
        val str = getString(R.string.s0_risk_photo_tip)

        val mSpannableBuilder = SpannableString(str)
        //需要变色的字体
        val start = str.indexOf("将交易")
        val end = str.indexOf("进行认证识别") - 1

        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange))
        mSpannableBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return mSpannableBuilder
    }

    private fun initListener() {
        binding.ocrBankcardVerticalLy.setOnClickListener { requestOcrPermission(true) }

        binding.ocrBankcardHorizontalIv.setOnClickListener { requestOcrPermission(false) }
    }

    /**
     * Publishes the cancellation on RxBus for subscribers of RiskCanceledResult. The cropped scan
     * image is attached only if its file still exists. The card number comes from the input field
     * with separators stripped, and the order data comes from the launch intent.
     */
    private fun onCanceled(source: String) {
        var previewFile: File? = null
        if (mOcrBankCardPath.isNullOrBlank().not()) {
            val file = File(mOcrBankCardPath!!)
            if (file.exists()) {
                previewFile = file
            }
        }
        val riskCanceledResult = LimitIntercept.RiskCanceledResult()
        riskCanceledResult.bankCardBytes = null
        riskCanceledResult.catchedPreviewFile = previewFile
        riskCanceledResult.amount = mAmount
        riskCanceledResult.cardNo = StringUtil.clearSeparator(binding.etBankcardNo.text.toString())
        riskCanceledResult.orderNo = mOrderNo
        riskCanceledResult.source = source
        riskCanceledResult.settleType = if (NAVIGATE_INDEX_S0 == mNavigateIndex) "settle_type_s0" else "settle_type_t1"
        RxBus.getBus(LimitIntercept.RiskCanceledResult::class.java).accept(riskCanceledResult)
    }

    /**
     * mClickTakeCount rises each time the scanner returns, whatever the result. After three
     * returns, every further tap shows the limit dialog instead of scanning. The count lives only
     * in this activity instance.
     */
    private fun requestOcrPermission(bankCardVertical: Boolean) {
        //3次
        if (mClickTakeCount >= 3) {
            showOcrBankCardTooManyDialog()
            return
        }
        // Asks for CAMERA if it is needed; the flag passes through to requestCamera and becomes
        // the scanner orientation.
        requestCameraWithPermissionCheck(bankCardVertical)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun requestCamera(bankCardVertical: Boolean) {
        startOcrBankCard(bankCardVertical)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun requestCameraFailed() {
        AlertUtil.showToast(activity, R.string.need_camera_permission)
    }

    /**
     * Used for network failures. The positive button only dismisses, so the user can try
     * confirming again. The negative button finishes with RESULT_CANCELED without publishing a
     * cancel event.
     */
    private fun showAlertDialog(message: String) {
        val alertDialog = CustomDialog(activity)
        alertDialog.setContent(message)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setPositiveButton(R.string.iknow) { alertDialog.dismiss() }
        alertDialog.setNegativeButton(R.string.cancel) {
            alertDialog.dismiss()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        alertDialog.show()
    }

    private fun showOcrBankCardTooManyDialog() {
        val alertDialog = CustomDialog(activity)
        alertDialog.setContent(getString(R.string.bank_scan_too_many))
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setPositiveButtonCenter()
        alertDialog.setPositiveButton(R.string.iknow) {
            onCanceled("EXCEED_COUNTS")
            // Calls the superclass directly so the overridden onBackPressed does not publish a
            // second cancel event with source BACK.
            super@RiskTakePhotoActivity.onBackPressed()
        }
        alertDialog.show()
    }

    private fun startOcrBankCard(vertical: Boolean) {
        val dir = if (vertical) DIRECTION_OCR_BANKCARD_VERTICAL else DIRECTION_OCR_BANKCARD_HORIZONTAL
        val intent = Intent(mContext, BankCardActivity::class.java)
        // The scanner reads this extra; its result extras are read back in onActivityResult.
        intent.putExtra("extra_card_orientation", dir)
        startActivityForResult(intent, REQUEST_CODE_OCR_BANKCARD)
    }

    override fun registerLocalBroadcastActionList(): List<String>? {
        return mutableListOf("action_close_pay_page")
    }

    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        if ("action_close_pay_page" == action) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_OCR_BANKCARD -> {//OCR BANKCARD
                // Counted before the result is checked, so cancelled or failed scans also use up
                // one of the three attempts.
                mClickTakeCount++
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        mBankCardNumberStr = data?.getStringExtra("extra_card_number")
                        mOcrBankCardPath = data?.getStringExtra("extra_card_result_image")
                        // The field shows the masked number, while mBankCardNumberStr keeps the
                        // number as returned, which onOkClick submits. setText also reruns the
                        // text watcher.
                        binding.etBankcardNo.setText(getHideBankCard(mBankCardNumberStr))
                    }

                    Activity.RESULT_CANCELED -> {

                    }

                    // Result code 9 shows the timeout toast, and codes 2 and 3 show the camera
                    // permission toast. Any other code that is neither OK nor cancel is appended
                    // to a generic error message.
                    9 -> {
                        displayToast(R.string.ocr_bankcard_timeout)
                    }

                    2, 3 -> {
                        displayToast(R.string.need_camera_permission)
                    }

                    else -> {
                        displayToast(getString(R.string.please_wait_some_time_error) + resultCode)
                    }
                }
            }
        }
    }

    /**
     * The event is published before control passes to the superclass's back handling.
     */
    override fun onBackPressed() {
        onCanceled("BACK")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityS0RiskTakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()

        binding.etBankcardNo.addTextChangedListener(mBankCardTextWatcher)

        mAmount = intent.getStringExtra(KEY_AMOUNT)
        mOrderNo = intent.getStringExtra(KEY_ORDER_NO)
        mNavigateIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX)

        binding.tvMessageContent.text = getSpannableString()

    }

    override fun onDestroy() {
        mDisposable.clear()
        super.onDestroy()
    }

    /**
     * Sends the uploaded image's media path with the card number, order number and amount. S0
     * posts to realTakeCardPhoto, and every other index posts to the T1 endpoint. Success disables
     * the button against a second submit, returns RESULT_OK and finishes. onFailed opens
     * PayFailedActivity, substituting empty strings for a missing code or description, while this
     * screen stays open. onException shows the retry dialog.
     */
    private fun uploadBankCard(imagePath: String, cardNo: String?) {
        val requestParams = RequestParams(DataType.URL_JSON)
        val requestUrl = if (TextUtils.equals(NAVIGATE_INDEX_S0, mNavigateIndex)) "payment/v1/realTakeCardPhoto.json" else "payment/v1/t1_real_take_card_photo.json"

        //银行卡号
        requestParams.put("cardNo", cardNo)
        //订单号
        requestParams.put("orderNo", mOrderNo)
        //交易金额
        requestParams.put("amount", mAmount)
        //银行卡图片链接地址
        requestParams.put("cardImage", imagePath)
        // A fixed source marks a submit, while cancel events carry BACK or EXCEED_COUNTS instead.
        requestParams.put("source", "SUBMIT")

        // 上传认证信息
        TordeRelHttpRequest.request(requestUrl, requestParams, object : BaseHttpRequestCallback<BaseResponse?>() {
            override fun onSuccess(data: BaseResponse?) {
                AlertUtil.showToast(activity, R.string.auth_success)
                binding.btnOk.isEnabled = false
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailed(failed: BaseResponse?) {
                val errorCode = failed?.errorCode ?: ""
                val errorDesc = failed?.errorDesc ?: ""
                PayFailedActivity.navigate(this@RiskTakePhotoActivity, errorDesc, errorCode, null)
            }

            override fun onException(code: Int, message: String?) {
                showAlertDialog(getString(R.string.net_error_bank_card_ocr))
            }
        }, 3 * 12 * 1000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX)
    }

    /**
     * 上传银行卡照片
     */
    private fun uploadImage(imgFile: File?, cardNo: String?) {
        // A null file does nothing at all. The coroutine is bound to the activity lifecycle. Only
        // a success response carrying a media path continues to uploadBankCard, and return@launch
        // then skips the error dialog that every other outcome reaches.
        imgFile?.let {
            lifecycleScope.launch {
                val result = payViewModel.uploadImageFile(imgFile)
                if (result is ApiSuccessResponse<ImageUploadV1Response>) {
                    result.response?.body()?.data?.mediaPath?.let {
                        uploadBankCard(it, cardNo)
                        return@launch
                    }
                }
                showAlertDialog(getString(R.string.net_error_bank_card_ocr))
            }
        }
    }

    /**
     * Guards the case where confirm is reached without a scan image path. The number comes from
     * mBankCardNumberStr with separators stripped, not from the masked field.
     */
    fun onOkClick(v: View) {
        if (mOcrBankCardPath.isNullOrBlank()) {
            displayToast(R.string.take_photo_first)
            return
        }
        val cardNo = StringUtil.clearSeparator(mBankCardNumberStr)

        uploadImage(File(mOcrBankCardPath!!), cardNo)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes the grant result to the permissions library's generated handler, which calls
        // requestCamera or requestCameraFailed.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
