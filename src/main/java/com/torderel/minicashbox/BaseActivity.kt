/*
 * Gives every screen a shared base that binds presenters, tracks itself in the application, and
 * routes local broadcasts to presenters and the subclass. onCreate must run its steps in order:
 * presenters are bound, context fields are set, the receiver is created, and only then are actions
 * registered. An incoming broadcast goes through onLocalReceive to each presenter first and then
 * to onLocalReceiveForActivity. onDestroy reverses this by unregistering, notifying presenters,
 * and removing the activity from the application.
 */
package com.torderel.minicashbox

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torderel.minicashbox.mvp.base.IPresenter
import com.torderel.minicashbox.mvp.base.IView
import com.torderel.minicashbox.mvp.presenter.factory.Presenter
import com.torderel.minicashbox.utils.AlertUtil
import com.torderel.minicashbox.utils.BoxConnectionChecker
import com.torderel.minicashbox.utils.CommonUtil
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.network.model.BaseResponse

abstract class BaseActivity : AppCompatActivity(), IView {

    lateinit var mApp: CashBoxApplication
    lateinit var mContext: Context
    lateinit var mCashBoxContext: CashBoxContext
    var mProgressDialog: ProgressDialog? = null
    /**
     * Created in onCreate and null before that; it receives the request and result codes of
     * returning screens.
     */
    private var mBoxConnectionChecker: BoxConnectionChecker? = null
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Filled only through setPresenter, then walked to collect actions, forward broadcasts and
     * call onDestroyView.
     */
    private val mPresenterList = mutableListOf<IPresenter>()

    private fun registerLocalReceivers() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        val intentFilter = IntentFilter()

        // Presenter actions are gathered first, then the subclass list; entries are nullable
        // because presenter arrays may hold nulls.
        val actions = mutableListOf<String?>()
        for (presenter in mPresenterList) {
            val actionArr = presenter.registerLocalReceivers()
            if (!actionArr.isNullOrEmpty()) {
                actions.addAll(listOf(*actionArr))
            }
        }

        registerLocalBroadcastActionList()?.let {
            actions.addAll(it)
        }

        // Duplicate actions are not removed here and are passed to addAction as they are.
        actions
            .filter { !it.isNullOrBlank() }    // action为空的情况下过滤掉
            .forEach { intentFilter.addAction(it) }
        // One receiver serves every action; it is non-null only once onCreate has assigned it.
        mReceiver?.let {
            localBroadcastManager.registerReceiver(it, intentFilter)
        }
    }

    private fun unregisterLocalReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        mReceiver?.let {
            localBroadcastManager.unregisterReceiver(it)
        }
    }

    fun boxChecker() = mBoxConnectionChecker

    override fun buildProgressDialog(cancelable: Boolean): ProgressDialog {
        // Kept in mProgressDialog so dismissProgressDialog can close it; each new build replaces
        // the earlier reference.
        mProgressDialog = AlertUtil.buildProgressDialog(this, cancelable)
        return mProgressDialog!!
    }

    fun buildProgressDialog(content: String?): ProgressDialog {
        // A null content becomes an empty string, and this variant is always cancelable.
        mProgressDialog = AlertUtil.buildProgressDialog(this, content ?: "", true)
        return mProgressDialog!!
    }

    override fun dismissProgressDialog() {
        mProgressDialog?.let {
            // Does nothing when no dialog was built or it is already hidden.
            if (it.isShowing)
                it.dismiss()
        }
    }

    fun displayToast(strResId: Int?) {
        strResId?.let {
            AlertUtil.showToast(this, it)
        }
    }

    fun displayToast(message: String?) {
        message?.let {
            // Null, empty and whitespace-only messages produce no toast.
            if (!it.isBlank()) {
                AlertUtil.showToast(this, it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the codes are forwarded; the returned Intent is not passed to the checker.
        mBoxConnectionChecker?.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the classes from registerPresenter before registerLocalReceivers runs, so
        // presenters added through setPresenter by then contribute their actions.
        Presenter.bind(this, *(registerPresenter()))

        mApp = application as CashBoxApplication
        mApp.putActivity(this)

        // Throws if the application has not set cashBoxContext yet.
        mCashBoxContext = CashBoxApplication.cashBoxContext!!
        // Must be set before registerLocalReceivers, which reads mContext.
        mContext = this

        mBoxConnectionChecker = BoxConnectionChecker(this)

        // Must exist before registration, otherwise registerLocalReceivers skips registering.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                onLocalReceive(intent)
            }
        }

        // Actions are collected once here; lists changed later are not picked up.
        registerLocalReceivers()
    }

    override fun onDestroy() {
        // Unregistering first means no broadcast reaches a presenter after its onDestroyView.
        unregisterLocalReceiver()
        for (presenter in mPresenterList) {
            presenter.onDestroyView()
        }
        super.onDestroy()
        mApp.removeActivity(this)
    }

    fun onLocalReceive(intent: Intent?) {
        val action = intent?.action
        // A null intent or a blank action is dropped before any presenter sees it.
        if (action == null || action.isBlank()) return

        // Presenters receive the whole intent, while the subclass gets only the action string
        // afterwards.
        for (presenter in mPresenterList) {
            presenter.onLocalReceive(intent)
        }
        onLocalReceiveForActivity(action)
    }

    fun onLoginTimeout(response: BaseResponse?) {

    }

    fun sendLocalBroadcast(action: String?) {
        // The sent intent carries only the action, with no extras.
        if (action == null || action.isBlank()) {
            return
        }
        val intent = Intent(action)
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.sendBroadcast(intent)
    }

    fun sendLocalBroadcast(intent: Intent?) {
        if (intent == null) {
            return
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * 需要注册的广播
     */
    open fun registerLocalBroadcastActionList(): List<String>? = emptyList()

    /**
     * 注册Presenter
     */
    open fun registerPresenter(): Array<Class<*>> {
        return arrayOf()
    }

    /**
     * Shows a dialog that back or an outside tap cannot dismiss: Cancel runs the listener, and the
     * settings button opens this app's details page.
     */
    fun showPermissionSetting(str: String?, dialogCancelListener: DialogInterface.OnCancelListener?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.caution)
        builder.setMessage(str)
        builder.setNegativeButton(R.string.cancel, { dialog, _ ->
            dialog.dismiss()
            dialogCancelListener?.onCancel(dialog)
        })
        builder.setPositiveButton(R.string.setting, { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:$packageName")
            intent.data = uri
            // The result returns through onActivityResult with REQUEST_PERMISSION_SETTING and is
            // also passed to the box checker.
            startActivityForResult(intent, REQUEST_PERMISSION_SETTING)
        })
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * 子类实现，如果需要处理
     */
    open fun onLocalReceiveForActivity(action: String) {

    }

    open fun setBackClickListener(v: View, activity: Activity) {
        // Hides the keyboard, then finishes the given activity, which need not be this one.
        v.setOnClickListener {
            CommonUtil.hideSoftKeyBoard(activity)
            activity.finish()
        }
    }

    /**
     * Overriders must call super, or their presenter never enters mPresenterList; nulls are
     * ignored and a repeated presenter is added twice.
     */
    @CallSuper
    override fun setPresenter(presenter: IPresenter?) {
        presenter?.let {
            mPresenterList.add(it)
        }
    }

    val activity: BaseActivity get() = this

    companion object {
        const val REQUEST_PERMISSION_SETTING = 10042
    }
}
