/*
 * Response wrapper whose Data holds only a hasMore flag. The flag is a boxed Boolean, so it is
 * null when absent, and using it directly in a condition would throw a NullPointerException.
 */
package com.torderel.cashbox_net_lib.response.message;

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;

public final class MessageNotifyResponse extends BaseSuccess1Response {
    
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final static class Data {
        
        private Boolean hasMore;

        public final Boolean getHasMore() {
            return this.hasMore;
        }

        public final void setHasMore(Boolean bool) {
            this.hasMore = bool;
        }
    }
}
