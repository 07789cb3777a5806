package com.torderel.minicashbox.utils.moneychecker;

public class CheckMinMoney extends BaseMoneyCheck {
    public static String mMin;

    public CheckMinMoney(String mMin) {
        CheckMinMoney.mMin = mMin;
    }

    @Override
    public boolean checkMoney(String money) {
        // An amount equal to mMin passes. With no limit, money is never parsed, so any string
        // passes.
        return isNoLimit(mMin) || Long.parseLong(money) >= (Long.parseLong(mMin));
    }
}
