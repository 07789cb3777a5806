package com.torderel.minicashbox.model;

import com.torderel.cashbox_net_lib_v1.response.merchant.MerchantInfo;
import com.torderel.cashbox_net_lib.response.merchant.RiskControlInfo;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.UserModel;

import java.io.Serializable;

/**
 * The type Cashbox user model.
 */
public class CashboxUserModel implements Serializable {

    /**
     * Both infos stay null until their setters run, and nothing here refreshes them.
     */
    private MerchantInfo mMerchantInfo;

    private RiskControlInfo mRiskControlInfo;

    /**
     * Gets login user model.
     *
     * @return the login user model
     */
    public UserModel getLoginUserModel() {
        // The user is not stored in this object. It is read from the application context on every
        // call, and null comes back when there is no context.
        CashBoxContext cashBoxContext = CashBoxApplication.getCashBoxContext();
        if (cashBoxContext != null) {
            return cashBoxContext.getUserInfo();
        }
        return null;
    }

    /**
     * Gets merchant info.
     *
     * @return the merchant info
     */
    public MerchantInfo getMerchantInfo() {
        return mMerchantInfo;
    }

    /**
     * Gets risk control info.
     *
     * @return the risk control info
     */
    public RiskControlInfo getRiskControlInfo() {
        return mRiskControlInfo;
    }


    /**
     * Sets merchant info.
     *
     * @param merchantInfo the merchant info
     */
    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.mMerchantInfo = merchantInfo;
    }

    /**
     * Sets risk control info.
     *
     * @param riskControlInfo the risk control info
     */
    public void setRiskControlInfo(RiskControlInfo riskControlInfo) {
        this.mRiskControlInfo = riskControlInfo;
    }

}
