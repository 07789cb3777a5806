/*
 * Ends the coupon page. It copies mchtCouponId, mchtCouponName and mchtCouponType from the page's
 * object into a result Intent, sets RESULT_OK and finishes the host, so the previous screen
 * receives the selection.
 */
package com.torderel.minicashbox.webview;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * 　mchtCouponId :代金券ID,mchtCouponName :代金券名称,mchtCouponType :代金券类型
 * 选中代金券回调：传具体页面所需要的数据给上一个页面
 */

public class CouponSelectFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "couponSelect";

    public CouponSelectFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        String mchtCouponId;
        String mchtCouponName;
        String mchtCouponType;
        Intent intent = new Intent();
        // A null argument still finishes with RESULT_OK, but all three extras are empty strings;
        // missing fields likewise become empty through optString.
        if (jsonObject == null) {
            mchtCouponId = "";
            mchtCouponName = "";
            mchtCouponType = "";
        } else {
            mchtCouponId = jsonObject.optString("mchtCouponId");
            mchtCouponName = jsonObject.optString("mchtCouponName");
            mchtCouponType = jsonObject.optString("mchtCouponType");
        }
        intent.putExtra("mchtCouponId", mchtCouponId);
        intent.putExtra("mchtCouponName", mchtCouponName);
        intent.putExtra("mchtCouponType", mchtCouponType);
        // The result has to be set before finish so that it is delivered to the calling screen.
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
        return mDefaultResult;
    }
}
