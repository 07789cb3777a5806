/*
 * Checks the update decision for two app versions against the server. The check helper sets the
 * package's versionName, gets AppUpdateViewModel through hiltViewModel, wires both callbacks and
 * waits for onSuccess. The newest version ends in onNoUpdate, while an old one shows an
 * AppUpdateDialog. That dialog's confirm button starts a download that ends in an install intent.
 * noUpdate is instance state, written by the updater callback and read by the test.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.minicashbox.CashBoxApplication
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.torderel.minicashbox.R
import com.torderel.minicashbox.http.model.CheckClientVersionResponse
import com.torderel.minicashbox.ui.dialog.AppUpdateDialog
import com.torderel.minicashbox.updater.AppNeedUpdaterCreator
import com.torderel.minicashbox.StandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Whether the app asks for an update: the stand-in server compares the app's version with its newest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CashBoxApplication::class)
class AppUpdateViewModelTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()
    }

    /**
     * Set only from onNoUpdate. JUnit makes one instance per test method, so it starts false in
     * each test.
     */
    private var noUpdate = false

    private fun check(appVersion: String): AppUpdateViewModel {
        val app = RuntimeEnvironment.getApplication()
        // versionName is patched on Robolectric's package info so the view model reads the version
        // under test, for example 3.2.0 or 1.0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = appVersion
        Robolectric.buildActivity(Activity::class.java).setup()
        val vm = hiltViewModel(AppUpdateViewModel::class.java)
        var answered: CheckClientVersionResponse? = null
        vm.setAppNeedUpdaterCreatorCallback(object : AppNeedUpdaterCreator.IAppNeedUpdaterCreatorCallback {
            override fun onCancelUpdate() {}
            override fun onNoUpdate() { noUpdate = true }
            override fun onUpdateError(e: Throwable?) {}
        })
        vm.setOnCheckUpdateListener(object : AppUpdateViewModel.OnCheckUpdateListener {
            override fun onFinish() {}
            override fun onStart() {}
            override fun onException(code: Int, msg: String?) {}
            override fun onFailed(response: CheckClientVersionResponse?) {}
            override fun onSuccess(response: CheckClientVersionResponse?) { answered = response }
        })
        vm.checkUpdate()
        // Waits only for onSuccess. A failure or an exception leaves answered null, and the assert
        // fails after DataLayer.await gives up.
        assertTrue(DataLayer.await { answered != null })
        return vm
    }

    @Test
    fun anOldAppGetsAForcedUpdateAndTheNewestNone() {
        check("3.2.0")
        // 3.2.0 is the version this test expects the server to treat as newest, so the updater
        // callback must have reported no update.
        assertTrue(noUpdate)

        check("1.0")
        // The cast fails if the most recent dialog is not an AppUpdateDialog.
        val dialog = ShadowDialog.getLatestDialog() as AppUpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals("修复已知问题，提升收款稳定性", dialog.findViewById<TextView>(R.id.content_tv).text.toString())
        // a forced update blocks the login: its one button says what it does
        assertEquals(dialog.context.getString(R.string.update_it_now), dialog.findViewById<TextView>(R.id.positive_tv).text.toString())

        // the package named in the answer is downloaded whole (its size and MD5) and handed to the installer
        dialog.findViewById<TextView>(R.id.positive_tv).performClick()
        val app = RuntimeEnvironment.getApplication()
        var installer: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is read inside the
        // condition and kept in installer. The download may need many looper rounds before the
        // intent appears.
        assertTrue(DataLayer.await { installer = shadowOf(app).nextStartedActivity; installer != null })
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer!!.type)
    }
}
