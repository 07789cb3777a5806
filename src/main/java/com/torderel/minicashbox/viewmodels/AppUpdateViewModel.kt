/*
 * Checks for a newer client version and hands the result to an UpdateBuilder built once at
 * construction. Version data comes either from the version.json request in checkUpdate or from the
 * logged-in user's versionConfig in checkUpdateByUserInfo; both paths end in checkUpdateResponse,
 * which calls the builder's check. The builder's info provider turns that response into an
 * UpdateInfo, deciding optional or forced update from the force field. The UI registers an
 * OnCheckUpdateListener and the two creator callbacks through the setters; the listener only
 * mirrors the request lifecycle.
 */
package com.torderel.minicashbox.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.torderel.minicashbox.http.model.CheckClientVersionResponse
import com.torderel.minicashbox.updater.AppDownloadUpdateCreator
import com.torderel.minicashbox.updater.AppNeedUpdaterCreator
import com.torderel.minicashbox.updater.AppUpdateChecker
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.network.TordeRelHttpRequest
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.RequestParams
import com.torderel.openplatform.util.Constants
import com.torderel.minicashbox.updater.DefaultUpdateHandler
import com.torderel.minicashbox.updater.UpdateBuilder
import com.torderel.minicashbox.updater.UpdateInfo
import com.torderel.minicashbox.updater.UpdateInfoProvider

@SuppressLint("StaticFieldLeak")
class AppUpdateViewModel(application: Application) : AndroidViewModel(application) {
    private val appNeedUpdaterCreator: AppNeedUpdaterCreator
    private val downloadUpdateCreator: AppDownloadUpdateCreator
    private var mBuilder: UpdateBuilder? = null
    private var mOnCheckUpdateListener: OnCheckUpdateListener? = null

    /**
     * The creators must be assigned before init() runs, because init() passes them into the
     * builder.
     */
    init {
        appNeedUpdaterCreator = AppNeedUpdaterCreator()
        downloadUpdateCreator = AppDownloadUpdateCreator()
        init()
    }


    interface OnCheckUpdateListener {
        fun onFinish()
        fun onStart()
        fun onException(code: Int, msg: String?)
        fun onFailed(response: CheckClientVersionResponse?)
        fun onSuccess(response: CheckClientVersionResponse?)
    }

    /**
     * 交给更新构建器检查更新信息
     */
    private fun checkUpdateResponse(checkClientVersionResponse: CheckClientVersionResponse?) {
        // mBuilder is assigned in init, so after construction this check always passes.
        if (mBuilder != null) {
            mBuilder!!.check(checkClientVersionResponse)
        }
    }

    private fun init() {

        //1.更新信息提供者，这里提供更新信息,从builder中获取
        val informationProvider = UpdateInfoProvider { any: Any? ->
            val checkClientVersionResponse: CheckClientVersionResponse?
            if (any is CheckClientVersionResponse) {
                // A response whose force is "0", that carries no data, or that is not a
                // CheckClientVersionResponse all yield the same empty UpdateInfo.
                checkClientVersionResponse = any
                val data = checkClientVersionResponse.data
                if (data != null) {
                    if ("0" == data.force) {
                        //不需要更新
                        return@UpdateInfoProvider UpdateInfo()
                    }
                    // Any force other than "0" fills in the download details; only "2" marks it
                    // forced, so "1" produces an optional update.
                    val updateInfo = UpdateInfo()
                    updateInfo.apkUrl = data.apkUrl
                    updateInfo.version = data.version
                    updateInfo.content = data.content
                    //force为2时强制升级
                    updateInfo.setForceUpdate("2" == data.force)
                    // The package name comes from the application, not the server.
                    updateInfo.packageName = getApplication<Application>().packageName
                    updateInfo.fileSize = data.fileSize.toString()
                    updateInfo.fileMd5 = data.fileMD5
                    return@UpdateInfoProvider updateInfo
                }
            }
            UpdateInfo()
        }
        val updateChecker = AppUpdateChecker()
        mBuilder = UpdateBuilder.newBuilder()
            .setNeedUpdaterCreator(appNeedUpdaterCreator)
            .setChecker(updateChecker)
            .setDownloadCreator(downloadUpdateCreator)
            .setDefaultHandler(DefaultUpdateHandler())
            .setInfoProvider(informationProvider)
    }

