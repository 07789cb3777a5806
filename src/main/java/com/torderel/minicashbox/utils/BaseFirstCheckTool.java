/*
 * Runs a subclass action on each check until a flag stored in ACache under the given key is set to
 * false. check calls doSomeThing when the stored value is missing, empty or "true". onSaveState
 * writes "false", so later checks skip the action.
 */
package com.torderel.minicashbox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;

public abstract class BaseFirstCheckTool {

    private static final String TRUE = "true";

    private static final String FALSE = "false";

    private String mGuidKey;

    private Context mContext;

    public BaseFirstCheckTool(Context context, String guidKey) {
        this.mContext = context.getApplicationContext();
        mGuidKey = guidKey;
    }

    private boolean getFlagForKey(String key) {
        String isChecked = FALSE;
        try {
            isChecked = ACache.get(mContext).getAsString(key);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        // An ACache error leaves the value at "false", so a failed read counts as already checked.
        // Any stored value other than "true", empty or missing does too.
        return TextUtils.equals(isChecked, TRUE) || TextUtils.isEmpty(isChecked);
    }

    private boolean isFirstCheck() {
        return true;
    }

    public boolean check() {
        // isFirstCheck always returns true, so the result depends on the stored flag alone. check
        // itself never clears the flag.
        boolean isFirst = getFlagForKey(mGuidKey) && isFirstCheck();
        if (isFirst) {
            doSomeThing();
        }
        return isFirst;
    }

    public void onSaveState() {
        try {
            ACache.get(mContext).putString(mGuidKey, FALSE);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    public abstract void doSomeThing();
}
