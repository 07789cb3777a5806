/*
 * Declares two four-element checks, for S0 and T1, that take the same six strings: member name,
 * name, number, phone, CVV2 and valid date. It also declares the view callbacks for their
 * outcomes: success, server failure, unexpected or network exception, login timeout, and showing
 * or dismissing the four-element dialog.
 */
package com.torderel.minicashbox.mvp.contract.swipcard.fourelement;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;
import com.torderel.openplatform.network.model.BaseResponse;

public interface IFourElementContract {
    interface Presenter extends IPresenter {
        void checkFourElementForS0(String memberName, String name,
                                   String number, String phoneNum, String cvv2, String validdate);

        void checkFourElementForT1(String memberName, String name,
                                   String number, String phoneNum, String cvv2, String validdate);
    }

    interface View extends IView {
        void showUnExpectedException(String msg);

        void showNetworkException(String msg);

        void showCheckFourElementSuccess();

        void showCheckFourElementFailed(String errorCode, String errorDesc);

        void showLoginTimeout(BaseResponse errorResponse);

        void showFourElementDialog();

        void dismissFourElementDialog();

    }
}
