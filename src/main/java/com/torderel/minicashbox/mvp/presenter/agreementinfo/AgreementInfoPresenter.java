/*
 * Keeps a per-member record of agreement consent in SharedPreferences, stored as one JSON string
 * under LOGIN_AGREEMENT_DATA, and asks the server for agreement state, reporting each result to
 * the view. checkIsNeedRequestAgreement tells the view to fetch when the current member has no
 * record or the record is older than seven days. requestAgreementInfo queries the server, and its
 * callback reports signed or unsigned. saveLoginAgreeCache stamps the member's record with the
 * current time, restarting that seven-day window. Every view call is guarded by checkViewNotNull,
 * and onDestroyView clears mView, which those guards check.
 */
package com.torderel.minicashbox.mvp.presenter.agreementinfo;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.minicashbox.bean.LoginAgreementData;
import com.torderel.minicashbox.bean.LoginAgreementPreferenceBean;
import com.torderel.minicashbox.http.model.AgreementInfoGetResponse;
import com.torderel.minicashbox.mvp.base.BasePresenter;
import com.torderel.minicashbox.mvp.contract.agreementinfo.AgreementInfoContract;
import com.torderel.minicashbox.utils.Preferences;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.HttpRequestParams;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 入网协议
 */
public class AgreementInfoPresenter extends BasePresenter implements AgreementInfoContract.Presenter {
    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000; the trailing L makes the final
     * multiply a long one.
     */
    private static final long WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    private AgreementInfoContract.View mView;

    public AgreementInfoPresenter(AgreementInfoContract.View view) {
        super(view);
        mView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that callbacks arriving after the view is gone are skipped by the
        // checkViewNotNull guards.
        mView = null;
    }

    @Override
    public void checkIsNeedRequestAgreement() {
        // The cache is keyed by this member id, so each member who logs in on the device gets a
        // separate entry.
        long memberId = CashBoxContext.getsInstance().getUserInfo().getMemberId();
        SharedPreferences sharedPreferences = Preferences.get(mContext);
        // Without preferences no answer is sent, so in this case the view gets no callback at all.
        if (null == sharedPreferences) return;

        String agreeDataStr = sharedPreferences.getString("LOGIN_AGREEMENT_DATA", "");
        // Gson returns null for the empty default, which means nothing is stored yet; the next two
        // lines turn that result and a missing list into an empty list so the loop can run.
        LoginAgreementPreferenceBean dataBean = new Gson().fromJson(agreeDataStr, LoginAgreementPreferenceBean.class);
        if (null == dataBean) dataBean = new LoginAgreementPreferenceBean();
        if (null == dataBean.dataList) dataBean.dataList = new ArrayList<>();

        // 是否存在缓存的协议记录
        LoginAgreementData itemData = null;
        // Linear search: the first entry with a matching member id is used, and any later
        // duplicates are ignored.
        for (LoginAgreementData item : dataBean.dataList) {
            if (item.memberId == memberId) {
                itemData = item;
                break;
            }
        }

        if (checkViewNotNull(mView)) {
            if (null == itemData) {
                mView.showIsNeedRequestAgreement(true);
            } else {
                // 超过7天需要再次拉取,否则采用缓存
                long currentTime = System.currentTimeMillis();
                // The comparison is strictly greater: a record saved 8 days ago gives 691,200,000
                // > 604,800,000, so a fetch is needed; one saved exactly 7 days ago does not.
                boolean isNeedRequestAgreement = currentTime - itemData.time > WEEK_MILLIS;
                mView.showIsNeedRequestAgreement(isNeedRequestAgreement);
            }
        }
    }


    @Override
    public void requestAgreementInfo(String groupType, String itemKey) {
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        // A missing source is sent as an empty string rather than null.
        String source = !TextUtils.isEmpty(userInfo.getSource()) ? userInfo.getSource() : "";

        RequestParams requestParams = new RequestParams(DataType.URL_JSON);
        requestParams.put("source", source);
        requestParams.put("userId", userInfo.getUserId());
        requestParams.put("groupType", groupType);
        requestParams.put("itemKey", itemKey);

        HttpRequestParams params = new HttpRequestParams();
        params.setBodyParams(requestParams);
        params.setMethod("agree/v2/get_agreement_info.json");
        //设置host地址
        params.setSchema(NetworkModule.HE_XIAO_QUAN_URL);
        // Sends the body params to the agreement-info method; the outcome arrives in
        // mGetAgreementInfoCallback below.
        TordeRelHttpRequest.request("agree/v2/get_agreement_info.json", requestParams, mGetAgreementInfoCallback);
    }

