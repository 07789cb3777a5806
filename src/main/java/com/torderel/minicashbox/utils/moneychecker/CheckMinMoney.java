package com.torderel.minicashbox.utils.moneychecker;

public class CheckMinMoney extends BaseMoneyCheck {
    public static String mMin;
    private final String mLimit;

    public CheckMinMoney(String mMin) {
        CheckMinMoney.mMin = mMin;
        this.mLimit = mMin;
    }

    @Override
    public boolean checkMoney(String money) {
        // An amount equal to this checker's minimum passes. With no limit, money is never parsed, so any string
        // passes.
        return isNoLimit(mLimit) || Long.parseLong(money) >= (Long.parseLong(mLimit));
    }
}
