/*
 * Splits login between a presenter and a view. The presenter saves the entered account and
 * password with a checked flag, and saves a work key. The view is told of every outcome: network
 * failure, other statuses, the login result, the account and password read back, save
 * confirmations, and the follow-up steps of extra authentication or a forced password change.
 */
package com.torderel.minicashbox.mvp.contract.login;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;
import com.torderel.openplatform.model.UserModel;

public interface LoginContract {

    interface Presenter extends IPresenter {

        void saveAccountAndPasswordToPreference(String account, String password, boolean checked);

        void saveUserWorkKeyByAcache(String workKey);
    }

    interface View extends IView {
        void showLoginFailedByNetError(int code, String desc);

        void showLoginFailedByOtherStatus(UserModel model, String code, String desc, String account);

        void showLoginResult(boolean isSuccess, String desc, UserModel userModel);

        void showQueryAccountPreference(String account);

        void showQueryPasswordPreference(boolean checked, String password);

        void showSaveAccountPasswordSuccess();

        void showSaveUserWorkKeySuccess();

        // 需要进行权限认证
        void needShowAuthLogin();

        void needForceChangePassword();

        void showChangePasswordSuccess();
    }
}
