/*
 * Pairs the agreement presenter calls with the view callbacks that answer them: a cache check
 * answered by showIsNeedRequestAgreement, a fetch answered by the signed, unsigned or failed
 * callbacks, and a local consent save answered by finishSaveLoginAgreeCache.
 */
package com.torderel.minicashbox.mvp.contract.agreementinfo;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;

public interface AgreementInfoContract {

    interface Presenter extends IPresenter {
        void checkIsNeedRequestAgreement();

        void requestAgreementInfo(String groupType, String itemKey);

        void saveLoginAgreeCache();
    }

    interface View extends IView {
        void showIsNeedRequestAgreement(boolean isNeedRequestAgreement);

        void requestFailedByGetAgreementInfo(String errorCode, String errorDesc);

        /**
         * The presenter sets bPopDesc to true only when the server's sPopDesc field is "0".
         */
        void showNeedSignAgreementInfo(String url, boolean bPopDesc, String content);

        void showNotNeedSignAgreementInfo();

        void requestFailedBySubmitAgreementInfo(String errorCode, String errorDesc);

        void requestSuccessBySubmitAgreementInfo();

        void finishSaveLoginAgreeCache();
    }

    String GROUPTYPE_ENTRY = "entry"; // 入网协议

    String GROUPTYPE_THIRDPARTY = "thirdParty";// 第三方

    String ITEMKEY_ENTRY = "entry";// 协议
}
