/*
 * Decides whether a payment device can be used and, when it cannot, opens the device
 * authentication screen and reports the outcome to a CheckBoxListener. Both check methods store
 * the listener and call successed() at once when the box is connected and registered. Otherwise
 * they start DeviceAuthActivity under REQUEST_DEVICE_AUTH. The host must forward its activity
 * result to onActivityResult, which calls success or faild and clears the listener. A second check
 * before that result replaces the first check's listener.
 */
package com.torderel.minicashbox.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.StringUtilsKt
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.DeviceAuthActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.webview.BaseWebFunction
import com.torderel.openplatform.box.ICashBox
import com.torderel.wallet.kits.core.modules.TransferActivity
import com.torderel.wallet.kits.core.modules.ResultCallback

/***
 *  检查是否可用作支付的sn
 */
class BoxConnectionChecker @JvmOverloads constructor(private val mActivity: Activity, private val mFragment: Fragment? = null) {

    companion object {
        /**
         * Request code used by every launch here and matched in onActivityResult; results with any
         * other code are ignored.
         */
        private const val REQUEST_DEVICE_AUTH = 10087
        private const val ONLY_AUDIO_SN = 2     //只有 audio sn
        private const val ONLY_BLUETOOTH_SN = 3 //只有 蓝牙 sn
        private const val MULTI_TYPE_SN = 4     //多种类型的 sn
        const val NO_SN = 1                     //尚未设定 sn

        /**
         * snStatus drops any SN that starts with one of these prefixes before classifying the
         * rest.
         */
        private val HAO_DA_SN_PREFIX_LIST = listOf(
            "0188",
            "0199"
        )
    }

    /**
     * Throws ClassCastException if the activity's application is not a CashBoxApplication.
     */
    private val mApp = mActivity.application as CashBoxApplication
    /**
     * Lives from a check call until onActivityResult clears it.
     */
    private var mBoxCheckListener: CheckBoxListener? = null

    /**
     * 检查 nfc sn 是否可用
     */
    fun checkBoxForNfc(box: ICashBox?, listener: CheckBoxListener?, webFun: BaseWebFunction?, iTransferCallback: ResultCallback?, sn: String?) {
        mBoxCheckListener = listener
        if (box == null || !box.isConnected || !box.isRegisted) { //没有添加认证
            // The NFC path skips snStatus and always opens the Bluetooth NFC-touch authentication
            // when the box is not ready, passing sn as the operator.
            handleCheckBoxForBluetoothSn(webFun, iTransferCallback, sn, true)
        } else {
            mBoxCheckListener?.successed()
        }
    }

    /**
     * 检查音频或者 blueTooth sn 是否可用
     */
    fun checkBoxForNormal(box: ICashBox?, listener: CheckBoxListener?, webFun: BaseWebFunction?, iTransferCallback: ResultCallback?, sn: String?) {
        mBoxCheckListener = listener
        if (box == null || !box.isConnected || !box.isRegisted) { //没有添加认证
            val status = snStatus()
            Log.debug("当前 sn 状态 : $status")
            when (status) {
                // For NO_SN only a toast is shown; the listener gets no callback.
                NO_SN -> AlertUtil.showToast(mActivity, R.string.not_bind_device_tip)
                ONLY_AUDIO_SN -> {
                    // 音频 sn 不做处理
                }
                ONLY_BLUETOOTH_SN, MULTI_TYPE_SN -> {
                    handleCheckBoxForBluetoothSn(webFun, iTransferCallback, sn)
                }
            }
        } else {
            mBoxCheckListener?.successed()
        }
    }

    /**
     * 处理音频 sn 设备
     */
    private fun handleCheckBoxForAudioSn(webFun: BaseWebFunction?, iTransferCallback: ResultCallback?, operator: String?) {
        val intent = DeviceAuthActivity.newIntentForAudio(mActivity, operator)
        if (null != mFragment) {
            mFragment.startActivityForResult(intent, REQUEST_DEVICE_AUTH)
        } else if (null != webFun) {
            webFun.startActivityForResult(intent, REQUEST_DEVICE_AUTH)
        } else if (null != iTransferCallback) {
            TransferActivity.startActivityForResult(mActivity, intent, REQUEST_DEVICE_AUTH, iTransferCallback)
        } else {
            mActivity.startActivityForResult(intent, REQUEST_DEVICE_AUTH)
        }
    }

    /**
     * 处理 蓝牙 sn 设备 ,（设备认证）
     * @param isNfc 是否是 nfc
     */
    private fun handleCheckBoxForBluetoothSn(webFun: BaseWebFunction?, iTransferCallback: ResultCallback?, operator: String?, isNfc: Boolean = false) {
        // isNfc picks between the NFC-touch intent and the normal Bluetooth intent; both take the
        // same operator value.
        val intent = if (isNfc) {
            DeviceAuthActivity.newIntentForBlueToothNfcTouch(mActivity, operator)
        } else {
            DeviceAuthActivity.newIntentForBlueToothNormal(mActivity, operator)
        }

        // The first non-null launcher wins: fragment, then webFun, then TransferActivity with
        // iTransferCallback, then the activity. The result returns to that launcher, which must
        // pass it on to onActivityResult.
        if (null != mFragment) {
            mFragment.startActivityForResult(intent, REQUEST_DEVICE_AUTH)
        } else if (null != webFun) {
            webFun.startActivityForResult(intent, REQUEST_DEVICE_AUTH)
        } else if (null != iTransferCallback) {
            TransferActivity.startActivityForResult(mActivity, intent, REQUEST_DEVICE_AUTH, iTransferCallback)
        } else {
            mActivity.startActivityForResult(intent, REQUEST_DEVICE_AUTH)
        }
    }

    /**
     * 返回当前sn 状态
     */
    fun snStatus(): Int {
        // The !! throws NullPointerException when no login user model is loaded.
        val sns = mApp.cashboxUserModel.loginUserModel!!.allBoxSn

        //过滤掉好搭的sn
        val filterSns = mutableListOf<String>()
        sns.forEach { sn ->
            var isHaoDa = false
            HAO_DA_SN_PREFIX_LIST.forEach {
                if (sn.startsWith(it)) {
                    isHaoDa = true
                    // This only ends the current lambda call, so the other prefixes are still
                    // tested; isHaoDa stays true either way.
                    return@forEach
                }
            }

            if (!isHaoDa) {
                filterSns.add(sn)
            }
        }


        when {
            filterSns.isEmpty() -> return NO_SN
            else -> {
                // Returns only NO_SN or ONLY_BLUETOOTH_SN. For example, with SNs 0188A and X1,
                // only X1 is kept, and the result is ONLY_BLUETOOTH_SN just when
                // CommonUtil.checkSupportBluetooth accepts X1.
                val bluetoothSn = filterSns.firstOrNull { CommonUtil.checkSupportBluetooth(it) }
                if (StringUtilsKt.isNotNullAndBlank(bluetoothSn)) {
                    return ONLY_BLUETOOTH_SN
                } else {
                    return NO_SN
                }
            }
        }
    }

    /**
     * 设备认证页面返回后的回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_DEVICE_AUTH) {
            if (resultCode == Activity.RESULT_OK) {
                mBoxCheckListener?.success()
            } else {
                mBoxCheckListener?.faild()
            }
            // Cleared so that a later result cannot reach a listener that has already been
            // answered.
            mBoxCheckListener = null
        }
    }
}
