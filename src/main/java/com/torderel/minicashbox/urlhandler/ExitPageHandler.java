package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.UriHandler;
import unnamed.hu;
import unnamed.i00;
import unnamed.if0;
import unnamed.j5;
import unnamed.lr;
import unnamed.mf0;
import unnamed.ml;
import unnamed.qc0;

public final class ExitPageHandler extends UriHandler {
    public static final Companion Companion = new Companion(null);

    private final if0 compositeDisposable$delegate;

    public static final String MODULE_NAME = "exit";

    public ExitPageHandler(Application application) {
        super(application);
        qc0.e(application, "application");
        this.compositeDisposable$delegate = mf0.a(CompositeDisposableFactory.INSTANCE);
    }

    private final ml getMCompositeDisposable() {
        return (ml) compositeDisposable$delegate.getValue();
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        qc0.e(uri, "uri");
        qc0.e(result, "result");
        hu disposable = i00.o(uri)
                .q(j5.a())
                .x(item -> {
                    qc0.e(uri, "$uri");
                    uri.getActivity().finish();
                });
        getMCompositeDisposable().a(disposable);
    }

    @Override
    public void onResponsed() {
        getMCompositeDisposable().c();
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(lr marker) {
            this();
        }
    }
}