    /**
     * 登录用户协议信息请求回调
     */
    private BaseHttpRequestCallback<AgreementInfoGetResponse> mGetAgreementInfoCallback = new BaseHttpRequestCallback<AgreementInfoGetResponse>() {

        @Override
        public void onException(int exceptionCode, String exceptionMsg) {
            super.onException(exceptionCode, exceptionMsg);
            if (checkViewNotNull(mView)) {
                // The raw exception message is replaced by a fixed network-trouble message; only
                // the numeric code is passed on, as text.
                mView.requestFailedByGetAgreementInfo(String.valueOf(exceptionCode), "网络状态不佳，请稍后再试");
            }
        }

        @Override
        public void onFailed(AgreementInfoGetResponse errorResponse) {
            super.onFailed(errorResponse);
            // The error code and description come straight from the server response and are passed
            // to the view unchanged.
            String errorCode = errorResponse.getErrorCode();
            String errorMsg = errorResponse.getErrorDesc();
            if (checkViewNotNull(mView)) {
                mView.requestFailedByGetAgreementInfo(errorCode, errorMsg);
            }
        }

        @Override
        public void onSuccess(AgreementInfoGetResponse response) {
            super.onSuccess(response);
            if (checkViewNotNull(mView)) {
                // Status "1", in any case, means signed; any other value, including null, goes to
                // the unsigned branch.
                if ("1".equalsIgnoreCase(response.data.agreementStatus)) {
                    // 表示协议已签
                    mView.showNotNeedSignAgreementInfo();
                } else {
                    // 是否弹窗提示是否同意
                    boolean bPopDesc = "0".equalsIgnoreCase(response.data.sPopDesc);
                    // bPopDesc is true only when sPopDesc equals "0", ignoring case; the view
                    // receives it with the agreement URL and content.
                    mView.showNeedSignAgreementInfo(response.data.agreementUrl, bPopDesc, response.data.agreementContent);
                }
            }
        }
    };


    @Override
    public void saveLoginAgreeCache() {
        long memberId = CashBoxContext.getsInstance().getUserInfo().getMemberId();
        SharedPreferences sharedPreferences = Preferences.get(mContext);

        // These are the same read-and-default steps as in checkIsNeedRequestAgreement, so a
        // missing or empty cache starts a fresh list.
        String agreeDataStr = sharedPreferences.getString("LOGIN_AGREEMENT_DATA", "");
        LoginAgreementPreferenceBean dataBean = new Gson().fromJson(agreeDataStr, LoginAgreementPreferenceBean.class);
        if (null == dataBean) dataBean = new LoginAgreementPreferenceBean();
        if (null == dataBean.dataList) dataBean.dataList = new ArrayList<>();

        // 是否存在缓存的协议记录
        LoginAgreementData itemData = null;
        for (LoginAgreementData item : dataBean.dataList) {
            if (item.memberId == memberId) {
                itemData = item;
                break;
            }
        }

        // An existing record is updated in place; otherwise a new one is appended, so a member who
        // already has a record gets no second one. The new time restarts the seven-day check.
        if (null != itemData) {
            itemData.isSign = true;
            itemData.time = System.currentTimeMillis();
        } else {
            itemData = new LoginAgreementData();
            itemData.memberId = memberId;
            itemData.isSign = true;
            itemData.time = System.currentTimeMillis();
            dataBean.dataList.add(itemData);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The whole list is rewritten, so other members' records are kept alongside the changed
        // one.
        editor.putString("LOGIN_AGREEMENT_DATA", GsonUtils.toJson(dataBean));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the view is told the save finished before the disk write is complete.
        editor.apply();
        if (checkViewNotNull(mView)) {
            mView.finishSaveLoginAgreeCache();
        }
    }

    /**
     * 提交协议信息请求回调
     */
    private BaseHttpRequestCallback<BaseResponse> mSubmitInfoCallback = new BaseHttpRequestCallback<BaseResponse>() {

        @Override
        public void onException(int exceptionCode, String exceptionMsg) {
            super.onException(exceptionCode, exceptionMsg);
            if (checkViewNotNull(mView)) {
                mView.requestFailedBySubmitAgreementInfo(String.valueOf(exceptionCode), "网络状态不佳，请稍后再试");
            }
        }

        @Override
        public void onFailed(BaseResponse errorResponse) {
            super.onFailed(errorResponse);
            String errorCode = errorResponse.getErrorCode();
            String errorMsg = errorResponse.getErrorDesc();
            if (checkViewNotNull(mView)) {
                mView.requestFailedBySubmitAgreementInfo(errorCode, errorMsg);
            }
        }

        @Override
        public void onSuccess(BaseResponse response) {
            super.onSuccess(response);
            if (checkViewNotNull(mView)) {
                mView.requestSuccessBySubmitAgreementInfo();
            }
        }
    };
}
