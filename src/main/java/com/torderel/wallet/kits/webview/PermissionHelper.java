/*
 * Answers a WebView PermissionRequest by mapping each asked-for resource to an Android permission.
 * Only the resources whose permission the app already holds are granted. It never asks the user
 * for permission.
 */
package com.torderel.wallet.kits.webview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Answers a page's request for the camera or microphone with what the app itself holds. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void requestPermission(Context context, PermissionRequest request) {
        List<String> granted = new ArrayList<>();
        for (String resource : request.getResources()) {
            // Video capture needs CAMERA and audio capture needs RECORD_AUDIO; any other resource
            // maps to null and is never granted.
            String permission = PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ? Manifest.permission.CAMERA
                    : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ? Manifest.permission.RECORD_AUDIO : null;
            if (permission != null
                    && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(resource);
            }
        }
        // For example, if the page asks for video and audio but only CAMERA is held, only video
        // capture is granted; if nothing is held, the request is denied.
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }
}
