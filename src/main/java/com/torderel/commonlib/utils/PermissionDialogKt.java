/*
 * Gates a feature behind a fixed set of Android runtime permissions. Each public helper picks a
 * permission list and an explanation string resource, then passes both to the shared private
 * check. If every listed permission is already held, the success callback runs at once. Otherwise
 * a dialog shows the explanation, and pressing confirm runs the same callback.
 */
package com.torderel.commonlib.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.torderel.commonlib.R;
import com.torderel.commonlib.ui.dialog.PositiveNegativeDialog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class PermissionDialogKt {
    /**
     * 请求音频/手机权限
     *
     * @param onSuccessCallBack 成功回调
     */
    public static final void showAudioAndPhonePermissionDialog(final Activity activity, final Function0 onSuccessCallBack) {
        String string = activity.getString(R.string.common_audio_and_phone_permission);
        // Both permissions must already be held for the callback to run without the dialog. One
        // missing permission is enough to show it.
        showPermissionDialog(activity,
                CollectionsKt.listOf(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"}),
                string,
                onSuccessCallBack);
    }

    /**
     * 请求音频权限
     *
     * @param onSuccessCallBack 成功回调
     */
    public static final void showAudioPermissionDialog(final Activity activity, final Function0 onSuccessCallBack) {
        String string = activity.getString(R.string.common_audio_permission);
        showPermissionDialog(activity,
                CollectionsKt.listOf("android.permission.RECORD_AUDIO"),
                string,
                onSuccessCallBack);
    }

    /**
     * 请求相机存储权限
     *
     * @param onSuccessCallBack 成功回调
     */
    public static final void showCameraPermissionDialog(final Activity activity, final Function0 onSuccessCallBack) {
        String string = activity.getString(R.string.common_camera_storage_permission);
        // All three permissions are checked together, so a user who allowed the camera but not
        // storage still sees the dialog.
        showPermissionDialog(activity,
                CollectionsKt.listOf(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}),
                string,
                onSuccessCallBack);
    }

    /**
     * 请求定位权限
     *
     * @param onSuccessCallBack 成功回调
     */
    public static final void showLocationPermissionDialog(final Activity activity, final Function0 onSuccessCallBack) {
        String string = activity.getString(R.string.common_location_permission);
        showPermissionDialog(activity,
                CollectionsKt.listOf("android.permission.ACCESS_COARSE_LOCATION"),
                string,
                onSuccessCallBack);
    }

    /**
     * 请求存储权限
     *
     * @param onSuccessCallBack 成功回调
     */
    public static final void showStoragePermissionDialog(final Activity activity, final Function0 onSuccessCallBack) {
        String string = activity.getString(R.string.common_storage_permission);
        showPermissionDialog(activity,
                CollectionsKt.listOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}),
                string,
                onSuccessCallBack);
    }


    /**
     * Runs synchronously on the caller's thread. The Activity serves for the permission check, for
     * the string lookups and as the dialog's host.
     */
    private static final void showPermissionDialog(final Activity activity, List<String> permissions, String content, final Function0 onSuccessCallBack) {
        boolean permissionGranted = false;
        try {
            // Starts as granted so that an empty list, which skips the loop, counts as fully
            // granted and runs the callback directly.
            permissionGranted = true;
            Iterable<String> permissionIterable = permissions;
            if (!(permissionIterable instanceof Collection) || !((Collection<String>) permissionIterable).isEmpty()) {
                Iterator<String> iterator = permissionIterable.iterator();
                while (iterator.hasNext()) {
                    String permission = iterator.next();
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission.
                    // The first one not held ends the loop: with RECORD_AUDIO held but
                    // READ_PHONE_STATE denied, the result is false.
                    if (!(ContextCompat.checkSelfPermission(activity, permission) == 0)) {
                        permissionGranted = false;
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
            // A failed check counts as not granted, so the explanation dialog is shown
            permissionGranted = false;
        }
        if (permissionGranted) {
            onSuccessCallBack.invoke();
        } else {
            PositiveNegativeDialog dialog = new PositiveNegativeDialog(activity);
            dialog.setContentText(content);
            String confirmText = activity.getString(R.string.common_confirm);
            // Only the positive button is wired here. Each press dismisses the dialog first and
            // then invokes the same success callback used on the granted path.
            dialog.setPositiveButton(confirmText, view -> {
                dialog.dismiss();
                onSuccessCallBack.invoke();
            });
            dialog.show();
        }
    }
}
