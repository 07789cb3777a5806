/*
 * Sends a cardholder's name, card number, mobile, verification code, order number and amount to
 * one of two check endpoints, then reports the outcome to the view. Both public check methods
 * build a fresh URL_JSON parameter set and hand it to one private request method, and they differ
 * only in the endpoint path. A progress dialog is shown when the request is subscribed. Each
 * success, failure, timeout or exception path dismisses that dialog before calling the matching
 * view method. Every view call is guarded by checkViewNotNull, so results that arrive after the
 * view is gone are dropped.
 */
package com.torderel.minicashbox.mvp.presenter.swipcard.fourelement;

import android.text.TextUtils;

import com.torderel.minicashbox.mvp.base.BasePresenter;
import com.torderel.minicashbox.mvp.contract.swipcard.fourelement.IFourElementContract;
import com.torderel.openplatform.exception.RequestNetWorkException;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.network.rxwrapper.BaseHttpFailedConsumer;
import com.torderel.openplatform.util.Constants;

public class FourElementPresenter extends BasePresenter implements IFourElementContract.Presenter {

    /**
     * View kept for the callbacks; each use is wrapped in checkViewNotNull because responses can
     * arrive after the view is detached.
     */
    private IFourElementContract.View mView;

    public FourElementPresenter(IFourElementContract.View view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void checkFourElementForS0(String cardName, String cardNo, String mobile, String verificationCode, String orderNo, String amount) {
        // Same parameters as the T1 check; only the endpoint path differs.
        requestFourElementCheck(cardName, cardNo, mobile, verificationCode, orderNo, amount, new RequestParams(DataType.URL_JSON), "payment/v1/fourElementCheck.json");
    }

    @Override
    public void checkFourElementForT1(String cardName, String cardNo, String mobile, String verificationCode, String orderNo, String amount) {
        requestFourElementCheck(cardName, cardNo, mobile, verificationCode, orderNo, amount, new RequestParams(DataType.URL_JSON), "payment/v1/t1_four_element_check.json");
    }

    private void requestFourElementCheck(String cardName,
                                         String cardNo,
                                         String mobile,
                                         String verificationCode,
                                         String orderNo,
                                         String amount,
                                         RequestParams requestParams,
                                         String uri) {
        // Parameter keys must match the server's names: the verification code is sent as
        // "verifyCode", not under its Java name.
        requestParams.put("cardName", cardName);
        requestParams.put("cardNo", cardNo);
        requestParams.put("mobile", mobile);
        requestParams.put("verifyCode", verificationCode);
        requestParams.put("orderNo", orderNo);
        requestParams.put("amount", amount);
        TordeRelHttpRequest.request(BaseResponse.class, uri, requestParams, 36000, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX)
                .doOnSubscribe(disposable -> {
                    if (checkViewNotNull(mView)) {
                        mView.showFourElementDialog();
                    }
                })
                .doOnDispose(() -> {
                    if (checkViewNotNull(mView)) {
                        mView.dismissFourElementDialog();
                    }
                })
                .subscribe(baseResponse -> {
                    if (checkViewNotNull(mView)) {
                        mView.dismissFourElementDialog();
                        mView.showCheckFourElementSuccess();
                    }
                }, new BaseHttpFailedConsumer() {
                    @Override
                    public void onFailed(String errMsg, String errCode, BaseResponse response) {
                        // A null message is replaced so the view never receives null text.
                        if (null == errMsg) {
                            errMsg = "";
                        }
                        if (checkViewNotNull(mView)) {
                            mView.dismissFourElementDialog();
                            mView.showCheckFourElementFailed(errMsg, errCode);
                        }
                    }

                    @Override
                    public void onLoginTimeout(BaseResponse response) {
                        if (checkViewNotNull(mView)) {
                            mView.dismissFourElementDialog();
                            mView.showLoginTimeout(response);
                        }
                    }

                    @Override
                    public void onNetWorkException(RequestNetWorkException exception) {
                        // Calls super first so the base consumer's own network-error handling
                        // still runs before the fixed message is shown.
                        super.onNetWorkException(exception);
                        if (checkViewNotNull(mView)) {
                            mView.dismissFourElementDialog();
                            mView.showNetworkException("网络异常，银行卡信息验证超时，请重新认证");
                        }
                    }

                    @Override
                    public void onUnExpectedException(Throwable throwable) {
                        super.onUnExpectedException(throwable);
                        // Falls back to toString when there is no message, e.g. a bare
                        // NullPointerException shows as "java.lang.NullPointerException".
                        String message = throwable.getLocalizedMessage();
                        if (checkViewNotNull(mView)) {
                            mView.dismissFourElementDialog();
                            mView.showUnExpectedException(TextUtils.isEmpty(message) ? throwable.toString() : message);
                        }
                    }
                });
    }
}
