package com.torderel.minicashbox

import android.app.Activity
import android.content.Intent
import android.os.Process
import androidx.lifecycle.MutableLiveData
import com.igexin.sdk.PushManager
import com.torderel.android.qrcodescanner.urihandler.QRCodeScannerStore
import com.torderel.cashbox_net_lib.interceptor.UserAgentInterceptor
import com.torderel.commonlib.imageframework.config.ImageLoaderConfig
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager
import com.torderel.commonlib.imageframework.strategy.GlideImageLoaderStrategy
import com.torderel.commonlib.network.intercepoor.InterceptorManagerEntryPoint
import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager
import com.torderel.minicashbox.lifecycle.activitylifecallback.ActivityLifecycleCallbackManager
import com.torderel.minicashbox.lifecycle.activitylifecallback.AppStartLifeCallBack
import com.torderel.minicashbox.lifecycle.activitylifecallback.CountlyLifeCallBack
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack
import com.torderel.minicashbox.lifecycle.activitylifecallback.ScreenLifeCallback
import com.torderel.minicashbox.lifecycle.activitylifecallback.TencentAdvertiseLifeCallBack
import com.torderel.minicashbox.model.CashboxUserModel
import com.torderel.minicashbox.mvp.presenter.factory.Presenter
import com.torderel.minicashbox.mvp.presenter.factory.PresenterFactory
import com.torderel.minicashbox.network.interceptor.ClientTypeInterceptor
import com.torderel.minicashbox.network.interceptor.PhoneModelInterceptor
import com.torderel.minicashbox.network.interceptor.SysTypeInterceptor
import com.torderel.minicashbox.network.interceptor.TokenInterceptor
import com.torderel.minicashbox.service.DoSomethingInBackgroundeService
import com.torderel.minicashbox.service.GeTuiData
import com.torderel.minicashbox.service.GetuiIntentService
import com.torderel.minicashbox.urlhandler.CashboxHandlerStore
import com.torderel.minicashbox.utils.ActivityStackManager
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.util.DeviceUtil
import com.torderel.openplatform.util.FileUtil
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import javax.inject.Inject

/**
 * The app: Hilt injects the network interceptors and lifecycle callbacks before onCreate's body;
 * onCreate starts the box SDK context, hands the interceptors to every HTTP client and registers
 * the callbacks. It also keeps the stack of open screens.
 */
@HiltAndroidApp
class CashBoxApplication : Hilt_CashBoxApplication() {

    @Inject lateinit var tokenInterceptor: TokenInterceptor
    @Inject lateinit var sysTypeInterceptor: SysTypeInterceptor
    @Inject lateinit var clientTypeInterceptor: ClientTypeInterceptor
    @Inject lateinit var phoneModelInterceptor: PhoneModelInterceptor
    @Inject lateinit var userAgentInterceptor: UserAgentInterceptor
    @Inject lateinit var activityLifeManager: ActivityLifecycleCallbackManager
    @Inject lateinit var countlyLifeCallBack: CountlyLifeCallBack
    @Inject lateinit var currentActivityLifeCallBack: CurrentActivityLifeCallBack
    @Inject lateinit var tencentAdvertiseLifeCallBack: TencentAdvertiseLifeCallBack
    @Inject lateinit var appStartLifeCallBack: AppStartLifeCallBack
    @Inject lateinit var customerServiceFloatWindowManager: CustomerServiceFloatWindowManager
    @Inject lateinit var screenLifeCallback: ScreenLifeCallback

    val cashboxUserModel = CashboxUserModel()

    /** The push client id, once the push service reports it. */
    val cidGeTuiLiveData = MutableLiveData<GeTuiData>()

    /** Time of the last pushed message-centre update. */
    val messageCenterUpdateLiveData = MutableLiveData<Long>()

    private val activityStack = ActivityStackManager()

    companion object {
        @JvmStatic
        var instance: CashBoxApplication? = null
            private set

        @JvmStatic
        val cashBoxContext: CashBoxContext?
            get() = CashBoxContext.getsInstance()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        CashBoxContext.init(this)
        Presenter.init(PresenterFactory())
        ImageLoaderManager.init(this, ImageLoaderConfig.Builder().setImageLoaderStrategy(GlideImageLoaderStrategy()).builder())
        InterceptorManagerEntryPoint.companion.providerInterceptorManager(this).insertInterceptor(
            tokenInterceptor, sysTypeInterceptor, clientTypeInterceptor, phoneModelInterceptor, userAgentInterceptor
        )
        activityLifeManager.insertCallBack(
            currentActivityLifeCallBack, countlyLifeCallBack, tencentAdvertiseLifeCallBack,
            appStartLifeCallBack, customerServiceFloatWindowManager, screenLifeCallback
        )
        registerActivityLifecycleCallbacks(activityLifeManager)
        // A store registers its torderel:// bridge handlers when it is made.
        CashboxHandlerStore(this)
        QRCodeScannerStore(this)
        // A crash leaves its stack trace where DoSomethingInBackgroundeService looks for it.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            runCatching {
                val dir = File(FileUtil.getFilePath(this), "Crash" + DeviceUtil.getAppVersionName(this))
                dir.mkdirs()
                File(dir, "${System.currentTimeMillis()}.log").writeText(throwable.stackTraceToString())
            }
            previousHandler?.uncaughtException(thread, throwable)
        }
        // Sends a crash log left by an earlier run, if any.
        startService(Intent(this, DoSomethingInBackgroundeService::class.java))
    }

    /** Starts the SDKs that may run only once the user has agreed to the privacy policy. */
    fun initSdkAfterAgreePrivacyProtocol() {
        PushManager.getInstance().initialize(this)
        PushManager.getInstance().registerPushIntentService(this, GetuiIntentService::class.java)
    }

    fun putActivity(activity: Activity) = activityStack.add(activity)

    fun removeActivity(activity: Activity) = activityStack.removeActivity(activity)

    /** Finishes the newest open screen of the class. */
    fun finishActivity(cls: Class<*>) = activityStack.finishActivity(cls)

    fun finishActivitys(vararg cls: Class<*>) = activityStack.finishActivitys(*cls)

    fun finishAllActivity() = activityStack.finishAllActivitys()

    /** Leaves the session: every screen closes and the box is released. */
    fun exit() {
        finishAllActivity()
        cashBoxContext?.exit()
    }

    /** exit, then ends the process. */
    fun exitKill() {
        exit()
        Process.killProcess(Process.myPid())
    }
}
