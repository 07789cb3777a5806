/*
 * Scans a bank card for a JavaScript bridge request: it checks camera and storage permissions,
 * opens the card-scanning screen in the requested orientation, and answers the caller with the
 * recognised card number, optionally after uploading the card image. Control runs from
 * onReceiveUri to the permission subscription, then to one of the two photo launchers, then to the
 * activity-result listener, then to handleOcrResult and, when an upload is asked for, to
 * uploadCardFile inside a coroutine. The request and callback live in lateinit fields set by
 * onReceiveUri, so every later step depends on it having run first with non-null arguments.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import com.torderel.cashbox.repository.sdk.ImageUploadRepositoryEntryPoint
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.minicashbox.R
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.wallet.kits.core.modules.TransferActivity
import com.sensetime.sample.common.bankcard.BankCardActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torderel.wallet.kits.core.modules.ResultCallback
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import io.reactivex.disposables.CompositeDisposable

class OcrBankCardHandlerV2(application: Application) : UriHandler(application) {

    /**
     * Assigned only in onReceiveUri; all outcomes of a scan are reported through it.
     */
    private lateinit var mCallback: JsCallback2
    private lateinit var mUriWrapper: JsRequestBuilder
    /**
     * Scope taken from the source activity when a request arrives; the image upload coroutine is
     * launched in it.
     */
    private var mainScope: CoroutineScope? = null
    /**
     * Holds the permission subscription so it can be cleared once the first answer arrives.
     */
    private val mCompositeDisposable = CompositeDisposable()
    override fun onReceiveUri(uriWrapper: JsRequestBuilder?, callback: JsCallback2?) {

        // Without both a request and a callback there is nothing to report to, so the call is
        // dropped, as it also is when the request has no source activity.
        if (uriWrapper == null || callback == null) {
            return
        }

        val currentActivity = uriWrapper.sourceActivity ?: return
        mainScope = ScopeRepositoryEntryPoint.providerScopeRepository(currentActivity).mainScope

        // Both fields must be assigned before requestCameraPermission, which reads mUriWrapper
        // straight away.
        mUriWrapper = uriWrapper
        mCallback = callback
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        val activity = mUriWrapper.sourceActivity
        // The single emitted boolean is treated as the outcome for all three permissions together:
        // true continues to the scanner, false reports the permission error.
        mCompositeDisposable.add(
            RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        handlePermissionSuccess()
                    } else {
                        handlePermissionFailed()
                    }
                    // 一旦收到权限响应,就取消订阅
                    mCompositeDisposable.clear()
                })

    }

    /**
     * 处理权限授权成功
     */
    private fun handlePermissionSuccess() {
        val orientationParams = mUriWrapper.getQueryParameter(PARAMS_ORIENTATION)
        // A missing or non-numeric orientation, or any number other than 1, opens the horizontal
        // layout.
        val orientation = orientationParams?.toIntOrNull()
        if (orientation == ORIENTATION_VERTICAL) {
            takeVerticalPhoto()
        } else {
            takeHorizontalPhoto()
        }
    }

    /**
     * 处理权限授权失败
     */
    private fun handlePermissionFailed() {
        // Sends the fixed code -1 with the permission message, the same pair reported when the
        // scanner itself returns result code 2.
        mCallback.onFailed(RequestError(ERROR_CODE.toString(), ERROR_MESSAGE_PERMISSION_FAILED))
    }


    /**
     * 启动拍照界面
     */
    private fun takeHorizontalPhoto() {
        // Both launchers differ only in the orientation extra; the scanner's result comes back to
        // mActivityResultListener under REQUEST_CODE_TAKE_PHOTO.
        val sourceActivity = mUriWrapper.sourceActivity
        val intent = Intent(sourceActivity, BankCardActivity::class.java)
        intent.putExtra("extra_card_orientation", ORIENTATION_HORIZONTAL)
        TransferActivity.startActivityForResult(mUriWrapper.sourceActivity, intent, REQUEST_CODE_TAKE_PHOTO, mActivityResultListener)
    }

    private fun takeVerticalPhoto() {
        val sourceActivity = mUriWrapper.sourceActivity
        val intent = Intent(sourceActivity, BankCardActivity::class.java)
        intent.putExtra("extra_card_orientation", ORIENTATION_VERTICAL)
        TransferActivity.startActivityForResult(mUriWrapper.sourceActivity, intent, REQUEST_CODE_TAKE_PHOTO, mActivityResultListener)
    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }

    override fun onResponsed() {

    }

    /**
     * Results for other request codes are ignored. RESULT_OK is -1, so it never clashes with the
     * numeric cases; OK with null data sends nothing. Code 3 appends the code to the camera
     * message, e.g. it ends in "错误码:3"; any unlisted code, e.g. 5, appends it to the generic
     * string instead.
     */
    private val mActivityResultListener = ResultCallback { requestCode, resultCode, data ->
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            when (resultCode) {
                Activity.RESULT_OK -> if (data != null) {
                    // Either extra may be absent; a null card number is still passed on, and
                    // JSONObject.put with a null value drops the cardNumber key from the reply.
                    val cardNumber = data.getStringExtra("extra_card_number")
                    val cardResultImage = data.getStringExtra("extra_card_result_image")

                    // A missing or empty image path returns the card number alone.
                    if (cardResultImage.isNullOrEmpty()) {
                        handleOcrResult(cardNumber, cardResultImage)
                        return@ResultCallback
                    }

                    handleOcrResult(cardNumber, cardResultImage)
                }
                // 相机不可用
                3 -> mCallback.onFailed(RequestError(resultCode.toString(), ERROR_MESSAGE_CAMERA_ERROR + resultCode))
                // 识别超时
                9 -> mCallback.onFailed(RequestError(resultCode.toString(), mUriWrapper.sourceActivity.getString(R.string.ocr_bankcard_timeout)))
                // 用户返回
                0 -> {
                }
                // 缺少权限
                2 -> mCallback.onFailed(RequestError(ERROR_CODE.toString(), ERROR_MESSAGE_PERMISSION_FAILED))
                else -> mCallback.onFailed(
                    RequestError(
                        resultCode.toString(),
                        mUriWrapper.sourceActivity.getString(R.string.please_wait_some_time_error) + resultCode
                    )
                )
            }
        }
    }

    /**
     *处理OCR识别的结果
     * @param cardNumber
     * @param cardResultImage
     */
    private fun handleOcrResult(cardNumber: String?, cardResultImage: String?) {

        // String.toBoolean is true only for "true" in any letter case, so a missing parameter or
        // any other value skips the upload.
        val isNeedPicPath = mUriWrapper.getQueryParameter(PARAMS_IS_NEED_CARD_PIC_PATH)?.toBoolean() == true
        // The upload needs both the flag and a non-blank image path; otherwise the reply carries
        // only the card number.
        if (isNeedPicPath && !cardResultImage.isNullOrBlank()) {
            //这里增加银行卡图片上传的功能
            val cardResultFile = File(cardResultImage)
            mainScope?.launch {

                // The callback below is invoked from this coroutine once the upload call returns.
                when (val response = uploadCardFile(cardResultFile)) {
                    is ApiSuccessResponse -> {
                        // When the body or its data is null, mediaPath and mediaUrl are null and
                        // those keys are left out of the JSON.
                        val data = response.body()?.data
                        val jsonObject = JSONObject()
                        jsonObject.put(PARAMS_BANK_CARD_NUMBER, cardNumber)
                        jsonObject.put(PARAMS_BANK_CARD_PATH, data?.mediaPath)
                        jsonObject.put(PARAMS_BANK_CARD_URL, data?.mediaUrl)
                        mCallback.onSuccess(jsonObject)
                    }
                    else -> {
                        // Any non-success response is read as an error; a response of some other
                        // type yields a RequestError with null code and message.
                        val errorResponse = response as? ApiErrorResponse
                        mCallback.onFailed(RequestError(errorResponse?.errorCode, errorResponse?.errorMessage))
                    }
                }
            }
        } else {
            val jsonObject = JSONObject()
            jsonObject.put(PARAMS_BANK_CARD_NUMBER, cardNumber)
            mCallback.onSuccess(jsonObject)
        }

    }

    /**
     * 处理文件上传
     * @param cardResultFile
     */
    private suspend fun uploadCardFile(cardResultFile: File): ApiResponse<ImageUploadV1Response> {
        // With no user info or token, an empty token is sent and the upload still runs.
        val token = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
        return ImageUploadRepositoryEntryPoint.providerImageUploadRepository(mUriWrapper.sourceActivity).uploadFile(token, "5", cardResultFile)

    }


    companion object {

        /**
         * 错误code
         */
        const val ERROR_CODE = -1

        /**
         * 错误msg
         */
        const val ERROR_MESSAGE_PERMISSION_FAILED = "当前应用缺少拍照权限和缺少应用存储权限.请点击系统设置-权限-打开拍照和应用存储权限"
        const val ERROR_MESSAGE_CAMERA_ERROR = "无法使用您的相机进行拍照,请检查拍照与存储权限是否已经授权,错误码:"

        const val MODULE_NAME = "ocrBankCardV2"
        const val PARAMS_ORIENTATION = "orientation"
        const val PARAMS_IS_NEED_CARD_PIC_PATH = "isNeedCardPicPath"

        const val PARAMS_BANK_CARD_NUMBER = "cardNumber"   //银行卡号
        const val PARAMS_BANK_CARD_PATH = "cardPath"    //银行卡图片的上传路径
        const val PARAMS_BANK_CARD_URL = "cardUrl"   //银行卡图片的展示地址

        /**
         * Values written to the scanner's orientation extra; only ORIENTATION_VERTICAL is compared
         * with the request parameter.
         */
        const val ORIENTATION_HORIZONTAL = 2
        const val ORIENTATION_VERTICAL = 1
        const val REQUEST_CODE_TAKE_PHOTO = 1


    }
}
