/*
 * Handles a picture-choice request from the web layer. It parses the request into a choice type
 * and compression sizes, then starts an ImageChooser. The chooser's activity launches go through
 * TransferActivity, which reports results back to this handler; onActivityResult passes them on to
 * the stored chooser. Outcomes reach the JS callback through the listener: a blank result, a
 * failure or a cancel becomes an error, and a non-blank result builds success data on a new
 * thread. onResponsed clears both stored references.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import android.content.Intent
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.utils.PictureChoiceUtils
import com.torderel.wallet.kits.core.modules.TransferActivity
import com.torderel.wallet.kits.core.modules.IntentStarter
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.modules.ImageChooser
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.modules.ImageChooserListener
import com.torderel.wallet.kits.core.modules.PhotoChoiceType
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.modules.ResultCallback

/**
 * 选择图片的Url处理类
 */
class PictureChoiceHandler(application: Application) : UriHandler(application), ResultCallback {

    /**
     * Kept so onActivityResult can pass the result to the chooser that started the activity;
     * replaced on each request and cleared in onResponsed.
     */
    private var imageChooser: ImageChooser? = null
    /**
     * The failure helpers read this field when they run, so a newer request or onResponsed changes
     * where they reply.
     */
    private var responseCallback: JsCallback2? = null

    override fun initModuleName(): String = MODULE_NAME

    override fun onReceiveUri(jsBuilder: JsRequestBuilder?, responseCallback: JsCallback2?) {
        // Without a source activity no chooser can be built, so the request gets no reply.
        val activity = jsBuilder?.sourceActivity ?: return
        val request = PictureChoiceRequest.from(jsBuilder)
        // Stored before choose runs so that any listener call reads this request's callback.
        this.responseCallback = responseCallback
        val chooser = ImageChooser(activity, object : IntentStarter {
            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                // Passing this handler as the result callback routes the activity result into
                // onActivityResult, and from there into imageChooser.
                TransferActivity.startActivityForResult(activity, intent, requestCode, this@PictureChoiceHandler)
            }
        })
        // Assigned before choose so a forwarded activity result finds this chooser.
        imageChooser = chooser
        chooser.choose(createPhotoChoiceListener(request), false, request.choicePhotoType)
    }

    override fun onResponsed() {
        responseCallback = null
        imageChooser = null
    }

    private fun createPhotoChoiceListener(request: PictureChoiceRequest): ImageChooserListener {
        return object : ImageChooserListener {
            override fun success(photoBase64: String?) {
                // A null or whitespace-only result counts as a choice failure, not a success.
                if (photoBase64 == null || photoBase64.isBlank()) {
                    responseChoiceFail(request.choicePhotoType)
                    return
                }
                responseSuccess(photoBase64, request)
            }

            override fun cancel() {
                // A cancel always replies with code "-2" and a fixed text, unlike other failures,
                // whose code depends on the choice type.
                responseFailed("-2", "\u53d6\u6d88")
            }

            override fun failed() {
                responseChoiceFail(request.choicePhotoType)
            }

        }
    }

    private fun responseChoiceFail(choicePhotoType: PhotoChoiceType) {
        // The code and description come from PictureChoiceUtils, keyed by the camera, gallery or
        // menu choice type.
        val error = PictureChoiceUtils.INSTANCE.buildChoiceError(choicePhotoType)
        responseFailed(error.errorCode, error.errorDesc)
    }

    private fun responseFailed(errorCode: String, errorDesc: String) {
        // Does nothing when no callback is stored, for example after onResponsed.
        responseCallback?.onFailed(RequestError(errorCode, errorDesc), null, null)
    }

    private fun responseSuccess(photoPath: String, request: PictureChoiceRequest) {
        // Captured before the thread starts, so the reply goes to this request's callback even if
        // the field is cleared or replaced in the meantime.
        val callback = responseCallback
        Thread(Runnable {
            try {
                // Runs off the calling thread; a width or height of 0 is passed through when the
                // request gave none.
                val data = PictureChoiceUtils.INSTANCE.buildSuccessData(
                    photoPath,
                    request.compressWidth,
                    request.compressHeight
                )
                callback?.onSuccess(data)
            } catch (e: Throwable) {
                Log.error(e, e.message)
                val error = PictureChoiceUtils.INSTANCE.buildChoiceError(request.choicePhotoType)
                callback?.onFailed(RequestError(error.errorCode, error.errorDesc), null, null)
            }
        }).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imageChooser?.onActivityResult(requestCode, resultCode, data)
    }


    data class PictureChoiceRequest(
        val choicePhotoType: PhotoChoiceType,
        val compressWidth: Int, val compressHeight: Int
    ) {

        companion object {

            fun from(jsBuilder: JsRequestBuilder): PictureChoiceRequest {
                val choicePhotoType = parseChoicePhotoType(jsBuilder)
                // The value is turned into a string and then parsed: "300" gives 300, a missing
                // key gives 0, and non-numeric text makes toInt throw out of onReceiveUri.
                val compressWidth = jsBuilder.getParamOrDefault("compressWidth", 0).toString()
                    .toInt()
                val compressHeight = jsBuilder.getParamOrDefault("compressHeight", 0).toString()
                    .toInt()
                return PictureChoiceRequest(choicePhotoType, compressWidth, compressHeight)
            }

        }
    }

    companion object {
        const val MODULE_NAME = "pictureChoice"

        private const val KEY_CAMERA = "camera"
        private const val KEY_GALLERY = "gallery"

        private fun parseChoicePhotoType(jsBuilder: JsRequestBuilder): PhotoChoiceType {
            // The default "all" matches neither key, so without a query flag the request falls
            // through to CHOICE_MENU.
            val type = jsBuilder.getParamOrDefault("type", "all")
            return when {
                type == KEY_CAMERA -> PhotoChoiceType.TAKE_PHOTO
                type == KEY_GALLERY -> PhotoChoiceType.PICK_PHOTO
                // Boolean flags are checked only after the type string, and camera comes first, so
                // type=all&gallery=true gives PICK_PHOTO.
                jsBuilder.getQueryParameter(KEY_CAMERA, false) -> PhotoChoiceType.TAKE_PHOTO
                jsBuilder.getQueryParameter(KEY_GALLERY, false) -> PhotoChoiceType.PICK_PHOTO
                else -> PhotoChoiceType.CHOICE_MENU
            }
        }

    }

}
