/*
 * Handles a JS bridge request to record a video: it checks camera and storage permissions, opens
 * the system video capture screen with an output file in the app's external DCIM folder, and sends
 * back where the recording is. onReceiveUri saves the source activity and the callback in fields
 * that the later steps read. A granted permission starts startTakeVideo, which keeps the target
 * file in mVideoFile. TransferActivity returns the capture result to onActivityResult here,
 * because this class is the ResultCallback. Nothing is sent back when the activity is null, the
 * grant result is false, the permission stream fails, no file can be made, or the capture does not
 * end with RESULT_OK.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.permission.RxPermissions;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.modules.ResultCallback;

/**
 * 录制视频
 * <p>
 * [input]:
 * </p>
 * <p>
 * 无
 * </p>
 * <p>
 * [Result]:
 * </p>
 * <p>
 * 路径
 * </p>
 */
public final class SysChoiceVideoHandler extends UriHandler implements ResultCallback {
    public static final String MODULE_NAME = "Sys.choiceVideo";

    public static final String RESULT_PATH = "path";

    /**
     * onActivityResult compares against this code, so results from other launches are ignored.
     */
    private static final int REQUEST_CODE_VIDEO = 9990;

    private static final String MP4_SUFFIX = ".mp4";

    private Activity mActivity;

    private JsCallback2 result;

    /**
     * File passed to the camera as EXTRA_OUTPUT, and the path sent back when the returned Intent
     * has no Uri.
     */
    private File mVideoFile;

    public SysChoiceVideoHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        // Both fields are overwritten on every request, so a second request that arrives before
        // the first capture returns takes over its callback and activity.
        mActivity = uri.getSourceActivity();
        this.result = result;
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        if (mActivity == null) {
            return;
        }
        // If the grant result is false, nothing is reported to the JS caller; a stream error is
        // only logged.
        new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(grantedResult -> {
                    if (grantedResult) {
                        startTakeVideo();
                    }
                }, throwable -> {
                    Log.INSTANCE.error(throwable, throwable.getMessage());
                });
    }

    private void startTakeVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File videoFile = createMediaFile();
        mVideoFile = videoFile;
        if (videoFile != null) {
            // The authority is the package name plus ".provider". FileProvider.getUriForFile
            // throws when no provider with that authority is declared, or when its paths do not
            // cover the DCIM files directory.
            Uri videoUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", videoFile);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            // A value of 1 asks the capture app for high quality, as the MediaStore extra defines
            // it.
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Passing this as the callback routes the capture result back to onActivityResult
            // below.
            TransferActivity.startActivityForResult(mActivity, takeVideoIntent, REQUEST_CODE_VIDEO, this);
        }
    }

    private File createMediaFile() {
        File photoFile = null;
        // getExternalFilesDir returns null when shared storage is unavailable, and then no capture
        // is started.
        File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (storageDir != null) {
            storageDir.mkdirs();
        } else {
            return null;
        }

        // The file name is the current time in milliseconds followed by .mp4.
        String imageFileName = System.currentTimeMillis() + MP4_SUFFIX;

        photoFile = new File(storageDir, imageFileName);

        return photoFile;
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled or failed capture, ends without calling the
        // callback.
        if (REQUEST_CODE_VIDEO == requestCode && Activity.RESULT_OK == resultCode) {
            if (result != null) {
                JSONObject json = new JSONObject();
                try {
                    // Sends the Uri from the returned Intent, or the EXTRA_OUTPUT file location
                    // when the camera app returns none.
                    Uri videoUri = data != null ? data.getData() : null;
                    // If both values are null, JSONObject.put removes the key, so the reply is an
                    // empty object.
                    json.put(RESULT_PATH, videoUri != null ? videoUri
                            : (mVideoFile != null ? mVideoFile.getAbsolutePath() : null));
                } catch (JSONException e) {
                    // A JSONException is rethrown unchecked instead of being reported through the
                    // callback.
                    throw new RuntimeException(e);
                }
                result.onSuccess(json);
            }
        }
    }

    public Activity getMActivity() {
        return mActivity;
    }

    public void setMActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public JsCallback2 getResult() {
        return result;
    }

    public void setResult(JsCallback2 result) {
        this.result = result;
    }
}
