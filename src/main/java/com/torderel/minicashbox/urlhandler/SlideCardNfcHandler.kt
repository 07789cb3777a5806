/*
 * Handles the "slideCardNfc" URI by checking the current cash box against a server-side list, then
 * asking the server whether the client's location is supported, and finally running a box
 * connection check that opens the NFC touch-pay screen. onReceiveUri stores the request builder
 * and the current box in fields, and the HTTP callbacks read these fields later. When there is no
 * box, or its boxUDID is null or empty, the list request is skipped and the location request runs
 * directly. A box whose boxUDID contains none of the listed entries is destroyed before the
 * location request, and a failed list request destroys it as well.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import android.widget.Toast
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.R
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoResponse
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.ui.pay.PayV2Activity
import com.torderel.minicashbox.utils.BoxConnectionChecker
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.ICashBox
import com.torderel.openplatform.network.TordeRelHttpRequest
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.RequestParams
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.UriHandler

class SlideCardNfcHandler(application: Application) : UriHandler(application) {
    /**
     * Set in onReceiveUri only when the request has a source activity; while it is null, a
     * successful location response does nothing.
     */
    private var boxChecker: BoxConnectionChecker? = null
    /**
     * Kept so the asynchronous callbacks can still reach the source activity for toasts and
     * navigation.
     */
    var uriWraper: JsRequestBuilder? = null
    var currentCashBox: ICashBox? = null

    /**
     * Any throwable from destroy, including one from the non-null assertion, is logged and
     * swallowed, so callers always go on to the location request.
     */
    private fun destoryBox() {
        try {
            currentCashBox!!.destroy()
        } catch (e: Throwable) {
            Log.error(e, e.message)
        }
    }

    /**
     * 请求地址是否支持nfc
     */
    private fun requestCityIsSupport() {
        // The province, city and district of the shared client location become the query values
        // sent to the server.
        val client = CashBoxContext.getsInstance().mClientLocation
        val param = RequestParams(DataType.URL_JSON)
        param.put("provName", client.province)
        param.put("cityName", client.city)
        param.put("areaName", client.district)
        TordeRelHttpRequest.request("device/v1/isSupport2no.json", param, object : BaseHttpRequestCallback<BaseResponse>() {
            override fun onFailed(response: BaseResponse?) {
                super.onFailed(response)
                // The toast is shown only while a source activity is available; a missing
                // description or code is shown as an empty string.
                val context = uriWraper?.sourceActivity
                if (context != null) {
                    val errorTip = context.getString(R.string.error_code_prompt_text_one_line, response?.errorDesc
                            ?: "", response?.errorCode ?: "")
                    Toast.makeText(context, errorTip, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onSuccess(response: BaseResponse?) {
                super.onSuccess(response)
                // The result callback forwards only the request and result codes to the checker
                // and ignores the intent.
                boxChecker?.checkBoxForNfc(currentCashBox, object : CheckBoxListener {
                    // Both success callbacks lead to the touch-pay screen; faild leaves the user
                    // where they are.
                    override fun success() {
                        successed()
                    }

                    override fun successed() {
                        uriWraper?.sourceActivity?.let {
                            PayV2Activity.navigateForNfcTouchPay(it)
                        }
                    }

                    override fun faild() {}
                }, null, { requestCode, resultCode, dataIntent -> boxChecker?.onActivityResult(requestCode, resultCode) }, "")
            }
        })
    }

    /**
     * 获取下部版列表,当前盒子不在列表中则销毁盒子,然后判断地区是否支持nfc
     */
    private fun requestNfcNoPasswordAndSignInfo() {
        val params = RequestParams(DataType.URL_JSON)
        TordeRelHttpRequest.request("device/v1/getNoPdAndSignInfo.json", params, object : BaseHttpRequestCallback<NfcNoPasswordAndSignInfoResponse>() {
            override fun onFailed(response: NfcNoPasswordAndSignInfoResponse?) {
                super.onFailed(response)
                destoryBox()
                requestCityIsSupport()
            }

            override fun onSuccess(response: NfcNoPasswordAndSignInfoResponse?) {
                super.onSuccess(response)
                // When the list is null or empty, the box is kept and only the location check
                // runs.
                if (response != null && response.boxList != null && response.boxList!!.isNotEmpty()) {
                    // Looks for the first list entry that occurs inside boxUDID, e.g. boxUDID
                    // "AB123" with list ["123"] keeps the box, while list ["999"] leaves sn empty
                    // and the box is destroyed.
                    val sn = response.boxList!!.asSequence().filter { currentCashBox!!.boxUDID.contains(it) }.take(1).toList()
                    if (sn.isEmpty()) {
                        destoryBox()
                    }
                    // The location check runs whether or not the box was destroyed.
                    requestCityIsSupport()
                } else {
                    requestCityIsSupport()
                }
            }
        }
        )
    }


    override fun onResponsed() {
    }

    override fun onReceiveUri(uriWraper: JsRequestBuilder?, callback: JsCallback2?) {
        this.uriWraper = uriWraper

        // A new checker is built for each request, bound to the current source activity.
        uriWraper?.sourceActivity?.let { boxChecker = BoxConnectionChecker(it, null) }
        currentCashBox = CashBoxContext.getsInstance().currentBox
        // Only a box with a non-empty boxUDID can be compared against the server list.
        if (currentCashBox == null || currentCashBox!!.boxUDID.isNullOrEmpty()) {
            //本地没有数据
            requestCityIsSupport()
        } else {
            //本地和下部版都有数据,比较下部版
            requestNfcNoPasswordAndSignInfo()
        }
    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }
    companion object {
        const val MODULE_NAME = "slideCardNfc"
    }
}
