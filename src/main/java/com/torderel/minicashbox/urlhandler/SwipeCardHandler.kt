/*
 * Handles the "toSwipe" URI for an outside payment request by reading the trade parameters from
 * the request, calling refreshSnListToUserModel in the main scope and then checking the current
 * box connection. When the check succeeds, the trade data is attached to the current box, the JS
 * callback is subscribed to the RxBus and the pay screen is opened. The result arrives as an
 * SDKPayResult posted on the bus, and registCallback turns it into a JSON success or a
 * RequestError failure. The subscription is made before the pay screen opens.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.repository.PayRepositoryEntryPoint
import com.torderel.minicashbox.rx.RxBus
import com.torderel.minicashbox.ui.pay.PayV2Activity
import com.torderel.minicashbox.utils.BoxConnectionChecker
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.launch
import org.json.JSONObject
import io.reactivex.disposables.CompositeDisposable
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.modules.ResultCallback
import com.torderel.wallet.kits.core.UriHandler

class SwipeCardHandler(application: Application) : UriHandler(application) {

    /**
     * 随便定义个data的类,用于数据传递
     */
    class SDKPayResult {
        /**
         * Set only by the second constructor and read only by toString, so error results keep 0.
         */
        private var status: Int = 0
        var cbTradeNo: String? = null
        var outTradeNo: String? = null
        var mBaseException: RequestError? = null

        /**
         * Error form: both trade numbers stay null.
         */
        constructor(exception: RequestError?) {
            mBaseException = exception
        }

        constructor(status: Int, cbTradeNo: String?, outTradeNo: String?) {
            this.status = status
            this.cbTradeNo = cbTradeNo
            this.outTradeNo = outTradeNo
        }

        override fun toString(): String {
            return "status:" + status +
                    " cbTradeNo:" + cbTradeNo +
                    " outTradeNO:" + outTradeNo +
                    " exception:" + mBaseException
        }
    }

    /**
     * 使用RXBUS进行事件注册
     * @param callback
     */
    fun registCallback(callback: JsCallback2?) {
        // Each call makes its own holder, which is disposed after the first SDKPayResult; other
        // bus objects are ignored and leave the subscription active.
        val disposableHolder = CompositeDisposable()
        disposableHolder.add(RxBus.getBus().subscribe { obj ->
            if (obj is SDKPayResult) {
                // A null exception marks success, and only the two trade numbers are returned.
                if (obj.mBaseException == null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("cbTradeNo", obj.cbTradeNo)
                    jsonObject.put("outTradeNo", obj.outTradeNo)
                    callback?.onSuccess(jsonObject)
                } else {
                    // The failure is rebuilt from the carried error code and message, with null
                    // passed for the other two arguments.
                    callback?.onFailed(RequestError(obj.mBaseException?.errorCode, obj.mBaseException?.message), null, null)
                }
                disposableHolder?.dispose()
            }

        })
    }

    override fun onReceiveUri(uri: JsRequestBuilder?, callback: JsCallback2?) {
        // Without a source activity the request is dropped and the callback is never called.
        if (uri?.sourceActivity == null){
            return
        }
        val outTradeNo = uri.getQueryParameter("outTradeNo")
        val amount = uri.getQueryParameter("amount")
        val callbackUrl = uri.getQueryParameter("callbackUrl")
        val appCode = uri.getQueryParameter("appCode")
        // The "isCallback" parameter overrides callbackUrl when present, and this value, not
        // callbackUrl, is sent as "callbackUrl".
        val localCallbackUrl = uri.getParamOrDefault("isCallback",callbackUrl) as String?
        val tradeType = "1"
        val boxConnectionChecker = BoxConnectionChecker(uri?.sourceActivity!!)
        val boxCheckListener = object : CheckBoxListener {
            override fun faild() {
                Log.debug("failed")
            }

            // Both success callbacks take the same path; faild only logs, and the JS callback is
            // never answered.
            override fun success() {
                successed()
            }

            override fun successed() {
                val map = mutableMapOf<String, String?>()
                // appCode is sent only when it is non-blank.
                if (!appCode.isNullOrBlank()) {
                    map["appCode"] = appCode
                }
                map["outTradeNo"] = outTradeNo
                map["amount"] = amount
                map["callbackUrl"] = localCallbackUrl
                map["tradeType"] = tradeType
                // The map is newly built, so this check always passes and the source is always
                // "pay_sdk".
                if (!map.containsKey("trade_pay_from")) {
                    map.put("trade_pay_from", "pay_sdk")
                }
                CashBoxContext.getsInstance().currentBox!!.attachTradingData(map)
                callback?.let {
                    // The subscription is made before navigation so that a result posted after the
                    // screen opens is not missed.
                    registCallback(callback)
                }
                PayV2Activity.navigateForSdk(uri?.sourceActivity!!)
            }
        }
        // Passes activity results on to the checker; the intent is not used.
        val resultCallback = ResultCallback { requestCode, resultCode, dataIntent ->
            boxConnectionChecker.onActivityResult(requestCode, resultCode)
        }

        val mPayRepository = PayRepositoryEntryPoint.providerPayRepository(uri?.sourceActivity!!)
        val scopeRepository = ScopeRepositoryEntryPoint.providerScopeRepository(uri?.sourceActivity!!)
        // The refresh finishes before the connection check starts, because both run in order
        // inside one coroutine.
        scopeRepository.mainScope.launch {
            mPayRepository.refreshSnListToUserModel()
            boxConnectionChecker.checkBoxForNormal(CashBoxContext.getsInstance().currentBox, boxCheckListener, null, resultCallback, appCode)
        }

    }

    override fun onResponsed() {
    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }

    override fun preReceiveUri(uri: JsRequestBuilder?) {
        checkContext(uri)
    }

    companion object {
        const val MODULE_NAME = "toSwipe"
    }
}
