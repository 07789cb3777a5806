/*
 * Runs biometric authentication backed by a cipher. authenticate starts a coroutine in
 * viewModelScope that loads the stored key name from the repository. When the name is missing, or
 * when setting up the cipher throws, it creates a new key and stores it, then retries a limited
 * number of times. A cipher that succeeds is wrapped in a CryptoObject for a BiometricPromptUtils
 * prompt, and the prompt's result goes to the optional callbacks. canAuthenticate and
 * createPromptInfo give callers the status check and the PromptInfo that authenticate needs.
 */
package com.torderel.minicashbox.viewmodels

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.biometric.BiometricPromptUtils
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.repository.BiometricRepository
import kotlinx.coroutines.launch
import com.torderel.biometric.CryptographyManagerFactory
import javax.crypto.Cipher
import com.torderel.minicashbox.repository.loadKey
import com.torderel.minicashbox.repository.saveKey

class BiometricViewModel(private val repository: BiometricRepository) : ViewModel() {

    /**
     * authenticate passes BIOMETRIC_INITIALIZED_CIPHER_FAILED to processError when it cannot build
     * a cipher; the limit is compared with >, so a value of 1 allows two cipher attempts.
     */
    companion object {
        //生物识别操作错误码
        const val BIOMETRIC_ERROR_CANCELED = 5

        //用户取消操作
        const val BIOMETRIC_CONSTANTS_USER_CANCEL = 13

        //Cipher初始化失败
        const val BIOMETRIC_INITIALIZED_CIPHER_FAILED = -1

        //Cipher 初始化最大次数 两次
        private const val BIOMETRIC_INITIALIZED_CIPHER_MAX_INIT_COUNT = 1
    }

    /**
     * 开始指纹识别
     *
     * @param activity            宿主Activity
     * @param promptInfo          指纹识别popup信息
     * @param processSuccess      识别成功回调
     * @param processFailed       识别失败回调
     * @param processError        识别错误回调
     */
    fun authenticate(
        activity: AppCompatActivity, promptInfo: BiometricPrompt.PromptInfo,
        processSuccess: ((result: BiometricPrompt.AuthenticationResult) -> Unit)? = null,
        processFailed: (() -> Unit)? = null,
        processError: ((code: Int?, error: CharSequence?) -> Unit)? = null
    ) {
        val cryptographyManager = CryptographyManagerFactory.create()
        val scope = viewModelScope
        scope.launch {
            var secretKeyName = repository.loadKey()
            var newSecretKeyName: String? = null
            var secondSecretKeyName: String? = null
            var cipher: Cipher? = null

            // state 0 is a normal attempt, state 1 follows creating a key because none was stored,
            // and state 2 follows an exception from cipher setup.
            var state = 0

            // Every getInitializedCipher call adds one here, either directly on a null result or
            // through state 2 after an exception.
            var initCount = 0

            while (true) {
                // Trace with a stored key that always throws: attempt, state 2, initCount 1;
                // attempt, state 2, initCount 2; then 2 > 1 ends the loop with cipher null.
                if (state == 0 && initCount > BIOMETRIC_INITIALIZED_CIPHER_MAX_INIT_COUNT) { //最大初始化
                    cipher = null
                    break
                }
                if (state == 0 && (secretKeyName == null || secretKeyName.isBlank())) { //无key，需要初始化
                    newSecretKeyName = repository.createNewKey()
                    repository.saveKey(newSecretKeyName) //需要将新key保存

                    state = 1
                    continue
                }

                if (state == 1) { //初始化完成后，需要使用新key替换secretKeyName
                    secretKeyName = newSecretKeyName
                } else if (state == 2) { //二次初始化,需要使用二次新key赋值secretKeyName,并且不解密cipher
                    secretKeyName = secondSecretKeyName
                    // Going back to state 0 makes the next pass check the limit again before it
                    // tries the replacement key.
                    cipher = null
                    initCount++
                    state = 0
                    continue
                }

                try {
                    cipher = cryptographyManager.getInitializedCipher(secretKeyName)
                } catch (e: Throwable) {
                    // An exception means the key is treated as unusable, so a replacement is
                    // created and stored before the retry.
                    secondSecretKeyName = repository.createNewKey()
                    repository.saveKey(secondSecretKeyName)

                    state = 2
                    continue
                }
                if (cipher != null) {
                    break
                }
                initCount++

                state = 0
            }
            // When no cipher is left, processError gets -1 with an empty message and no prompt is
            // shown.
            if (cipher == null) {
                Log.debug("cipher 数据为空")
                processError?.invoke(BIOMETRIC_INITIALIZED_CIPHER_FAILED, "")
                return@launch
            }
            // The three lambdas receive untyped values, so each value is cast to its callback's
            // type before it is passed on.
            BiometricPromptUtils.INSTANCE.createBiometricPrompt(
                activity,
                { result ->
                    Log.debug("识别成功")
                    processSuccess?.invoke(result as BiometricPrompt.AuthenticationResult)
                },
                {
                    Log.debug("请继续尝试识别")
                    processFailed?.invoke()
                },
                { code, error ->
                    Log.debug("识别失败, 错误码: $code , 错误信息: $error")
                    processError?.invoke(code as Int?, error as CharSequence?)
                }
            ).authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }

    }

    /**
     * 生物识别硬件状态 （是否录入指纹）
     */
    fun canAuthenticate(context: Context): Int {
        // Every branch returns the code unchanged; the branches only pick the log message.
        when (val canAuthenticate = BiometricManager.from(context.applicationContext)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                //已经录入指纹
                Log.debug("已经录入指纹")
                return canAuthenticate
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                //硬件不支持
                Log.debug("硬件不支持")
                return canAuthenticate
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                //未开启指纹
                Log.debug("未开启指纹")
                return canAuthenticate
            }
            else -> {
                Log.debug("其他情况 : $canAuthenticate")
                return canAuthenticate
            }
        }
    }

    fun createPromptInfo(
        title: String? = "",
        subtitle: String? = "",
        description: String? = "",
        negativeButtonText: String? = ""
    ): BiometricPrompt.PromptInfo {
        return BiometricPromptUtils.INSTANCE
            .createPromptInfo(title, subtitle, description, negativeButtonText)
    }
}
