/*
 * Presenter for the login screen that listens for a local password-change broadcast and saves
 * login details, reporting each result to the view. The action returned by registerLocalReceivers
 * must match the string checked in onLocalReceive, or the broadcast is either never delivered or
 * ignored. After onDestroyView nulls mView, later calls still write preferences and the cache but
 * skip the view.
 */
package com.torderel.minicashbox.mvp.presenter.login

import android.content.Intent
import android.text.TextUtils

import com.torderel.commonlib.cache.ACache
import com.torderel.minicashbox.mvp.base.BasePresenter
import com.torderel.minicashbox.mvp.contract.login.LoginContract
import com.torderel.minicashbox.utils.Preferences

class LoginPresenter(view: LoginContract.View?) : BasePresenter(view), LoginContract.Presenter {
    private var mView: LoginContract.View? = view

    override fun onDestroyView() {
        super.onDestroyView()
        mView = null
    }

    override fun onLocalReceive(intent: Intent) {
        super.onLocalReceive(intent)
        val action = intent.action
        if (!TextUtils.isEmpty(action)) {
            if ("CHANGE_PASSWORD_SUCCESS" == action) {
                if (checkViewNotNull(mView)) {
                    mView!!.showChangePasswordSuccess()
                }
            }
        }
    }

    override fun registerLocalReceivers(): Array<String> {
        return arrayOf(
            "CHANGE_PASSWORD_SUCCESS"
        )
    }

    override fun saveAccountAndPasswordToPreference(account: String, password: String, isSaveAccountPasswd: Boolean) {
        Preferences.putLastLoginAccountName(mContext, account)
        if (isSaveAccountPasswd) {
            Preferences.putLastEncryptedAccountPasswd(mContext, password)
        } else {
            // Writing an empty string instead of skipping the write replaces any password kept
            // from an earlier login that chose to save it.
            Preferences.putLastEncryptedAccountPasswd(mContext, "")
        }
        if (null != mView) {
            mView!!.showSaveAccountPasswordSuccess()
        }
    }

    override fun saveUserWorkKeyByAcache(workKey: String) {
        val acache = ACache.get(mContext)
        // The key is fixed, so each call overwrites the work key stored by the previous one.
        acache.putString("W_K", workKey)
        if (null != mView) {
            mView!!.showSaveUserWorkKeySuccess()
        }
    }

}
