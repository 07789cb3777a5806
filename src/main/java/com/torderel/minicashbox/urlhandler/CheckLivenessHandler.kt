/*
 * Runs a liveness check that a web page requests through a URI and returns an uploaded face image
 * to that page. onReceiveUri stores the request, the callback and a coroutine scope, and must run
 * first because every later step reads those fields. It then clears old result files, shows a
 * camera permission dialog and requests permissions. If they are granted, MotionLivenessActivity
 * is opened. mResultListener saves the first captured image as a PNG and uploads it. Success goes
 * back through onSuccess with mediaPath, mediaUrl and status. Cancellation, SDK errors, denied
 * permissions and upload errors go through onFailed with negative codes.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.torderel.cashbox.repository.sdk.ImageUploadRepositoryEntryPoint
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.commonlib.utils.showCameraPermissionDialog
import com.torderel.minicashbox.R
import com.torderel.minicashbox.sensetime.Settings
import com.torderel.minicashbox.utils.AlertUtil
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.wallet.kits.core.modules.TransferActivity
import com.sensetime.liveness.motion.ImageManager
import com.sensetime.liveness.motion.MotionLivenessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.modules.ResultCallback
import com.torderel.wallet.kits.core.UriHandler
import java.io.File
import java.io.FileOutputStream

/**
 * 活体检测
 *
 */
class CheckLivenessHandler(application: Application) : UriHandler(application) {

    /**
     * Supplies MODULE_NAME, "startCheckLiveness", as this handler's module name.
     */
    override fun initModuleName(): String {
        return MODULE_NAME
    }

    override fun onResponsed() {
    }