    /**
     * 开始进行版本检测就不立刻更新，而是等到首页界面封装用户信息返回成功或者失败时再进行更新界面展示
     */
    fun checkUpdate() {
        val params = RequestParams(DataType.URL_JSON)
        // The query names the client type and the fixed source "hxq".
        params.put("osType", Constants.CLIENT_TYPE)
        params.put("source", "hxq")
        params.isNeedAutoAddRequestBody = false
        TordeRelHttpRequest.request("configService/sys/version.json",
            params,
            object : BaseHttpRequestCallback<CheckClientVersionResponse>() {
                override fun onException(code: Int, msg: String) {
                    super.onException(code, msg)
                    if (mOnCheckUpdateListener != null) {
                        mOnCheckUpdateListener!!.onException(code, msg)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    if (mOnCheckUpdateListener != null) {
                        mOnCheckUpdateListener!!.onFinish()
                    }
                }

                override fun onStart() {
                    super.onStart()
                    if (mOnCheckUpdateListener != null) {
                        mOnCheckUpdateListener!!.onStart()
                    }
                }

                override fun onFailed(t: CheckClientVersionResponse) {
                    super.onFailed(t)
                    if (mOnCheckUpdateListener != null) {
                        mOnCheckUpdateListener!!.onFailed(t)
                    }
                }

                // The listener is told first; only a success reaches the builder, while onFailed
                // and onException stop at the listener.
                override fun onSuccess(t: CheckClientVersionResponse?) {
                    super.onSuccess(t)
                    if (mOnCheckUpdateListener != null) {
                        mOnCheckUpdateListener!!.onSuccess(t)
                    }
                    checkUpdateResponse(t)
                }
            })
    }

    /**
     * 交给业务模块调用
     */
    fun checkUpdateByUserInfo() {
        // When the user has no versionConfig, a response with no data is still checked, and the
        // provider turns it into an empty UpdateInfo.
        val cashBoxContext = CashBoxContext.getsInstance()
        val userInfo = cashBoxContext.userInfo
        val versionConfig = userInfo?.versionConfig
        val response = CheckClientVersionResponse()
        if (versionConfig != null) {
            response.data = CheckClientVersionResponse.Data(versionConfig.content, versionConfig.apkUrl, versionConfig.fileSize, versionConfig.fileMD5, versionConfig.force, versionConfig.version)
        }
        checkUpdateResponse(response)
    }

    /**
     * Clears the callback so the creator no longer calls back into the caller, e.g. after the
     * screen that set it goes away.
     */
    fun removeAppNeedUpdaterCreatorCallback() {
        appNeedUpdaterCreator.setAppNeedUpdaterCreatorCallback(null)
    }

    fun setAppDownloadUpdateCreatorCallBack(callback: AppDownloadUpdateCreator.IAppDownloadUpdateCreatorCallBack?) {
        downloadUpdateCreator.appDownloadUpdateCreatorCallBack = callback
    }

    fun setAppNeedUpdaterCreatorCallback(callback: AppNeedUpdaterCreator.IAppNeedUpdaterCreatorCallback?) {
        appNeedUpdaterCreator.setAppNeedUpdaterCreatorCallback(callback)
    }

    /**
     * Passing null stops further lifecycle notifications; the update check itself still reaches
     * the builder on success.
     */
    fun setOnCheckUpdateListener(onCheckUpdateListener: OnCheckUpdateListener?) {
        mOnCheckUpdateListener = onCheckUpdateListener
    }
}
