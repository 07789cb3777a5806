/*
 * Holds an insurance rate response through public mutable fields with no accessors: three 0/1 flag
 * ints, description text and a link, and a list of fee entries.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

public class InsuranceRateResponse extends BaseResponse {
    /**
     * Each flag field has its own 0/1 constant pair. The int fields start at 0 in a new object,
     * which matches the GONE and NOT_DIRECT_CLEAR values.
     */
    public static final int GONE_SHOW_FLAG = 0;
    public static final int GONE_SWITCH_FLAG = 0;
    public static final int IS_DIRECT_CLEAR = 1;
    public static final int NOT_DIRECT_CLEAR = 0;
    public static final int VISIBLE_SHOW_FLAG = 1;
    public static final int VISIBLE_SWITCH_FLAG = 1;
    public String desc;
    public String descUrl;
    public int directClearFlag;
    public List<ResponseBody> responseBody;
    public int showFlag;
    public int switchFlag;

    public class ResponseBody {
        public String insureS0Desc;
        public String insureT1Desc;
        public double maxFee;
        public double minFee;
        public double premium;

        public ResponseBody() {
        }
    }
}
