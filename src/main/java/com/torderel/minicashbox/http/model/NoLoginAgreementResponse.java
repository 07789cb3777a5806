/*
 * Response carrying a public, possibly null list of AgreementInfo alongside the BaseResponse
 * fields.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.minicashbox.bean.AgreementInfo;
import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

public class NoLoginAgreementResponse extends BaseResponse {
    public List<AgreementInfo> agreementList;
}
