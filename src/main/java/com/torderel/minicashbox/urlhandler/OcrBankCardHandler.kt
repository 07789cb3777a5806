/*
 * Serves the "ocrBankCard" bridge request: it stores the request and callback, asks for camera and
 * storage permissions, opens the bank card scanner in the chosen orientation, and turns the
 * scanner's result code into a success or failure callback. A success always carries the card
 * number. When the request asks for the picture path, the card image is uploaded first in a
 * coroutine, and the returned media path is added. The uriWrapper and callback fields are set in
 * onReceiveUri and read by every later step, so that call must come first, and a new request
 * replaces them.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.torderel.cashbox.repository.sdk.ImageUploadRepository
import com.torderel.cashbox.repository.sdk.ImageUploadRepositoryEntryPoint
import com.torderel.cashbox_net_lib.utils.Result
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.R
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.wallet.kits.core.modules.TransferActivity
import com.sensetime.sample.common.bankcard.BankCardActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import org.json.JSONObject
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.modules.ResultCallback

/**
 * ocr识别银行卡
 */
class OcrBankCardHandler(application: Application) : UriHandler(application) {

    companion object {
        internal const val REQUEST_CODE_TAKE_PHOTO = 1
        /**
         * Used with ERROR_MESSAGE_ERROR when the upload fails without a code of its own, or when
         * no repository is available.
         */
        private const val ERROR_CODE_FILE_UPLOAD_ERROR = -101
        private const val ERROR_MESSAGE_ERROR = "网络异常, 请稍后重试"
        const val ERROR_MESSAGE_PERMISSION_FAILED = "当前应用缺少拍照权限和缺少应用存储权限.请点击系统设置-权限-打开拍照和应用存储权限"

        // cardPath 银行卡照片 媒体路径
        const val PARAMS_BANK_CARD_PATH = "cardPath"
        // cardNumber 银行卡号
        const val PARAMS_BANK_CARD_NUMBER = "cardNumber"

        /**
         * orientation
         * 1, 竖屏
         * 2, 横屏
         */
        const val PARAMS_ORIENTATION = "orientation"

        //是否需要返回银行卡照片 媒体路径 （默认不需要）
        const val PARAMS_IS_NEED_CARD_PIC_PATH = "isNeedCardPicPath"

        const val ERROR_CODE = -1
        const val ERROR_MESSAGE_CAMERA_ERROR = "无法使用您的相机进行拍照,请检查拍照与存储权限是否已经授权,错误码:"

        /**
         * These values are sent to the scanner as the "extra_card_orientation" extra and are also
         * compared against the parsed query parameter.
         */
        const val ORIENTATION_VERTICAL = 1
        const val ORIENTATION_HORIZONTAL = 2

        const val MODULE_NAME = "ocrBankCard"
    }

    override fun initModuleName(): String = MODULE_NAME

