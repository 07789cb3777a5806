/*
 * Response wrapper carrying one coupon record: id, name, type and a count. Each field is left null
 * when the payload omits it.
 */
package com.torderel.cashbox_net_lib.response.coupon;

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;

public final class CouponResponse extends BaseSuccess1Response {

    private Data data;

    public final Data getData() {
        return data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data {

        private String mchtCouponId;
        private String mchtCouponName;
        /**
         * count is a boxed Integer, so a missing count stays null, and unboxing it into an int
         * then throws a NullPointerException.
         */
        private Integer count;
        /**
         * The type is a free string with no constants in this class, so no value is checked here.
         */
        private String mchtCouponType;

        public final String getMchtCouponId() {
            return mchtCouponId;
        }

        public final void setMchtCouponId(String mchtCouponId) {
            this.mchtCouponId = mchtCouponId;
        }

        public final String getMchtCouponName() {
            return mchtCouponName;
        }

        public final void setMchtCouponName(String mchtCouponName) {
            this.mchtCouponName = mchtCouponName;
        }

        public final Integer getCount() {
            return count;
        }

        public final void setCount(Integer count) {
            this.count = count;
        }

        public final String getMchtCouponType() {
            return mchtCouponType;
        }

        public final void setMchtCouponType(String mchtCouponType) {
            this.mchtCouponType = mchtCouponType;
        }
    }
}
