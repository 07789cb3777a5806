/*
 * Holds an advertisement reply as a list of groups, each group a list of GetAdsItemResponse
 * entries.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

public final class GetAdsResponse extends BaseResponse {

    private List<? extends List<GetAdsItemResponse>> adList;

    /**
     * Unchecked cast of the stored list; the same object is returned, not a copy.
     */
    public final List<List<GetAdsItemResponse>> getAdList() {
        return (List<List<GetAdsItemResponse>>) (List) adList;
    }

    public final void setAdList(List<? extends List<GetAdsItemResponse>> adList) {
        this.adList = adList;
    }

}
