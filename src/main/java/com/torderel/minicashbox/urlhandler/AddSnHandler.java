/*
 * Adds a box serial number sent by the web page to the logged-in user's box list. The serial comes
 * from the boxSn query parameter and the user info from the application's cash box context. The
 * new entry is appended in place to the list that user info holds, and nothing is sent back
 * through the callback.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.BoxModel;
import com.torderel.openplatform.network.model.LoginResponse;

import java.util.List;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddSnHandler extends UriHandler {

    private static final String MODULE_NAME = "addBox";
    private static final String PARAMS_BOX_SN = "boxSn";
    public static final Companion Companion = new Companion(null);

    public AddSnHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        List<BoxModel> boxModels;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(result, "result");
        String boxSn = uri.getQueryParameter(PARAMS_BOX_SN);

        // With no context or no logged-in user, the request is dropped without touching any list.
        CashBoxContext cashBoxContext = CashBoxApplication.Companion.getCashBoxContext();
        LoginResponse userInfo = cashBoxContext != null ? cashBoxContext.getUserInfo() : null;
        if (userInfo == null) {
            return;
        }

        List<BoxModel> boxList = userInfo.getBoxList();

        // A user with no list gets a fresh mutable list, so the add below has something to append
        // to. An existing list is reused and changed directly.
        if (boxList == null) {
            boxModels = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        } else {
            // existing list
            boxModels = boxList;
        }

        // The box is built with both constructor fields null and only its serial set, so a missing
        // boxSn parameter leaves the serial null. Serials are not compared, so sending the same
        // one twice adds two entries.
        BoxModel box = new BoxModel(null, null);
        box.setBoxSn(boxSn);
        boxModels.add(box);

        // Writing the list back matters in the new-list case, where the user info did not yet hold
        // it.
        userInfo.setBoxList(boxModels);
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
