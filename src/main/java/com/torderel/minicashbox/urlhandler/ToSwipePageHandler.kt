/*
 * Handles the "toSwipePage" request by reading optional merchant coupon fields, checking the
 * current cash box connection and, on success, opening the payment screen with that coupon.
 * onReceiveUri stores the source activity as context, builds a BoxConnectionChecker, and in a
 * main-scope coroutine calls refreshSnListToUserModel before asking the checker to verify the box.
 * boxListener and resultListener are created lazily once per handler and read context,
 * couponEntity and boxChecker from fields, so they act on the values of the latest request. The JS
 * callback passed in is never invoked.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import android.content.Context

import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.bean.CouponEntity
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.repository.PayRepositoryEntryPoint
import com.torderel.minicashbox.ui.pay.PayV2Activity
import com.torderel.minicashbox.utils.BoxConnectionChecker
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.ICashBox

import kotlinx.coroutines.launch

import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.modules.ResultCallback
import com.torderel.wallet.kits.core.UriHandler

class ToSwipePageHandler(application: Application) : UriHandler(application) {

    companion object {
        const val MODULE_NAME = "toSwipePage"
        const val KEY_MCHT_COUPON_ID = "mchtCouponId"
        const val KEY_MCHT_COUPON_NAME = "mchtCouponName"
        const val KEY_MCHT_COUPON_TYPE = "mchtCouponType"

        const val VALUE_COUPON_TYPE_INSURANCE = "3"
    }

    internal var couponEntity: CouponEntity? = null
    var context: Context? = null
    var boxChecker: BoxConnectionChecker? = null

    override fun onReceiveUri(uri: JsRequestBuilder?, callback: JsCallback2?) {
        // A null uri is only logged; no callback or page is opened.
        if (uri == null) {
            Log.error("toSwipePage接口的 uri为空")
            return
        }

        val c = uri.sourceActivity
        // Without a source activity nothing happens, and fields keep the previous request's
        // values.
        if (c != null) {
            context = c
            val mchtCouponId = uri.getQueryParameter(KEY_MCHT_COUPON_ID)
            val mchtCouponName = uri.getQueryParameter(KEY_MCHT_COUPON_NAME)
            val mchtCouponType = uri.getQueryParameter(KEY_MCHT_COUPON_TYPE)

            // A coupon is built only when both id and name are non-blank. The type may be null.
            // Otherwise couponEntity is cleared.
            if (!mchtCouponId.isNullOrBlank() && !mchtCouponName.isNullOrBlank()) {
                couponEntity = CouponEntity(mchtCouponId, mchtCouponName, mchtCouponType)
            } else {
                couponEntity = null
            }

            // The current box is read before the coroutine starts, so the check uses the box
            // current at request time.
            val currentCashBox: ICashBox? =
                CashBoxContext.getsInstance().getCurrentBox()
            boxChecker = BoxConnectionChecker(c)
            val repository = PayRepositoryEntryPoint.providerPayRepository(context!!)
            val scope =
                ScopeRepositoryEntryPoint.providerScopeRepository(context!!).mainScope

            scope.launch {
                // This runs before checkBoxForNormal in the same coroutine, so the check comes
                // after the repository call.
                repository.refreshSnListToUserModel()
                boxChecker?.checkBoxForNormal(
                    currentCashBox,
                    boxListener,
                    null,
                    resultListener,
                    ""
                )
            }
        }
    }

    /**
     * Built on first use and reused afterwards, so it always reads the current couponEntity and
     * context fields.
     */
    internal val boxListener: CheckBoxListener by lazy {
        object : CheckBoxListener {
            /**
             * A failed check does nothing, so the page gets no feedback in that case.
             */
            override fun faild() {

            }

            override fun successed() {
                // With a null context no navigation happens; couponEntity may be null, meaning no
                // coupon.
                context?.let { PayV2Activity.navigateForNormal(it, couponEntity) }
            }

            override fun success() {
                // Both success callbacks lead to the same navigation.
                successed()
            }
        }
    }

    internal val resultListener: ResultCallback by lazy {
        // Activity results are forwarded to the checker as request and result codes only; the data
        // argument is ignored.
        ResultCallback { requestCode, resultCode, data ->
            boxChecker?.onActivityResult(requestCode, resultCode)
        }
    }

    /**
     * No response handling is needed for this module.
     */
    override fun onResponsed() {
    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }
}
