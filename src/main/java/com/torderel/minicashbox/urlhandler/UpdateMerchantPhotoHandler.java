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

import unnamed.BaseHandler;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.gw1;
import unnamed.hu;
import unnamed.i00;
import unnamed.j5;
import unnamed.le1;
import unnamed.ml;

public final class UpdateMerchantPhotoHandler extends BaseHandler {

    public static final String MODULE_NAME = "updateAvatar";

    public static final String KEY_PHOTO_URL = "avatarURL";

    public static final Companion Companion = new Companion();

    private final ml compositeDisposable = new ml();

    public String initModuleName() {
        return MODULE_NAME;
    }

    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        String imgUrl = null;
        if (uri != null) {
            String str = uri.getString(KEY_PHOTO_URL);
            if (str != null) {
                try {
                    imgUrl = URLDecoder.decode(str, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
        }

        if (uri != null) {
            Context it = uri.getContext();
            if (it != null) {
                String photoUrl = imgUrl;
                hu disposable = i00.k(() -> {
                            LoginResponse myInfo = CashBoxContext.getsInstance().getUserInfo();
                            if (myInfo != null) {
                                myInfo.setLogoUrl(photoUrl);
                            }

                            Long memberId = myInfo != null ? myInfo.getMemberId() : null;
                            ACache aCache = ACache.Companion.get(it, String.valueOf(memberId));
                            aCache.putString(KEY_PHOTO_URL, photoUrl);
                            return gw1.a;
                        })
                        .C(le1.b())
                        .q(j5.a())
                        .y(unit -> {
                            if (result != null) {
                                result.onSuccess(new JSONObject());
                            }

                        }, e -> Log.INSTANCE.error(e, e.getMessage()));
                this.compositeDisposable.a(disposable);
                return;
            }
        }
        if (result != null) {
            result.onSuccess(new JSONObject());
        }
    }

    public void onResponsed() {
        this.compositeDisposable.c();
    }

    public UpdateMerchantPhotoHandler(Application application) {
        super(application);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
