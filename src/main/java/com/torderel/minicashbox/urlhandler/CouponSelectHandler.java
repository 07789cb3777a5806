package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.UriHandler;
import unnamed.lr;
import unnamed.qc0;

public final class CouponSelectHandler extends UriHandler {
    public static final Companion Companion = new Companion(null);

    public static final String MODULE_NAME = "couponSelect";

    public CouponSelectHandler(Application application) {
        super(application);
        qc0.e(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        qc0.e(uri, "uri");
        qc0.e(result, "result");
        String mchtCouponId = uri.getParam("mchtCouponId");
        if (mchtCouponId == null) {
            mchtCouponId = "";
        }

        String mchtCouponName = uri.getParam("mchtCouponName");
        if (mchtCouponName == null) {
            mchtCouponName = "";
        }
        
        String mchtCouponType = uri.getParam("mchtCouponType");
        if (mchtCouponType == null) {
            mchtCouponType = "";
        }

        Intent intent = new Intent();
        intent.putExtra("mchtCouponId", mchtCouponId);
        intent.putExtra("mchtCouponName", mchtCouponName);
        intent.putExtra("mchtCouponType", mchtCouponType);
        
        uri.getActivity().setResult(-1, intent);
        uri.getActivity().finish();

        result.onSuccess(new JSONObject());
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onResponsed() {
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(lr marker) {
            this();
        }
    }
}
