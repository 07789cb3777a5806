/*
 * Opens the web page named in the request's URL parameter and then, by default, closes the calling
 * activity before reporting success to the callback. Any exception along the way is logged and
 * reported as a failure with code -1 and an empty message.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.utils.web.WebUtils
import java.net.URLDecoder
import org.json.JSONObject
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError

class OpenUrlHandler(application: Application) : UriHandler(application) {

    override fun onResponsed() {

    }

    override fun onReceiveUri(uri: JsRequestBuilder?, callback: JsCallback2?) {
        if (null == uri) {
            return
        }
        try {
            val sourceActivity = uri.sourceActivity
            if (sourceActivity != null) {
                var url = uri.getQueryParameter(PARAMS_URL)
                if (!url.isNullOrEmpty()) {
                    // The parameter arrives percent-encoded and is decoded as UTF-8, e.g. %2F
                    // becomes / and + becomes a space, before WebUtils opens it.
                    url = URLDecoder.decode(url, UTF8_ENCODING)
                    WebUtils.navigateToH5Page(url, sourceActivity)
                }
                val finishFlag = uri.getQueryParameter(PARAMS_FINISH)
                // The activity is finished unless finishFlag is "true" in any letter case; a
                // missing flag, "false" or any other text finishes it.
                if (null == finishFlag || !finishFlag.toBoolean()) {
                    sourceActivity.finish()
                }
            }
            // Success is reported even when the source activity or the URL was missing.
            callback?.onSuccess(JSONObject())
        } catch (e: Throwable) {
            Log.error(e, e.message)
            callback?.onFailed(RequestError("-1", ""))
        }    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }


    companion object {

        const val MODULE_NAME = "openURL"
        const val PARAMS_URL = "URL"
        const val PARAMS_FINISH = "finishFlag"
        const val UTF8_ENCODING = "utf-8"
    }

}
