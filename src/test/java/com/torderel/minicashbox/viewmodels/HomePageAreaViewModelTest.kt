/*
 * Logs in, then drives HomePageAreaViewModel from hiltViewModel through the tab config, the area
 * config and the item clicks. Tabs arrive through homeTabConfigFlow and areas through
 * areaConfigResponseStateFlow. configUpdateInfoLoadStateFlow must reach SUCCESS before the icon
 * area is read. Each click is checked against the intent the activity started.
 */
package com.torderel.minicashbox.viewmodels

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.sylavex.cooperativestorelib.news.NewsPageListActivity
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity
import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel
import com.torderel.minicashbox.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The home screen's tabs and areas, from the bottom config of the login and the server's area config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CashBoxApplication::class)
class HomePageAreaViewModelTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()
    }

    @Test
    fun theServersConfigBecomesTheHomeTabsAndAreas() {
        // The login view model comes from hiltViewModel here, not DataLayer. The login result is
        // ignored, so a failed login only shows up later as missing config.
        DataLayer.login(hiltViewModel(LoginViewModel::class.java), "13800000001", "cashbox123")
        val vm = hiltViewModel(HomePageAreaViewModel::class.java)

        vm.loadTabConfig(RuntimeEnvironment.getApplication())
        var tabs: HomePageAreaViewModel.HomeTabConfig? = null
        // Each round collects the first element under runBlocking and keeps polling while it is
        // null, letting the looper run between tries.
        DataLayer.await { tabs = runBlocking { vm.homeTabConfigFlow.firstOrNull() }; tabs != null }
        assertEquals(listOf("首页", "赚钱", "消息", "我的"), tabs!!.tabConfigList.map { it.text })
        assertTrue(tabs!!.secondOptionTabVisible)

        vm.loadAreaData()
        assertTrue(DataLayer.await { vm.areaConfigResponseStateFlow.value != null })
        // Waits up to 5000 ms for a SUCCESS load state. withTimeout throws and fails the test if
        // that state never comes.
        runBlocking { withTimeout(5000) { vm.configUpdateInfoLoadStateFlow.first { it == AreaViewModel.LoadState.SUCCESS } } }
        // single fails unless exactly one area is filtered out for the model icon.
        val icons = runBlocking { vm.filterModelListByModel("icon") }.single().prefectureItemList!!
        assertEquals(listOf("刷卡收款", "付款码", "设备升级", "关于", "资讯"), icons.map { it.itemName })

        // the payment-code item opens the payment-code screen, the news item the feed
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each name picks its item by exact itemName, and the started intent's component must name
        // the expected screen class. nextStartedActivity removes the intent it returns, so each
        // round sees only its own click's intent.
        for ((name, screen) in listOf("付款码" to PaymentCodeActivity::class.java, "资讯" to NewsPageListActivity::class.java)) {
            vm.handleItemAreaClick(home, icons.single { it.itemName == name })
            var opened: Intent? = null
            DataLayer.await { opened = shadowOf(home).nextStartedActivity; opened != null }
            assertEquals(screen.name, opened!!.component!!.className)
        }
    }
}
