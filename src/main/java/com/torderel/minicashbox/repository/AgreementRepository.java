/*
 * Gives access to agreement data by sending each call to one of two data sources. Fetching
 * agreement details and submitting agreement consent go to the remote source. Saving and loading
 * the login agreement record go to the local source. Every method returns the delegated call's
 * result unchanged and passes its Continuation along, so errors and suspension come from those
 * sources.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody;
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.agreement.hexiaoquan.GetAgreementInfoResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.local.AgreementInfoDataSource;
import com.torderel.minicashbox.datasource.local.LocalLoginAgreementInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AgreementRepository {

    /**
     * Written with its full name because the imported local AgreementInfoDataSource has the same
     * simple name.
     */
    private final com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource remote;

    private final AgreementInfoDataSource local;

    /**
     * The constructor takes the local source first and the remote source second. The factory's
     * newInstance passes them in that same order.
     */
    public AgreementRepository(AgreementInfoDataSource local, com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource remote) {
        this.local = local;
        this.remote = remote;
    }

    /**
     * 查询协议详情
     */
    public Object requestGetAgreementInfo(AgreementInfoRequestBody body, Continuation<? super ApiResponse<GetAgreementInfoResponse>> continuation) {
        return remote.requestGetAgreementInfo(body, continuation);
    }

    /**
     * 存储登录协议信息
     */
    public Object saveLoginAgreement(LocalLoginAgreementInfo loginAgreementInfo, Continuation<? super Unit> continuation) {
        // This is the write side of loadLoginAgreement. Both use only the local source, so a
        // stored record is never sent to the server from here.
        return local.saveLoginAgreement(loginAgreementInfo, continuation);
    }

    /**
     * 读取登录协议信息
     */
    public Object loadLoginAgreement(Continuation<? super LocalLoginAgreementInfo> continuation) {
        // The result type comes from the local source. Anything it does when nothing has been
        // saved yet is handled there.
        return local.loadLoginAgreement(continuation);
    }


    /**
     * 提交同意政策
     */
    public Object requestSubmitAgreementInfo(SubmitAgreementInfoRequestBody body, Continuation<? super ApiResponse<BaseSuccess1Response>> continuation) {
        // Sends the submission to the remote source and returns the ApiResponse as it is, without
        // changing local storage.
        return remote.requestSubmitAgreementInfo(body, continuation);
    }
}
