/*
 * Closes the page's source activity for the exit call. The finish is posted to the Android main
 * thread through a one-item Flowable. Its subscription is kept in a lazily built
 * CompositeDisposable, so onResponsed can clear any that are still pending.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class ExitPageHandler extends UriHandler {
    public static final Companion Companion = new Companion(null);

    private final Lazy compositeDisposableDelegate;

    public static final String MODULE_NAME = "exit";

    public ExitPageHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The container is created only on first use, by the shared factory.
        this.compositeDisposableDelegate = LazyKt.lazy(CompositeDisposableFactory.INSTANCE);
    }

    private final CompositeDisposable getMCompositeDisposable() {
        return (CompositeDisposable) compositeDisposableDelegate.getValue();
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(result, "result");
        // Delivering through observeOn keeps finish on the main thread whatever thread this call
        // arrives on. The emitted item is ignored, and the captured request is used instead.
        Disposable disposable = Flowable.just(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    Intrinsics.checkNotNullParameter(uri, "$uri");
                    uri.getSourceActivity().finish();
                });
        getMCompositeDisposable().add(disposable);
    }

    @Override
    public void onResponsed() {
        // Clearing disposes the held subscriptions but leaves the container usable for later exit
        // calls.
        getMCompositeDisposable().clear();
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
