/*
 * Response wrapper for a registration status query. Its Data carries a status code and a pull
 * switch flag as strings, and the accepted values are held as constants on Data itself. A caller
 * reads getData().getStatus() and compares it with a STATUS_ constant using equals.
 */
package com.torderel.cashbox_net_lib.response.cloudpay;

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QueryRegisterStatusResponse extends BaseSuccess1Response {
    
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final static class Data {
        
        /**
         * Companion has only constructors. The marker-taking one ignores its argument and
         * delegates to the private one, so passing null is enough.
         */
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        /**
         * The switch values are the strings "1" and "0", not booleans. A null or any other value
         * matches neither constant.
         */
        public static final String PULL_MCHT_SWITCH_OPEN = "1";
        public static final String PULL_MCHT_SWITCH_CLOSE = "0";
        public static final String STATUS_NEW_USER_BIND_PHONE_NOT_REGISTER = "2";
        public static final String STATUS_OLD_USER_BIND_PHONE_AND_REGISTER = "1";
        public static final String STATUS_NEW_USER_REGISTER_AND_PAY = "4";
        public static final String STATUS_NEW_USER_REGISTER_AND_NOT_PAY = "3";
        private String pullMchtSwitch;
        private String status;

        public final String getPullMchtSwitch() {
            return this.pullMchtSwitch;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setPullMchtSwitch(String str) {
            this.pullMchtSwitch = str;
        }

        public final void setStatus(String str) {
            this.status = str;
        }

        public static final class Companion {
            
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
