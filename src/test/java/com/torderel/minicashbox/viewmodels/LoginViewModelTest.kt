/*
 * Runs LoginViewModel from DataLayer against a server started with --token-ttl 2. One test expects
 * a refused login to return the server's code and a good one to return the user, and expects the
 * last account to be stored. The other waits past the access token's expiry and expects autoLogin
 * to force a login. It then expects refreshToken to put a new, unexpired token into
 * CashBoxContext.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.UserModel
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The login screen's view model against the stand-in server (access tokens live two seconds there). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CashBoxApplication::class)
class LoginViewModelTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start("--token-ttl", "2")
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()
    }

    @Test
    fun loginResultsReachTheScreenAndTheAccountIsRemembered() {
        val vm = DataLayer.loginViewModel()
        // A wrong password is expected to come back through onOtherStatus, which DataLayer.login
        // returns as the bare code string.
        assertEquals("HXQ-G-10001", DataLayer.login(vm, "13800000001", "wrong-password"))
        val user = DataLayer.login(vm, "13800000001", "cashbox123") as UserModel
        assertEquals("M1001", user.mchtNo)
        assertEquals("13800000001", runBlocking { vm.loadLastLoginAccount() })
    }

    @Test
    fun anExpiredTokenForcesALoginAndARefreshRenewsIt() {
        val vm = DataLayer.loginViewModel()
        DataLayer.login(vm, "13800000001", "cashbox123") as UserModel
        // The token and expiry checked below are read from the shared CashBoxContext user, not
        // from the callback's user.
        val user = CashBoxContext.getsInstance().userInfo
        val oldToken = user.userToken
        // Sleeps until 100 ms past accessExpiration, which is in epoch milliseconds like
        // currentTimeMillis. With a 2 s lifetime that is roughly 2.1 s.
        Thread.sleep(user.accessExpiration!! - System.currentTimeMillis() + 100)

        vm.autoLogin()
        // Read right after the call, so autoLogin must set isForceLogin before it returns.
        assertEquals(true, vm.isForceLogin.value)

        vm.refreshToken()
        // isRefresh stays null until the refresh answers, so the wait ends on success or failure
        // and the next line tells which.
        assertTrue(DataLayer.await { vm.isRefresh.value != null })
        assertEquals(true, vm.isRefresh.value)
        assertNotEquals(oldToken, CashBoxContext.getsInstance().userInfo.userToken)
        assertTrue(CashBoxContext.getsInstance().userInfo.accessExpiration!! > System.currentTimeMillis())
    }
}
