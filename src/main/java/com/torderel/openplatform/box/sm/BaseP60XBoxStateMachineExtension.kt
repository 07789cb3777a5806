/*
 * Writes a serial-number key into a card box and later computes a MAC with it. writeSn runs
 * startWriteSnJob on the main scope and stores the boolean outcome in the pay repository, keyed by
 * the box UDID. calcTusnMac reads that stored outcome and asks the box for a MAC only when it is
 * true. Each callback-based box or repository call is wrapped in a suspend function with
 * suspendCoroutine, so one coroutine runs the steps in order. The write sequence is: box random
 * number, server secret, outer auth, device info, key, then server bind.
 */
package com.torderel.openplatform.box.sm

import com.torderel.cashbox_net_lib.response.pay.UpgradeDeviceSecretResponse
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.repository.PayRepositoryEntryPoint
import com.torderel.openplatform.box.BaseBox
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.protocol.DeviceInfoResponse
import com.torderel.openplatform.box.protocol.response.TusnMacResponse
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object BaseP60XBoxStateMachineExtension {

    /**
     * Length passed to randomNumFromPos when requesting the random number that is sent to the
     * server.
     */
    private const val RANDOM_LENGTH = 8

    /**
     * 执行 sn 号写入及加密操作，并保存写入结果
     */
    @JvmStatic
    fun writeSn(
        box: BaseBox,
        deviceInfoResponse: DeviceInfoResponse,
        onFinish: () -> Unit = {}
    ) {
        val context = CashBoxContext.getsInstance().getContext()
        val scope = ScopeRepositoryEntryPoint.providerScopeRepository(context).getMainScope()
        scope.launch {
            val udid = box.getUDID()
            // The write result is keyed by UDID, so without a UDID nothing is written or saved,
            // but onFinish is still called.
            if (udid.isNullOrBlank()) {
                onFinish()
                return@launch
            }
            val writeSnStatus = startWriteSnJob(box, deviceInfoResponse)
            val payRepository = PayRepositoryEntryPoint.providerPayRepository(context)
            // False is saved as well whenever any step fails, which later makes calcTusnMac return
            // null for this UDID.
            payRepository.saveTusnAndSnKeyWriteResult(udid, writeSnStatus)
            onFinish()
        }
    }

    /**
     * 查询 tusn 及 sn 密钥写入结果
     */
    @JvmStatic
    fun checkTusnAndSnKeyWriteResult(
        box: BaseBox,
        callBack: (Boolean) -> Unit
    ) {
        val context = CashBoxContext.getsInstance().getContext()
        val scope = ScopeRepositoryEntryPoint.providerScopeRepository(context).getMainScope()
        val payRepository = PayRepositoryEntryPoint.providerPayRepository(context)
        scope.launch {
            // A null UDID falls back to an empty string, so the lookup and the callback still run.
            val udid = box.getUDID() ?: ""
            val writeResult = payRepository.loadTusnAndSnKeyWriteResult(udid)
            callBack.invoke(writeResult)
        }
    }

    /**
     * 计算 TusnMac
     */
    @JvmStatic
    fun calcTusnMac(
        box: BaseBox,
        bankCardNum: String?,
        onFinish: (TusnMacResponse?) -> Unit = {}
    ) {
        val udid = box.getUDID()
        // This check runs before any coroutine starts, so in this case onFinish(null) is called at
        // once on the caller's thread.
        if (udid.isNullOrBlank() || bankCardNum.isNullOrBlank()) {
            onFinish.invoke(null)
            return
        }
        val context = CashBoxContext.getsInstance().getContext()
        val scope = ScopeRepositoryEntryPoint.providerScopeRepository(context).getMainScope()
        scope.launch {
            // Suspends until the stored write result arrives from the callback-based lookup, which
            // launches its own coroutine.
            val writeTusnAndSnKeyStatusJob: Boolean = checkTusnAndSnKeyWriteResultWithCoroutine(box)
            if (!writeTusnAndSnKeyStatusJob) {
                onFinish.invoke(null)
                return@launch
            }
            val calcTusnMacJob: TusnMacResponse? = writeTusnMac(box, bankCardNum)
            onFinish.invoke(calcTusnMacJob)
        }
    }

    /**
     * The resume happens inside the callback, so this suspends until checkTusnAndSnKeyWriteResult
     * reports back; a continuation may be resumed only once.
     */
    private suspend fun checkTusnAndSnKeyWriteResultWithCoroutine(box: BaseBox): Boolean {
        return suspendCoroutine { continuation ->
            checkTusnAndSnKeyWriteResult(box) {
                continuation.resume(it)
            }
        }
    }

    /**
     * The tusn comes from the current box in CashBoxContext, while the command is sent to the box
     * passed in.
     */
    private suspend fun writeTusnMac(box: BaseBox, bankCardNum: String?): TusnMacResponse? {
        return suspendCoroutine { continuation ->
            box.createCalcTusnMacCommand(
                CashBoxContext.getsInstance().getCurrentBox().getTusn(),
                bankCardNum
            ) {
                Log.debug("计算 tusnMac Response : ${GsonUtils.toJson(it)}")
                continuation.resume(it)
            }
        }
    }

    /**
     * 开始写 sn 号
     */
    private suspend fun startWriteSnJob(box: BaseBox, response: DeviceInfoResponse): Boolean {
        val tusn = CashBoxContext.getsInstance().getCurrentBox().getTusn()
        if (tusn.isNullOrBlank()) {
            return false
        }
        if (!response.isTusnCanWrite()) {
            return false
        }
        // The state is parsed as hex; for example "11" gives 17 (0x11) and "10" gives 16 (0x10). A
        // null state gives null, and non-hex text throws NumberFormatException.
        val currentBoxState: Int? = response.getDevState()?.toInt(16)
        Log.debug("data[18] 当前状态 : $currentBoxState")
        // State 0x11 counts as already fully written, so it succeeds without contacting the box or
        // the server.
        if (currentBoxState == 0x11) {
            return true
        }
        val randomNum = requestBoxRandomNum(box)
        if (randomNum.isNullOrBlank()) {
            return false
        }
        val upgradeDeviceSecretInfo = requestGetUpgradeDeviceSecret(box, randomNum)
            ?: return false
        // These assertions hold because requestGetUpgradeDeviceSecret returns null unless all
        // three fields are non-blank.
        val authCode = upgradeDeviceSecretInfo.authCode!!
        val deviceInfo = upgradeDeviceSecretInfo.deviceInfo!!
        val tusnKeyInfo = upgradeDeviceSecretInfo.tusnKeyInfo!!
        // Outer authentication must succeed before either write is attempted.
        if (!outAuth(box, authCode)) {
            return false
        }
        // In state 0x10 the device-info write is skipped and only the key is written. In state
        // 0x01 the key write is skipped. Any other state, null included, writes both.
        if (currentBoxState != 0x10) {
            if (!writeDeviceInfo(box, deviceInfo)) {
                return false
            }
        }
        if (currentBoxState != 0x01) {
            if (!writeSnKey(box, tusnKeyInfo)) {
                return false
            }
        }
        // The server bind result is ignored, so success depends only on the box steps above.
        requestUpgradeBindTuSn(tusn)
        return true
    }

    private suspend fun outAuth(box: BaseBox, authCode: String): Boolean {
        return suspendCoroutine { continuation ->
            box.outerAuth(authCode) {
                Log.debug("外部认证 Response : ${GsonUtils.toJson(it)}")
                // The Boolean passed on is only the response's success status; other response
                // fields are logged and dropped.
                continuation.resume(it.isStatusSuccess())
            }
        }
    }

    /**
     * 写设备信息
     */
    private suspend fun writeDeviceInfo(box: BaseBox, deviceInfo: String?): Boolean {
        return suspendCoroutine { continuation ->
            box.writeDeviceInfo(deviceInfo) {
                Log.debug("写设备信息 Response : ${GsonUtils.toJson(it)}")
                continuation.resume(it.isStatusSuccess())
            }
        }
    }

    /**
     * 写入 sn 号密钥
     */
    private suspend fun writeSnKey(box: BaseBox, snKeyInfo: String?): Boolean {
        return suspendCoroutine { continuation ->
            box.writeSnKey(snKeyInfo) {
                Log.debug("写设备密钥 Response : ${GsonUtils.toJson(it)}")
                continuation.resume(it.isStatusSuccess())
            }
        }
    }

    /**
     * 获取盒子生成的随机数
     */
    private suspend fun requestBoxRandomNum(box: BaseBox): String? {
        return suspendCoroutine { continuation ->
            box.randomNumFromPos(RANDOM_LENGTH) {
                Log.debug("获取的随机数 Response : ${GsonUtils.toJson(it)}")
                // A failed status resumes with null, which makes startWriteSnJob return false.
                if (!it.isStatusSuccess()) {
                    continuation.resume(null)
                } else {
                    continuation.resume(it.getRandomHexString())
                }
            }
        }
    }

    /**
     * 获取 sn 号授权其他信息
     */
    private suspend fun requestGetUpgradeDeviceSecret(
        box: BaseBox,
        randomNum: String
    ): UpgradeDeviceSecretResponse.Info? {
        val context = CashBoxContext.getsInstance().getContext()
        val payRepository = PayRepositoryEntryPoint.providerPayRepository(context)
        val udid = box.getUDID() ?: ""
        val upgradeDeviceSecretResponse = payRepository
            .requestGetUpgradeDeviceSecret(udid, randomNum)
        val upgradeDeviceSecretInfo =
            (upgradeDeviceSecretResponse as? ApiSuccessResponse<UpgradeDeviceSecretResponse>)?.body()
        val mposUpdateInfo = upgradeDeviceSecretInfo?.mposUpdateInfo
        val argsNotNull = listOf(
            mposUpdateInfo?.authCode,
            mposUpdateInfo?.deviceInfo,
            mposUpdateInfo?.tusnKeyInfo
        ).any {
            // The flag is true when at least one of authCode, deviceInfo or tusnKeyInfo is null or
            // blank, and then no info is returned.
            it.isNullOrBlank()
        }
        if (argsNotNull) {
            return null
        }
        return mposUpdateInfo
    }

    /**
     * 通知服务器该 TuSn 写密钥成功
     */
    private suspend fun requestUpgradeBindTuSn(tusn: String): Boolean {
        val context = CashBoxContext.getsInstance().getContext()
        val payRepository = PayRepositoryEntryPoint.providerPayRepository(context)
        val upgradeDeviceSecretResponse = payRepository.requestUpgradeBindTuSn(tusn)
        // Success means only that the repository returned an ApiSuccessResponse; the body is not
        // inspected.
        return upgradeDeviceSecretResponse is ApiSuccessResponse<*>
    }
}
