/*
 * Static helpers open web pages in TorderelWebViewActivity, either by building a WebViewConfig
 * from a URL or by taking one ready-made. Links that do not start with "http" are turned into
 * JsBridge requests instead. The URL overload builds a config and hands it to the config overload,
 * so both paths end in startWebViewActivity. Two ActivityResultContract objects launch the same
 * activity through the Activity Result API: one returns only the result code, the other returns
 * the code together with the result Intent.
 */
package com.torderel.minicashbox.utils.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContract
import com.torderel.commonlib.logger.Log
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.wallet.kits.webview.WebViewConfig
import com.torderel.wallet.kits.core.JsBridge
import com.torderel.wallet.kits.core.JsRequestBuilder

class WebUtils {

    companion object {

        /**
         * 快捷方式跳转H5页面
         */
        @JvmStatic
        fun navigateToH5Page(url: String, context: Context, requestCode: Int? = null) {
            // An empty URL returns without opening anything.
            if (TextUtils.isEmpty(url)) return
            navigateToH5Page(
                WebViewConfig(
                    context,
                    "",
                    url,
                    true,
                    false,
                    true,
                    true,
                    requestCode = requestCode
                )
            )
        }

        /**
         * 快捷方式跳转H5页面
         */
        @JvmStatic
        fun navigateToH5Page(params: WebViewConfig) {
            TorderelWebViewActivity.startWebViewActivity(
                params
            )
        }

        @JvmStatic
         fun navigateToH5PageByTordeRelOrHttp(
             url: String,
             activity: Activity,
             requestCode: Int? = null,
         ) {
             if (url.startsWith("http"))
                 navigateToH5Page(url, activity, requestCode)
             else {
                 //执行本地方法
                 try {
                     JsBridge.execute(
                        JsRequestBuilder.build(url, activity)
                     )
                 } catch (e: Throwable) {
                     // Any Throwable from building or running the bridge request is logged and
                     // swallowed, so a bad link does not reach the caller.
                     Log.error(e, e.message)
                 }
             }
         }

        /**
         * 给加载H5使用，拼接url
         */
        fun parseTorderelUrl(url: String?): String? {
            var newUrl = url
            if (!url.isNullOrEmpty() && !url.startsWith("torderel://")) {
                val uriBuilder = Uri.parse("torderel://createWebView").buildUpon()
                uriBuilder.appendQueryParameter("url", url)
                val uri: Uri = uriBuilder.build()
                Log.debug("转换后的url : $uri")
                newUrl = uri.toString()
            }
            return newUrl
        }

        /**
         * 创建WebViewParams
         */
        fun createWebViewParams(activity: Activity, url: String, title: String = ""): WebViewConfig =
            WebViewConfig(
                activity,
                title,
                url,
                true,
                false,
                true,
                true,
                true
            )

        /**
         * Builds the same config as createWebViewParams, with requestCode added as the tenth
         * argument.
         */
        @JvmStatic
        fun navigateToH5PageForResult(activity: Activity, requestCode: Int, url: String, title: String = "") {
            TorderelWebViewActivity.startWebViewActivity(
                WebViewConfig(
                    activity,
                    title,
                    url,
                    true,
                    false,
                    true,
                    true,
                    true,
                    requestCode
                )
            )
        }

        /**
         * parseResult drops the returned Intent and yields only the result code.
         */
        val webContract = object : ActivityResultContract<WebViewConfig, Int>() {
            override fun createIntent(context: Context, input: WebViewConfig): Intent {
                return TorderelWebViewActivity.buildIntent(
                    input
                )
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Int {
                return resultCode
            }
        }

        val webIntentContract = object : ActivityResultContract<WebViewConfig, WebIntentData>() {
            override fun createIntent(context: Context, input: WebViewConfig): Intent {
                return TorderelWebViewActivity.buildIntent(
                    input
                )
            }

            override fun parseResult(resultCode: Int, intent: Intent?): WebIntentData {
                return WebIntentData(resultCode,intent)
            }
        }

        /**
         * Output of webIntentContract. The intent is null when the activity returns no data.
         */
        data class WebIntentData(var resultCode: Int, var intent: Intent?)
    }
}
