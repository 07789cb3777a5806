/*
 * Carries the reply to an agreement-info request: a Data object with popup text, a status, content
 * and a URL, plus two status code strings of the same type as agreementStatus.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

public class AgreementInfoGetResponse extends BaseResponse {

    public Data data;

    /**
     * 返回当前协议信息
     */
    public class Data{
        public String sPopDesc;
        public String agreementStatus;
        public String agreementContent;
        public String agreementUrl;
    }

    /**
     * 不需要签约
     */
    public static final String AGREEMENT_STATUS_NOT_NEED_AGREE = "0";

    public static final String AGREEMENT_STATUS_ALREADY_AGREE = "1";

}
