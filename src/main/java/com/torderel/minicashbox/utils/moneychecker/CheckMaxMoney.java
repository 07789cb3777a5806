/*
 * Passes amounts at or below the limit given to the constructor, unless isNoLimit says the limit
 * is unbounded; the last constructed limit is also kept in the static mMax.
 */
package com.torderel.minicashbox.utils.moneychecker;

public class CheckMaxMoney extends BaseMoneyCheck {
    public static String mMax;

    private final String max;

    public CheckMaxMoney(String mMax) {
        CheckMaxMoney.mMax = mMax;
        this.max = mMax;
    }

    @Override
    public boolean checkMoney(String money) {
        return isNoLimit(max) || Long.parseLong(money) <= (Long.parseLong(max));
    }
}
