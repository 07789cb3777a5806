package com.torderel.minicashbox.utils.moneychecker;

public class CheckRemainMoney extends BaseMoneyCheck {

    public static String mRemain;

    public CheckRemainMoney(String mRemain) {
        CheckRemainMoney.mRemain = mRemain;
    }

    @Override
    public boolean checkMoney(String money) {
        // An amount equal to mRemain passes. With no limit, money is never parsed, so any string
        // passes.
        return isNoLimit(mRemain) || Long.parseLong(money) <= (Long.parseLong(mRemain));
    }
}
