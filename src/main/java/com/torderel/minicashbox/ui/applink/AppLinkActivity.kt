/*
 * Receives a deep link, reads the target from its url query parameter and routes it. A logged-out
 * user goes to LoginActivity with the target, while for a logged-in user the target is opened
 * through AreaViewModel. The activity shows only an empty View and finishes in every branch of
 * onCreate. replaceDeepLinkSource fills in the user's source before the target is used. The
 * WebViewEventListener overrides hand any web view this activity is asked to create over to
 * TorderelWebViewActivity.
 */
package com.torderel.minicashbox.ui.applink

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.LoginActivity
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.ui.pay.PayV2Activity
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel
import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import com.torderel.openplatform.box.CashBoxContext
import dagger.hilt.android.AndroidEntryPoint
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.wallet.kits.webview.WebViewConfig

@AndroidEntryPoint
class AppLinkActivity : Hilt_AppLinkActivity(), WebViewEventListener {

    companion object {
        private const val TAG = "appLink链接"
        private const val KEY_URL = "url"

        const val URL_ARGUMENT_SOURCE = "{{source}}"


        /**
         * @param oldUrl 要替换参数的url，比如说替换 source 的参数
         * @return 替换之后的 url
         */
        public fun replaceDeepLinkSource(oldUrl: String?): String? {
            // Every {{source}} marker is replaced, with an empty string when there is no user
            // info. For example, a?from={{source}} with source abc becomes a?from=abc. Null, blank
            // or marker-free input comes back unchanged.
            if (!oldUrl.isNullOrBlank() && oldUrl.contains(URL_ARGUMENT_SOURCE)) {
                return oldUrl.replace(
                    URL_ARGUMENT_SOURCE,
                    CashBoxContext.getsInstance()?.userInfo?.source ?: ""
                )
            }
            return oldUrl
        }
    }

    override fun isWebViewCanGoBack(): Boolean {
        return false
    }

    override fun onCreateWebView(jsCallback: JsCallback2?, webViewConfig: WebViewConfig?) {
        super.onCreateWebView(jsCallback, webViewConfig)
        //把 WebView 的配置和回调交给 TorderelWebViewActivity
        TorderelWebViewActivity.startWebViewActivity(webViewConfig)
        // A null callback is not passed on.
        if (jsCallback != null) {
            TorderelWebViewActivity.setPendingCallback(jsCallback)
        }
    }

    private val privacyProtocolViewModel by viewModels<PrivacyProtocolViewModel>()
    private val areaViewModel by viewModels<AreaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))
        //链接过来，只要没登录，就清除用户已经同意隐私协议的标志
        val uri = intent.data
        Log.d(TAG, "盒小圈深度链接地址 uri : $uri")
        val url = uri?.getQueryParameter(KEY_URL)
        Log.d(TAG, "盒小圈解析出来的跳转地址 : $url")
        val cashBoxContext = CashBoxContext.getsInstance()
        // A missing context or a missing cached user both count as logged out.
        if (cashBoxContext == null || cashBoxContext.cacheUser == null) {
            privacyProtocolViewModel.clearUserAgreePrivacyProtocol()
            // The homepage target becomes a null target for LoginActivity; any other value,
            // including null, is passed through as it is.
            if ("local://homepage" == url) {
                //跳转到首页，
                LoginActivity.navigateByDeepLink(this, null)
            } else {
                LoginActivity.navigateByDeepLink(this, url)
            }
            finish()
        } else {
            //已经登录了
            if (url.isNullOrBlank() || url == "local://homepage") {
                finish()
            } else {
                val replaceDeepLinkSource = replaceDeepLinkSource(url)
                val areaItem = PrefectureItemList(itemSkipUrl = replaceDeepLinkSource)
                // Without a box checker, the activity closes and nothing is opened.
                val checker = boxChecker() ?: run { finish(); return }

                areaViewModel.handleItemAreaClick(this, areaItem) {
                    //这里不需要检测协议信息
                    if (1 == checker.snStatus()) {
                        //还没有绑定盒子
                        WebUtils.navigateToH5PageByTordeRelOrHttp(UrlConstants.addBoxDevice(), activity)
                    } else {
                        val box = CashBoxApplication.cashBoxContext?.currentBox
                        checker.checkBoxForNormal(box, object : CheckBoxListener {
                            override fun success() {
                                successed()
                            }

                            // success only forwards here, so both success callbacks open the same
                            // payment screen, while faild opens nothing.
                            override fun successed() {
                                PayV2Activity.navigateForNormal(activity)
                            }

                            override fun faild() {
                            }

                        }, null, null, "")
                    }
                }

                // Finishes as soon as handleItemAreaClick returns, leaving the navigation to its
                // callback.
                finish()
            }
        }
    }
}
