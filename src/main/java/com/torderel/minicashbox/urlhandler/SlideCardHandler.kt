/*
 * Opens the normal payment screen after checking the current cash box. The check runs through
 * BoxConnectionChecker on CashBoxContext's current box, and only the successful outcome opens
 * PayV2Activity. On every path shown here, including a missing activity, the JS callback gets
 * onSuccess with an empty JSON object. A reply therefore tells the web side only that the flow
 * ended.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.ui.pay.PayV2Activity
import com.torderel.minicashbox.utils.BoxConnectionChecker
import com.torderel.openplatform.box.CashBoxContext
import org.json.JSONObject
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder

/**
 * 跳转到刷卡界面
 */
class SlideCardHandler(application: Application) : UriHandler(application) {

    override fun onReceiveUri(uri: JsRequestBuilder?, callback: JsCallback2?) {
        val activity = uri?.sourceActivity
        if (uri == null || activity == null) {
            // A request without an activity still replies with success.
            callback?.onSuccess(JSONObject())
            return
        }

        BoxConnectionChecker(activity).apply {
            checkBoxForNormal(CashBoxContext.getsInstance().currentBox, object :
                CheckBoxListener {
                override fun success() {
                    // Delegates so that both success callbacks share the same navigation and
                    // reply.
                    successed()
                }

                override fun faild() {
                    // A failed check also replies with success; only the navigation is skipped.
                    callback?.onSuccess(JSONObject())
                }

                override fun successed() {
                    // The navigation runs before the reply, so the payment screen is started
                    // before the web side hears back.
                    PayV2Activity.navigateForNormal(uri.sourceActivity)
                    callback?.onSuccess(JSONObject())
                }

            }, null, { requestCode, resultCode, data ->
                onActivityResult(requestCode, resultCode)
            }, "")
        }

    }

    override fun initModuleName(): String = MODULE_NAME

    override fun onResponsed() {

    }

    companion object {
        //用于分类的标识
        const val MODULE_NAME = "slideCard"
    }
}
