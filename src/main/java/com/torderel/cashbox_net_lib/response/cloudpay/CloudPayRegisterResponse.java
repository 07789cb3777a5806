/*
 * Response wrapper whose only payload is a nested Data holding a mobile string. Both data and
 * mobile stay null when absent, so readers must check each.
 */
package com.torderel.cashbox_net_lib.response.cloudpay;

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;

public final class CloudPayRegisterResponse extends BaseSuccess1Response {
    
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final static class Data {
        
        private String mobile;

        public final String getMobile() {
            return this.mobile;
        }

        public final void setMobile(String str) {
            this.mobile = str;
        }
    }
}
