/*
 * Turns a server-supplied parameter string into launch arguments for the face verification SDK.
 * The JSON is parsed into Data, a nonce is filled in if needed, a SHA1 signature is computed over
 * the non-blank fields, and everything is wrapped in InputData and then a Bundle. Parsing and
 * signing run on the default dispatcher. fillNonceToFaceData changes the Data passed in, so the
 * nonce that gets signed is the one stored in it.
 */
package com.torderel.minicashbox.datasource.local

import android.os.Bundle
import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.response.face.TencentFaceResponse.Data
import com.torderel.cashbox_net_lib.utils.Result
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.utils.RandomUtils
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk.InputData
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TencentFaceDataSource(
    @param:DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @param:IoDispatcher val ioDispatcher: CoroutineDispatcher
) {

    /**
     * 创建 [Data] 中 nonce 参数, 已有合法 nonce 时不做修改
     */
    private fun fillNonceToFaceData(data: Data) {
        // A nonce is kept only if it is non-blank and exactly NONCE_SIZE characters. For example,
        // a 16-character nonce is replaced by a fresh 32-character random one.
        data.nonce?.takeIf { it.isNotBlank() && it.length == NONCE_SIZE }
            ?: run { data.nonce = RandomUtils.getString(NONCE_SIZE) }
    }

    /**
     * 计算签名
     * 详细说明:
     * text = { appId, userId, version, nonceTicket, nonce } 去除空值后 . sorted() . joinToString("")
     * sign = SHA1(text)
     */
    suspend fun calcSignData(data: Data, version: String, nonce: String): String =
        withContext(defaultDispatcher) {
            val appId = data.appId.orEmpty()
            // Each value is added even when empty. The filter below then drops blanks, so a
            // missing userId or nonceTicket adds nothing to the signed text.
            val list = emptyList<String>().toMutableList().apply {
                add(appId)
                add(data.userId.orEmpty())
                add(version)
                add(data.nonceTicket.orEmpty())
                add(nonce)
            }
            // Sorting makes the signature independent of field order. For example, "b" and "a"
            // always join to "ab". If the hash comes back null, the result is an empty string.
            val result = list.filter { it.isNotBlank() }
                .sorted()
                .joinToString("")
                .let { EncryptUtils.encryptSHA1ToString(it) }
                .orEmpty()

            // Only for the debug log. Gson records a null userId or nonceTicket as JSON null here.
            JsonObject().apply {
                addProperty("appId", appId)
                addProperty("userId", data.userId)
                addProperty("version", version)
                addProperty("nonceTicket", data.nonceTicket)
                addProperty("nonce", nonce)
                addProperty("result", result)
            }.run {
                Log.debug("签名 sign 计算结果 :\n${GsonUtils.toPrintJson(this)}")
            }

            result
        }

    /**
     * 创建人脸识别参数, 支持传入的  源数据 [Data] 为 null
     */
    suspend fun createFaceInputData(data: Data?): Result<InputData> =
        withContext(defaultDispatcher) {
            // A null Data, such as one from an unparsable sdkParams string, becomes a Failed
            // result with code "-102" instead of an exception.
            data ?: return@withContext Result.Failed(
                "-102",
                "人脸检测失败, 请稍后重试",
                null,
                null
            )

            fillNonceToFaceData(data)

            // This is non-null because fillNonceToFaceData has just assigned a value if one was
            // missing. The same nonce is signed and passed into InputData, so the two agree.
            val nonce = data.nonce!!
            val sign = calcSignData(data, APP_VERSION, nonce)
            val appId = data.appId.orEmpty()
            val licence = data.licence.orEmpty()

            // The arguments are positional, so their order must match the InputData constructor.
            val inputData = InputData(
                data.faceId,
                data.orderNo,
                appId,
                APP_VERSION,
                data.nonce,
                data.userId,
                sign,
                FaceVerifyStatus.Mode.GRADE,
                licence
            )

            Log.debug("inputData : ${GsonUtils.toJson(inputData)}")

            Result.Success(inputData)
        }

    /**
     * 创建人脸识别参数
     */
    fun createFaceVerifyBundle(data: InputData): Bundle = Bundle().apply {
        putSerializable("inputData", data)
        // Unlike the will bundle, this one sets videoCheck to false and adds no will-video keys.
        putString("compareType", "idCard")
        putBoolean("videoUpload", true)
        putBoolean("videoCheck", false)
        putBoolean("playVoice", true)
    }

    /**
     * 创建意愿人脸识别参数
     */
    fun createFaceWillBundle(data: InputData): Bundle = Bundle().apply {
        // 人脸识别输入参数
        putSerializable("inputData", data)
        // 比对类型
        putString("compareType", "idCard")
        // 上传视频文件
        putBoolean("videoUpload", true)
        // 开启语音
        putBoolean("playVoice", true)
        // 开启环境视频录制功能
        putBoolean("recordWillVideo", true)
        // 开启视频检测功能
        putBoolean("checkWillVideo", true)
        // 关闭日志上报
        putBoolean("isEnableLog", false)
    }

    /**
     * 解析 sdkParams 数据到  [Data]
     */
    suspend fun parseFaceResponseData(sdkParams: String): Data? {
        return withContext(defaultDispatcher) {
            GsonUtils.parseJson(sdkParams, Data::class.java)
        }
    }

    /**
     * 创建人脸识别参数
     */
    suspend fun createFaceInputData(sdkParams: String): Result<InputData> {
        // A null result is not checked here. It goes on to the overload above, which turns it into
        // a Failed result.
        val data = parseFaceResponseData(sdkParams)

        return createFaceInputData(data)
    }

    companion object {
        // 签名版本
        private const val APP_VERSION = "1.0.0"

        /**
         * Both the length check for an existing nonce and the length of a newly generated one use
         * this value.
         */
        private const val NONCE_SIZE = 32
    }
}
