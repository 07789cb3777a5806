/*
 * Returns the coupon the page picked to the native screen that opened it. The three coupon fields
 * come from query parameters and are placed as extras in a result intent. The source activity is
 * finished with RESULT_OK so its caller receives them, and the page then gets an empty success
 * reply.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CouponSelectHandler extends UriHandler {
    public static final Companion Companion = new Companion(null);

    public static final String MODULE_NAME = "couponSelect";

    public CouponSelectHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(result, "result");
        // Each missing parameter becomes an empty string, so the caller finds all three extras
        // present.
        String mchtCouponId = uri.getQueryParameter("mchtCouponId");
        if (mchtCouponId == null) {
            mchtCouponId = "";
        }

        String mchtCouponName = uri.getQueryParameter("mchtCouponName");
        if (mchtCouponName == null) {
            mchtCouponName = "";
        }
        
        String mchtCouponType = uri.getQueryParameter("mchtCouponType");
        if (mchtCouponType == null) {
            mchtCouponType = "";
        }

        Intent intent = new Intent();
        intent.putExtra("mchtCouponId", mchtCouponId);
        intent.putExtra("mchtCouponName", mchtCouponName);
        intent.putExtra("mchtCouponType", mchtCouponType);
        
        // The result is set before finish because Android hands back the result recorded at the
        // moment the activity finishes.
        uri.getSourceActivity().setResult(Activity.RESULT_OK, intent);
        uri.getSourceActivity().finish();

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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