    /**
     * 删除目录下的文件
     */
    private fun deleteFiles(path: String?) {
        // A null or empty path does nothing.
        if (path.isNullOrEmpty()) return

        val directory = File(path)
        if (directory.exists() && directory.isDirectory) {
            // Only plain files directly inside the directory are deleted; subdirectories are left
            // alone.
            if (!directory.listFiles().isNullOrEmpty()) {
                val files = directory.listFiles()
                files?.forEach {
                    if (it.isFile) {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * 获取图片结果的文件file
     */
    private fun getResultPath(context: Context): File {
        // The result is always filesDir/liveness_sub_dir/successImage.png. The directory is
        // created when missing so that FileOutputStream can open the file later.
        val path = File(context.filesDir, LIVENESS_SUB_DIR).absolutePath
        File(path).let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        return File(path, LIVENESS_FILE_NAME)
    }

    /**
     * Handles the result of the liveness activity. mParams is created if it is null so later puts
     * have a target. If there is no source activity, nothing is reported to the page.
     */
    private val mResultListener =
        ResultCallback { requestCode, resultCode, data ->
            if (mParams == null) mParams = JSONObject()
            val activity = mUriWraper?.sourceActivity ?: return@ResultCallback
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultPath = getResultPath(activity)
                    // Only the first image in ImageManager's result is used. When the result is
                    // empty the listener returns without calling back.
                    val bytes = ImageManager.getInstance().imageResult.firstOrNull() ?: return@ResultCallback
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    // compress returns true only when the PNG was written. use closes the stream
                    // either way, and the upload runs only after a successful write.
                    val writeResult = FileOutputStream(resultPath).use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    if (writeResult) {
                        uploadFileForNormal(activity, resultPath)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    sendFailedResultToH5(ERROR_CODE_CANCEL.toString(), "取消")
                }
                else -> {
                    // A missing or blank SDK code gives the default message and code -104.
                    // Otherwise the code is appended to the message and also sent as the error
                    // code.
                    val errorCode: String? = data?.getStringExtra("result_sdk_error_code")
                    val errorDesc: String
                    if (errorCode.isNullOrBlank()) {
                        errorDesc = LIVENESS_FAILED_DEFAULT
                    } else {
                        errorDesc = "$LIVENESS_FAILED_FOR_OTHER_REASON$errorCode"
                    }
                    AlertUtil.showToast(activity, errorDesc)
                    sendFailedResultToH5(errorCode ?: ERROR_CODE_FACE_ERROR.toString(), errorDesc)
                }
            }

        }



    /**
     * 上传文件
     */
    private fun uploadFileForNormal(activity: Activity, file: File) {
        // When there is no user info, an empty token is sent. "11" is always passed as the second
        // upload argument.
        val token = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
        // Needs mainScope to be set by onReceiveUri; the !! throws if it is still null.
        mainScope!!.launch {
            val result = ImageUploadRepositoryEntryPoint.providerImageUploadRepository(activity).uploadFile(token, "11", file)

            // An error response reports its own errorCode, or -103 when that code is null.
            if (result is ApiErrorResponse) {
                sendFailedResultToH5(
                    result.errorCode ?: ERROR_CODE_UPLOAD_FILE_ERROR.toString(),
                    result.errorMessage
                )
                return@launch
            }

            // Any other response type leaves data null, so success is still sent with null media
            // fields.
            val data = when (result) {
                is ApiSuccessResponse -> result.body()
                else -> null
            }

            // 回调请求的结果
            val response = data?.data

            // org.json removes a key when the value is null, so absent fields are simply left out
            // of the result.
            mParams?.put("mediaPath", response?.mediaPath)
            mParams?.put("mediaUrl", response?.mediaUrl)
            sendResultToH5(STATUS_SUCCESS)
        }

    }

    /**
     * Assigned in onReceiveUri from the application's scope repository.
     */
    private var mainScope: CoroutineScope? = null

    /**
     * mParams collects the fields sent to the page; requestPermission replaces it with a new
     * object on each attempt.
     */
    private var mParams: JSONObject? = null
    private var mUriWraper: JsRequestBuilder? = null
    private var mResponseCallback: JsCallback2? = null
    /**
     * The request and callback are saved before anything else, because every later method reads
     * them from these fields.
     */
    override fun onReceiveUri(request: JsRequestBuilder?, callback: JsCallback2?) {
        mUriWraper = request
        mResponseCallback = callback

        val activity = mUriWraper?.sourceActivity ?: return
        val scope = ScopeRepositoryEntryPoint.providerScopeRepository(activity.applicationContext).mainScope
        mainScope = scope

        // The IO deletion finishes before the dialog is shown, so an image from an earlier run is
        // removed first.
        scope!!.launch {
            // 先删除文件
            withContext(Dispatchers.IO) {
                val file = getResultPath(activity)
                deleteFiles(file.parentFile?.absolutePath)
            }

            // requestPermission is the action handed to the dialog.
            showCameraPermissionDialog(activity) {
                requestPermission()
            }
        }
    }

    /**
     * 申请权限
     */
    private fun requestPermission() {
        val activity = mUriWraper?.sourceActivity ?: return
        val params = JSONObject()
        mParams = params
        // A true emission opens the liveness screen. A false emission or an error both report the
        // missing permission.
        RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({
            if (it) {
                navigateToLiveness()
            } else {
                showPermissionNotGranted()
            }
        }, {
            showPermissionNotGranted()
        })
    }

    private fun showPermissionNotGranted() {
        val activity = mUriWraper?.sourceActivity ?: return
        AlertUtil.showToast(activity, com.torderel.minicashbox.R.string.need_camera_permission)
        // The message is put into mParams and is also passed directly in the failure sent to the
        // page.
        mParams?.put("errorDesc", activity.getString(com.torderel.minicashbox.R.string.need_camera_permission))
        sendFailedResultToH5(ERROR_CODE_NO_PERMISSION.toString(), mUriWraper?.sourceContext?.getString(com.torderel.minicashbox.R.string.need_camera_permission))
    }

    private fun navigateToLiveness() {
        val activity = mUriWraper?.sourceActivity ?: return
        val context = activity.application?.applicationContext ?: return
        val intent = Intent(activity, MotionLivenessActivity::class.java)
        // Difficulty and motion sequences come from Settings, and voice prompts are always on.
        intent.putExtra("extra_difficulty", Settings.INSTANCE.getDifficulty(context))
        intent.putExtra("extra_voice", true)
        intent.putExtra("extra_sequences", Settings.INSTANCE.getSequencesInt(context))
        // Uses request code 100, and the result is routed to mResultListener.
        TransferActivity.startActivityForResult(activity, intent, REQUEST_CODE_LIVENESS, mResultListener)
    }

    /**
     * Exceptions from put or onSuccess are logged and not rethrown.
     */
    private fun sendResultToH5(status: Int) {
        try {
            mParams?.put("status", status)
            mResponseCallback?.onSuccess(mParams)
        } catch (e: Exception) {
            Log.error(e, e.message)
        }
    }

    /**
     * A null description is replaced by LIVENESS_FAILED_DEFAULT.
     */
    private fun sendFailedResultToH5(errorCode: String, errorDesc: String?) {
        mResponseCallback?.onFailed(RequestError(errorCode, errorDesc
                ?: LIVENESS_FAILED_DEFAULT), null, null)
    }

    companion object {
        /**
         * The negative codes below tell the page why the check failed: -101 no permission, -102
         * cancelled, -103 upload failed, -104 check failed. They are sent as strings.
         */
        private const val REQUEST_CODE_LIVENESS = 100
        private const val STATUS_SUCCESS = 1
        private const val LIVENESS_FAILED_DEFAULT = "活体识别检测失败,请稍后重试"
        private const val LIVENESS_FAILED_FOR_OTHER_REASON = "活体识别检测失败,请稍后重试,错误码:"
        private const val ERROR_CODE_CANCEL = -102
        private const val ERROR_CODE_NO_PERMISSION = -101
        private const val ERROR_CODE_UPLOAD_FILE_ERROR = -103
        private const val ERROR_CODE_FACE_ERROR = -104
        private const val ERROR_DESC_MEDIA_URL_IS_EMPTY = "图片返回的mediaUrl数据为空"
        const val MODULE_NAME = "startCheckLiveness"

        // liveness image file
        private const val LIVENESS_FILE_NAME = "successImage.png"
        /**
         * Subdirectory of filesDir that holds the result image and is cleared on each new request.
         */
        private const val LIVENESS_SUB_DIR = "liveness_sub_dir"

    }
}
