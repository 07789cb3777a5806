/*
 * Base for amount checkers: subclasses implement checkMoney, and isNoLimit treats a limit that
 * StringUtil.checkString rejects, or the string "-1", as unbounded.
 */
package com.torderel.minicashbox.utils.moneychecker;

import android.text.TextUtils;

import com.torderel.minicashbox.utils.StringUtil;

public abstract class BaseMoneyCheck {
    public static final String NOLIMIT = "-1";

    public static boolean isNoLimit(String limit) {
        return !StringUtil.checkString(limit) || TextUtils.equals(limit, NOLIMIT);
    }

    public abstract boolean checkMoney(String money);
}
