/*
 * Drives an AgreementViewModel built by DataLayer through a full sign cycle. After a login it asks
 * whether the login agreement needs signing, submits the signature with the user's source, id and
 * token, then clears the answer and asks again. checkNeedSignLoginAgreementFlow is polled with
 * DataLayer.await because the request completes off the test thread. The server started by StandIn
 * lives for the whole class.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.openplatform.model.UserModel
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The agreement a merchant has to sign after login, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CashBoxApplication::class)
class AgreementViewModelTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()
    }

    @Test
    fun anUnsignedAgreementIsAskedForUntilItIsSigned() {
        // The cast fails the test if the login answers with a refusal code instead of a UserModel.
        // The user's fields feed the submit body below.
        val user = DataLayer.login(DataLayer.loginViewModel(), "13800000001", "cashbox123") as UserModel
        val vm = DataLayer.agreementViewModel()

        vm.requestLoginAgreementInfo()
        assertTrue(DataLayer.await { vm.checkNeedSignLoginAgreementFlow.value != null })
        assertEquals(true, vm.checkNeedSignLoginAgreementFlow.value!!.isNeedSign)
        assertEquals("请签署《商户收款服务协议》后继续收款。", vm.needSignLoginAgreementResponseBodyFlow.value!!.data!!.agreementContent)

        // requestSubmitAgreementInfo is a suspend call, so runBlocking waits for the server's
        // answer directly.
        val signed = runBlocking {
            vm.requestSubmitAgreementInfo(SubmitAgreementInfoRequestBody(user.source, user.userId,
                AgreementInfoRequestBody.GROUP_TYPE_ENTRY, AgreementInfoRequestBody.ITEM_KEY_ENTRY, userToken = user.userToken))
        }
        assertTrue(signed is ApiSuccessResponse)
        // Reset to null so that the second await waits for a fresh answer instead of matching the
        // earlier value, where isNeedSign was true.
        vm.checkNeedSignLoginAgreementFlow.value = null
        vm.requestLoginAgreementInfo()
        assertTrue(DataLayer.await { vm.checkNeedSignLoginAgreementFlow.value != null })
        assertEquals(false, vm.checkNeedSignLoginAgreementFlow.value!!.isNeedSign)
    }
}
