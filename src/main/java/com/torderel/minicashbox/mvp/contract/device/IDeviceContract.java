/*
 * Declares one presenter check and the view callback that receives its answer: a safe-phone flag
 * together with a phone string.
 */
package com.torderel.minicashbox.mvp.contract.device;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;

public interface IDeviceContract {

    interface View extends IView {
        void handleSafePhoneResult(boolean isSafePhone, String phone);
    }

    interface Presenter extends IPresenter {
        void checkIsSafePhone();
    }
}
