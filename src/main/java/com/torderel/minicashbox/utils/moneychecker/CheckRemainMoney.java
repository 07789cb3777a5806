package com.torderel.minicashbox.utils.moneychecker;

public class CheckRemainMoney extends BaseMoneyCheck {

    public static String mRemain;

    private final String remain;

    public CheckRemainMoney(String mRemain) {
        CheckRemainMoney.mRemain = mRemain;
        this.remain = mRemain;
    }

    @Override
    public boolean checkMoney(String money) {
        // An amount equal to remain passes. With no limit, money is never parsed, so any string
        // passes.
        return isNoLimit(remain) || Long.parseLong(money) <= (Long.parseLong(remain));
    }
}
