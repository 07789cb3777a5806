/*
 * Saves an image named by the imageUrl parameter into the device's storage. It first checks
 * write-storage permission, then on a main-dispatcher coroutine tries downloadBase64Image and, if
 * that saves no file, downloadImage. The first save that works toasts the saved path and replies
 * with an empty JSON object. If neither works, it replies with error "-1". mResult holds the
 * callback that the reply helpers use.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.ImageUrlUtils
import com.torderel.minicashbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError

/**
 * 下载图片掉入相册中
 */
class SaveImageToGalleryHandler(application: Application) : UriHandler(application) {

    private var mUri: JsRequestBuilder? = null

    /**
     * Read by responseFailed and responseSuccess; each request overwrites it.
     */
    private var mResult: JsCallback2? = null

    override fun initModuleName(): String {
        return MODULE_NAME
    }

    override fun onResponsed() {

    }

    /**
     * 下载失败
     */
    private fun responseFailed(msg: String = "") {
        mResult?.let {
            val requestError = RequestError("-1", msg)
            // The code is always "-1"; the message is the storage text when permission is missing,
            // or empty after both save attempts fail.
            it.onFailed(requestError)
        }
    }

    /**
     * 下载成功
     */
    fun responseSuccess() {
        mResult?.let {
            // Success carries only an empty JSON object.
            val requestError = JSONObject()
            it.onSuccess(requestError)
        }
    }

    override fun onReceiveUri(uri: JsRequestBuilder?, callback: JsCallback2?) {
        val activity = uri?.sourceActivity
        if (uri == null || activity == null) return
        mUri = uri
        mResult = callback
        // Without write permission it replies with a localized failure and never downloads.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            val msg = mUri!!.sourceActivity.getString(R.string.device_is_no_storage)
            responseFailed(msg)
            return
        }

        // A missing or blank URL returns here without calling the callback.
        val imageUrl = getNotNullParameter(mUri, PARAMS_IMAGE_URL)
        if (imageUrl == null || imageUrl.isBlank()) {
            return
        }
        // A new scope per request on Dispatchers.Main, so the Toast and the callbacks run on the
        // main thread.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val saveFile = ImageUrlUtils.downloadBase64Image(uri.sourceActivity, imageUrl, true)
            // Resets the field to this request's callback before replying, since another request
            // may have replaced it meanwhile.
            mResult = callback
            if (saveFile.saveFile != null) {
                val msg: String = uri.sourceActivity.getString(R.string.app_photo_save_path, saveFile.saveFile!!.absolutePath)
                Log.debug(msg)
                Toast.makeText(uri.sourceActivity, msg, Toast.LENGTH_SHORT).show()
                responseSuccess()
                return@launch
            }
            // Fallback used only when the first attempt produced no saveFile.
            val downloadImagePath = ImageUrlUtils.downloadImage(uri.sourceActivity, imageUrl, true)
            mResult = callback
            if (downloadImagePath != null) {
                val msg: String = uri.sourceActivity.getString(R.string.app_photo_save_path, downloadImagePath.absolutePath)
                Log.debug(msg)
                Toast.makeText(uri.sourceActivity, msg, Toast.LENGTH_SHORT).show()
                responseSuccess()
                return@launch
            }
            // Both attempts returned no file, so it replies with an empty message.
            responseFailed()
        }

    }

    companion object {

        //用于分类的标识
        const val MODULE_NAME = "saveImagetoGallery"

        //需要下载的图片Url
         const val PARAMS_IMAGE_URL = "imageUrl"

    }
}
