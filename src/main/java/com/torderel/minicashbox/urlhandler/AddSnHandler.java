package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.BoxModel;
import com.torderel.openplatform.network.model.LoginResponse;

import java.util.List;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.UriHandler;
import unnamed.fj;
import unnamed.lr;
import unnamed.nj;
import unnamed.qc0;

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
        qc0.e(uri, "uri");
        qc0.e(result, "result");
        String boxSn = uri.getParam(PARAMS_BOX_SN);

        CashBoxContext cashBoxContext = CashBoxApplication.Companion.getCashBoxContext();
        LoginResponse userInfo = cashBoxContext != null ? cashBoxContext.getUserInfo() : null;
        if (userInfo == null) {
            return;
        }

        List<BoxModel> boxList = userInfo.getBoxList();

        if (boxList == null) {
            boxModels = nj.j0(fj.g());
        } else {
            // existing list
            boxModels = boxList;
        }

        BoxModel box = new BoxModel(null, null);
        box.setBoxSn(boxSn);
        boxModels.add(box);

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

        public Companion(lr marker) {
            this();
        }
    }
}
