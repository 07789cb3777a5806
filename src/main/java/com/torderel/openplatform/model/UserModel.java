/*
 * Adds an in-memory work key to the login response, along with a test for which device-auth flow
 * applies.
 */
package com.torderel.openplatform.model;

import android.text.TextUtils;

import com.torderel.openplatform.network.model.LoginResponse;
import com.tencent.bugly.crashreport.BuglyLog;

public final class UserModel extends LoginResponse {

    private String mWorkKey16 = "";

    //当前登录方式是否使用新流程：如果 getDeviceAuthFlow 值为 2，代表使用新流程。
    public final boolean authByNewFlow() {
        // False when the flow value is null or anything other than "2".
        return TextUtils.equals("2", getDeviceAuthFlow());
    }

    public final String getWorkkey16() {
        return mWorkKey16;
    }

    public final void setWorkkey16(String workkey) {
        mWorkKey16 = workkey;
        BuglyLog.i("MiniCashBoxLog_buglyTag", "setWorkKey");
    }

    @Override
    public String toString() {
        // Masks the key as "***" when one is set, so printing this model never shows it.
        return "UserModel[work key:" + (TextUtils.isEmpty(mWorkKey16) ? "" : "***") + "]";
    }
}
