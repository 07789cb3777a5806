/*
 * Stores a new avatar URL given by the web page: it URL-decodes avatarURL, sets it as the logo URL
 * of the current user info and writes it to a per-member ACache. The store runs on an io thread
 * through RxJava and success is reported on the main thread; the subscription is held in a
 * CompositeDisposable that onResponsed clears. With no request or no source context nothing is
 * stored and success is reported at once.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;

public final class UpdateMerchantPhotoHandler extends UriHandler {

    public static final String MODULE_NAME = "updateAvatar";

    public static final String KEY_PHOTO_URL = "avatarURL";

    public static final Companion Companion = new Companion();

    /**
     * Holds pending store jobs so onResponsed can dispose them; clear, unlike dispose, leaves the
     * container usable for later requests.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public String initModuleName() {
        return MODULE_NAME;
    }

    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        String imgUrl = null;
        if (uri != null) {
            String encodedPhotoUrl = uri.getQueryParameter(KEY_PHOTO_URL);
            if (encodedPhotoUrl != null) {
                try {
                    // A missing parameter leaves imgUrl null, and null is then stored as the URL.
                    // For example avatarURL=a%2Fb.png decodes to a/b.png.
                    imgUrl = URLDecoder.decode(encodedPhotoUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported, so this branch is not expected; sneakyThrow
                    // rethrows the checked exception unchanged, and the throw keyword only tells
                    // the compiler the path ends here.
                    throw sneakyThrow(e);
                }
            }
        }

        if (uri != null) {
            Context context = uri.getSourceContext();
            if (context != null) {
                // Effectively final copy so the lambda can capture it.
                String photoUrl = imgUrl;
                Disposable disposable = Flowable.fromCallable(() -> {
                            LoginResponse myInfo = CashBoxContext.getsInstance().getUserInfo();
                            if (myInfo != null) {
                                myInfo.setLogoUrl(photoUrl);
                            }

                            Long memberId = myInfo != null ? myInfo.getMemberId() : null;
                            // The cache name is the member id as text; with no user info memberId
                            // is null and String.valueOf gives the literal name null.
                            ACache aCache = ACache.Companion.get(context, String.valueOf(memberId));
                            aCache.putString(KEY_PHOTO_URL, photoUrl);
                            return Unit.INSTANCE;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(unit -> {
                            if (result != null) {
                                result.onSuccess(new JSONObject());
                            }

                        }, e -> Log.INSTANCE.error(e, e.getMessage()));
                this.compositeDisposable.add(disposable);
                return;
            }
        }
        if (result != null) {
            result.onSuccess(new JSONObject());
        }
    }

    public void onResponsed() {
        this.compositeDisposable.clear();
    }

    public UpdateMerchantPhotoHandler(Application application) {
        super(application);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the caller throw a checked exception without a throws
        // clause; the RuntimeException return type is never reached.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