    /**
     * Stays null until onReceiveUri sets it; handleOcrResult calls mainScope!!, so scanner results
     * must not arrive before a request.
     */
    private var imageRepository: ImageUploadRepository? = null
    private var mainScope: CoroutineScope? = null
    /**
     * Holds the permission subscription, and the subscriber clears it once the answer has been
     * handled.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var uriWrapper: JsRequestBuilder
    private lateinit var callback: JsCallback2

    /**
     * Passed to TransferActivity for each scan; any request code other than
     * REQUEST_CODE_TAKE_PHOTO is ignored, and RESULT_CANCELED sends no callback at all.
     */
    private val activityResultListener = ResultCallback { requestCode, resultCode, data ->
        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO -> {
                when (resultCode) {
                    // ocr拍照识别成功
                    Activity.RESULT_OK -> {
                        // If RESULT_OK comes with null data, neither onSuccess nor onFailed is
                        // called.
                        data?.let {
                            val cardNum = it.getStringExtra("extra_card_number")
                            val cardFilePath = it.getStringExtra("extra_card_result_image")
                            handleOcrResult(cardNum, cardFilePath)
                        }
                    }
                    // ocr识别结果返回 Activity.RESULT_CANCELED, js 不需要回调了
                    Activity.RESULT_CANCELED -> {
                    }
                    // Code 2 is reported with ERROR_CODE "-1" and the permission message, not with
                    // its own code.
                    2 -> {
                        // 相机权限没有获取
                        callback.onFailed(RequestError(ERROR_CODE.toString(), ERROR_MESSAGE_PERMISSION_FAILED), null, null)
                    }
                    // Here the result code is both the error code and the message suffix: result 3
                    // gives code "3" and the camera message ending in "3".
                    3 -> {
                        // 相机打开失败
                        callback.onFailed(RequestError(resultCode.toString(), ERROR_MESSAGE_CAMERA_ERROR + resultCode), null, null)
                    }
                    9 -> {
                        // 相机打开超时
                        callback.onFailed(RequestError(resultCode.toString(), uriWrapper.getSourceActivity().getString(R.string.ocr_bankcard_timeout)), null, null)
                    }
                    else -> {
                        // Any other code, for example 7, gives code "7" and the wait-and-retry
                        // text with "7" appended.
                        callback.onFailed(RequestError(resultCode.toString(), uriWrapper.getSourceActivity().getString(R.string.please_wait_some_time_error) + resultCode), null, null)
                    }
                }
            }
            else -> return@ResultCallback
        }
    }

    private fun handleOcrResult(cardNum: String?, cardFilePath: String?) {
        // The flag defaults to false. It is parsed only when isNotNullAndBlank accepts it, and
        // toBoolean returns true only for "true" in any letter case, so "TRUE" is true while "1"
        // or "yes" is false.
        val isNeedCardPicPathString = uriWrapper.getQueryParameter(PARAMS_IS_NEED_CARD_PIC_PATH)
        var isNeedCardPicPath = false
        if (isNotNullAndBlank(isNeedCardPicPathString)) {
            isNeedCardPicPath = isNeedCardPicPathString!!.toBoolean()
        }

        // Both the flag and a non-empty path are needed for an upload; if the flag is set but the
        // path is empty, only the card number is returned.
        if (isNeedCardPicPath && !TextUtils.isEmpty(cardFilePath)) {
            val file = File(cardFilePath!!)
            mainScope!!.launch {
                when (val uploadResult = uploadFile(file)) {
                    is Result.Success -> {
                        val jsonObject = JSONObject()
                        jsonObject.put(PARAMS_BANK_CARD_NUMBER, cardNum)
                        jsonObject.put(PARAMS_BANK_CARD_PATH, uploadResult.data)
                        callback.onSuccess(jsonObject)
                    }

                    else -> {
                        // uploadFile returns only Success or Failed, so the cast succeeds and the
                        // upload's code and message reach the JS side.
                        val failed = uploadResult as? Result.Failed
                        callback.onFailed(RequestError(failed?.code, failed?.message), null, null)
                    }
                }
            }
        } else {
            val jsonObject = JSONObject()
            jsonObject.put(PARAMS_BANK_CARD_NUMBER, cardNum)
            callback.onSuccess(jsonObject)
        }

    }

    private fun handlePermissionFailed() {
        callback.onFailed(RequestError(ERROR_CODE.toString(), ERROR_MESSAGE_PERMISSION_FAILED), null, null)
    }

    private fun handlePermissionSuccess() {
        val orientationString = uriWrapper.getQueryParameter(PARAMS_ORIENTATION)
        // Only 1 selects the vertical capture; 2, every other number and a missing or non-numeric value open the horizontal one.
        val orientation: Int = orientationString?.toIntOrNull() ?: ORIENTATION_HORIZONTAL
        if (orientation == ORIENTATION_VERTICAL) {
            takeVerticalPhoto()
        } else {
            takeHorizontalPhoto()
        }

    }

    /**
     * A null callback or a missing source activity ends the request silently, without any reply.
     */
    override fun onReceiveUri(uriWrapper: JsRequestBuilder?, callback: JsCallback2?) {
        if (callback == null) return
        val sourceActivity = uriWrapper?.getSourceActivity() ?: return
        val application = sourceActivity.applicationContext

        // The scope and the repository are fetched again from the application on every request.
        mainScope = ScopeRepositoryEntryPoint.providerScopeRepository(application).getMainScope()
        imageRepository = ImageUploadRepositoryEntryPoint.providerImageUploadRepository(application)

        this.uriWrapper = uriWrapper
        this.callback = callback

        requestCameraPermission()
    }

    override fun onResponsed() {

    }

    private fun requestCameraPermission() {
        val activity = uriWrapper.getSourceActivity()
        // One subscription asks for all three permissions, and its boolean picks success or
        // failure. After either path runs, compositeDisposable.clear() disposes the subscription.
        val result = RxPermissions(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe {
            if (it) {
                handlePermissionSuccess()
            } else {
                handlePermissionFailed()
            }
            compositeDisposable.clear()
        }
        compositeDisposable.add(result)
    }

    /**
     * Differs from takeVerticalPhoto only in the orientation extra; both use the same request code
     * and listener, so results come back on one path.
     */
    private fun takeHorizontalPhoto() {
        val activity = uriWrapper.getSourceActivity()
        val intent = Intent(activity, BankCardActivity::class.java)
        intent.putExtra("extra_card_orientation", ORIENTATION_HORIZONTAL)
        TransferActivity.startActivityForResult(uriWrapper.getSourceActivity(), intent, REQUEST_CODE_TAKE_PHOTO, activityResultListener)
    }

    private fun takeVerticalPhoto() {
        val activity = uriWrapper.getSourceActivity()
        val intent = Intent(activity, BankCardActivity::class.java)
        intent.putExtra("extra_card_orientation", ORIENTATION_VERTICAL)
        TransferActivity.startActivityForResult(uriWrapper.getSourceActivity(), intent, REQUEST_CODE_TAKE_PHOTO, activityResultListener)
    }

    private suspend fun uploadFile(file: File): Result<String> {
        // Without user info, the upload is sent with an empty token instead of being skipped.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val token = userInfo?.userToken ?: ""

        // A null imageRepository makes the whole expression null, which falls to the else branch
        // and gives -101 with the network message.
        when (val uploadRespond = imageRepository?.uploadFile(token, "5", file)) {
            is ApiSuccessResponse -> {
                val body = uploadRespond.body()
                // A missing body, data or mediaPath still counts as success, with an empty path.
                val mediaPath = body?.data?.mediaPath ?: ""
                return Result.Success(mediaPath)
            }
            is ApiErrorResponse -> {
                val errorCode = uploadRespond.errorCode
                val errorMessage = uploadRespond.errorMessage
                // Codes or messages missing from the server fall back to -101 and the network
                // message on their own, so one can come from the server and the other from the
                // fallback.
                return Result.Failed(
                        errorCode ?: ERROR_CODE_FILE_UPLOAD_ERROR.toString(),
                        errorMessage ?: ERROR_MESSAGE_ERROR,
                        null, null
                )
            }
            else -> return Result.Failed(ERROR_CODE_FILE_UPLOAD_ERROR.toString(), ERROR_MESSAGE_ERROR, null, null)
        }
    }
}
