/*
 * Builds view models by hand from the generated _Factory classes rather than through a Hilt
 * component, so the tests choose every dependency. Each getter calls the NetworkModule providers
 * again on every access, giving each view model Retrofit instances for cloud and hxq from fresh
 * provider calls. login turns the callback of requestLogin into a return value. await is the
 * shared poll loop the tests use for work that posts back to the main looper.
 */
package com.torderel.minicashbox.viewmodels

import android.os.Looper
import com.torderel.cashbox.datasource.sdk.local.AppInfoDataSource_Factory
import com.torderel.cashbox.repository.sdk.AppInfoRepository_Factory
import com.torderel.cashbox.repository.sdk.DeviceRepository_Factory
import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.commonlib.di.repository.CookieJarEntryPoint
import com.torderel.commonlib.network.intercepoor.ClientDeviceInterceptor
import com.torderel.commonlib.network.intercepoor.InterceptorManagerEntryPoint
import com.torderel.commonlib.network.intercepoor.RetryInterceptor
import com.torderel.commonlib.network.intercepoor.TimeoutInterceptor
import com.torderel.minicashbox.datasource.local.AgreementInfoDataSource_Factory
import com.torderel.minicashbox.datasource.local.LoginDataSource_Factory
import com.torderel.minicashbox.repository.AgreementRepository_Factory
import com.torderel.minicashbox.repository.LoginRepository_Factory
import com.torderel.openplatform.box.CashBoxLoginCallback
import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.torderel.cashbox.datasource.sdk.local.DeviceDataSource_Factory as LocalDeviceDataSource
import com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource_Factory as RemoteDeviceDataSource
import com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource_Factory as RemoteAgreementInfoDataSource
import com.torderel.minicashbox.datasource.remote.LoginDataSource_Factory as RemoteLoginDataSource

/**
 * The view models with their repositories and data sources, made by the generated factories in the
 * order the app's Hilt component makes them, on NetworkModule's Retrofit (pointed at the stand-in
 * server by the test setting).
 */
internal object DataLayer {
    /**
     * A getter, so the application is looked up at use time, after Robolectric has created it for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A single NetworkModule for the life of the object; only its provider methods are used.
     */
    private val module = NetworkModule()
    /**
     * Evaluated on each access, so every use of builder, cloud or hxq runs the whole provider
     * chain again. One loginViewModel call therefore builds several separate clients.
     */
    private val builder get() =
        module.providerRetrofitBuilder(
            module.providerOkHttpClient(
                CookieJarEntryPoint.companion.providerCookieJarRepository(app).cookieJar,
                ClientDeviceInterceptor(app), TimeoutInterceptor(), RetryInterceptor(), module.providerLogInterceptor(),
                InterceptorManagerEntryPoint.companion.providerInterceptorManager(app), module.providerSimpleOkHttpClient()
            )
        )
    private val cloud get() = module.providerCloudRetrofit(builder)
    private val hxq get() = module.providerHeXiaoQuanRetrofit(builder)

    /**
     * Arguments follow the generated factory's parameter order. Local data sources run on
     * Dispatchers.IO and the view model on Dispatchers.Default.
     */
    fun loginViewModel() = LoginViewModel_Factory.newInstance(
        app,
        LoginRepository_Factory.newInstance(
            LoginDataSource_Factory.newInstance(app, Dispatchers.IO),
            RemoteLoginDataSource.newInstance(app, cloud, hxq, builder)
        ),
        DeviceRepository_Factory.newInstance(
            LocalDeviceDataSource.newInstance(app, Dispatchers.IO), RemoteDeviceDataSource.newInstance(cloud)
        ),
        AppInfoRepository_Factory.newInstance(AppInfoDataSource_Factory.newInstance(app)),
        Dispatchers.Default
    )

    fun agreementViewModel() = AgreementViewModel_Factory.newInstance(
        AgreementRepository_Factory.newInstance(
            AgreementInfoDataSource_Factory.newInstance(app, Dispatchers.IO),
            RemoteAgreementInfoDataSource.newInstance(cloud, hxq)
        )
    )

    /** What the login screen hears back: the user, or the server's refusal code. */
    fun login(vm: LoginViewModel, account: String, password: String?): Any? {
        var result: Any? = null
        // Maps each callback to a value: the user, force, choose, net plus the code, or the status
        // code as given. showAuthLogin sets nothing, and neither does a null user or a null code.
        // On those paths result stays null until await gives up.
        vm.requestLogin(account, password, null, object : CashBoxLoginCallback {
            override fun onSuccessLogin(user: UserModel?) { result = user }
            override fun needForceChangePassword(user: UserModel?) { result = "force" }
            override fun needChooseMerchant(user: UserModel?) { result = "choose" }
            override fun onNetError(code: Int, message: String?) { result = "net $code" }
            override fun onOtherStatus(user: UserModel?, status: String?, code: String?, message: String?) { result = code }
            override fun showAuthLogin() {}
        })
        // The Boolean from await is dropped, so on a timeout the caller receives null.
        DataLayer.await { result != null }
        return result
    }

    /** Runs the main looper until the condition holds (or about ten seconds pass). */
    fun await(condition: () -> Boolean): Boolean {
        // Runs 500 rounds of idle plus a 20 ms sleep. idle only runs tasks already due on the main
        // looper and does not move its clock on; the sleep lets background threads progress.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // One last check after the loop, so a condition that becomes true during the final sleep
        // still counts.
        return condition()
    }
}
