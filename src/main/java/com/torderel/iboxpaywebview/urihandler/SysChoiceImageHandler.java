/*
 * Lets a page pick an image from the camera, the gallery or a choice menu, then returns the picked
 * file path. onReceiveUri builds a new ImageChooser for the source activity and stores it in
 * mImageChooser. The chooser starts its intent through ImageChooserStartResult, which routes it
 * through TransferActivity and passes this handler as the ResultCallback. The result arrives in
 * onActivityResult and is forwarded to the stored chooser, which reports through the listener
 * built for that request. Each request replaces mImageChooser, so only the latest chooser receives
 * results.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torderel.wallet.kits.core.modules.TransferActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.modules.IntentStarter;
import com.torderel.wallet.kits.core.modules.PhotoChoiceType;
import com.torderel.wallet.kits.core.modules.ImageChooser;
import com.torderel.wallet.kits.core.modules.ImageChooserListener;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.modules.ResultCallback;
import kotlin.text.StringsKt;
import com.torderel.wallet.kits.core.UriHandler;

public final class SysChoiceImageHandler extends UriHandler implements ResultCallback {

    /**
     * Error codes and texts sent through onFailed: -1 when no usable path comes back, and -2 when
     * the user cancels.
     */
    private static final String ERROR_CODE_PICTURE_GET_FAILED = "-1";
    private static final String ERROR_DESC_PICTURE_GET_FAILED = "图片获取失败";
    private static final String ERROR_CODE_CANCEL = "-2";
    private static final String ERROR_DESC_CANCEL = "取消";

    /**
     * Set on each request and read by onActivityResult; it stays null until the first request.
     */
    private ImageChooser mImageChooser;


    public SysChoiceImageHandler(Application application) {
        super(application);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that arrive before any request are dropped.
        if (mImageChooser != null) {

            mImageChooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {

        FragmentActivity activity = uri.getSourceActivity();
        // Without a source activity the request ends here and the callback is not invoked.
        if (activity == null) {
            return;
        }

        // Both flags default to false and are cast to boolean, so they must arrive as booleans.
        boolean catchFromCamera = (boolean) uri.getParamOrDefault(PARAMS_CAMERA, false);
        boolean catchFromGallery = (boolean) uri.getParamOrDefault(PARAMS_GALLERY, false);

        ImageChooserStartResult startResult = new ImageChooserStartResult(activity);
        mImageChooser = new ImageChooser(activity, startResult);

        ImageChooserListener listener = new ImageChooserListener() {
            @Override
            public void success(@Nullable String path) {
                // A null, empty or whitespace-only path counts as a failure and is reported with
                // code -1.
                if (path == null || StringsKt.isBlank(path)) {
                    failed();
                    return;
                }

                JSONObject data = new JSONObject();
                try {
                    data.put(RESULT_PATH, path);

                    callback.onSuccess(data);
                } catch (JSONException e) {
                    // The listener method cannot declare a checked JSONException, so rethrow
                    // throws it on unchanged.
                    throw rethrow(e);
                }
            }

            @Override
            public void cancel() {
                callback.onFailed(new RequestError(ERROR_CODE_CANCEL, ERROR_DESC_CANCEL), null, null);
            }

            @Override
            public void failed() {
                callback.onFailed(new RequestError(ERROR_CODE_PICTURE_GET_FAILED, ERROR_DESC_PICTURE_GET_FAILED), null, null);
            }
        };
        // Camera wins when both flags are true. For example, camera and gallery both true takes a
        // photo, and neither flag set shows the choice menu.
        if (catchFromCamera) {
            if (mImageChooser != null) {

                mImageChooser.choose(listener, false, PhotoChoiceType.TAKE_PHOTO);
            }

        } else if (catchFromGallery) {
            if (mImageChooser != null) {

                mImageChooser.choose(listener, false, PhotoChoiceType.PICK_PHOTO);
            }
        } else {
            if (mImageChooser != null) {

                mImageChooser.choose(listener, false, PhotoChoiceType.CHOICE_MENU);
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Holds no members; its private constructor is reached through the DefaultConstructorMarker
     * overload used by the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    /**
     * MODULE_NAME is the value initModuleName returns. The PARAMS_ keys are read by onReceiveUri,
     * and RESULT_PATH names the path field in the success object.
     */
    public static final String MODULE_NAME = "Sys.choiceImage";
    public static final String PARAMS_CAMERA = "camera";
    public static final String PARAMS_GALLERY = "gallery";
    public static final String RESULT_PATH = "path";


    /**
     * Adapts IntentStarter for ImageChooser. Instead of starting the intent on the activity
     * directly, it goes through TransferActivity and passes this handler as the ResultCallback
     * whose onActivityResult forwards to the chooser.
     */
    public final class ImageChooserStartResult implements IntentStarter {
        private final Activity activity;

        public ImageChooserStartResult(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void startActivityForResult(@NotNull Intent intent, int requestCode) {
            TransferActivity.startActivityForResult(
                    this.activity,
                    intent,
                    requestCode,
                    SysChoiceImageHandler.this
            );
        }

    }

}
