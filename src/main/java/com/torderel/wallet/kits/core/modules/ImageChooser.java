/*
 * Starts the camera or the gallery through the starter, or first shows a two-item menu that leads
 * to one of them. The listener given to choose is kept, and the host must forward the activity
 * result to onActivityResult. That method copies the image into a new file in the cache folder and
 * reports its path, a cancel or a failure. A multi-pick reports once per picked image. If choose
 * was never called, results are ignored.
 */
package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.torderel.commonlib.logger.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery and hands its path (a copy in the cache folder) to
 * the listener. The starter starts the activity; its result must be passed to onActivityResult.
 */
public class ImageChooser {

    /**
     * These codes tell this chooser's results apart, so a host can forward every result and the
     * others are dropped.
     */
    public static final int REQUEST_TAKE_PHOTO = 0x1101;
    public static final int REQUEST_PICK_PHOTO = 0x1102;

    private final Activity activity;
    private final IntentStarter starter;
    /**
     * Set on each choose call; a later call replaces it, and onActivityResult does nothing while
     * it is still null.
     */
    private ImageChooserListener listener;

    public ImageChooser(Activity activity, IntentStarter starter) {
        this.activity = activity;
        this.starter = starter;
    }

    public void choose(ImageChooserListener listener, boolean multiple, PhotoChoiceType type) {
        this.listener = listener;
        if (type == PhotoChoiceType.TAKE_PHOTO) {
            starter.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } else if (type == PhotoChoiceType.PICK_PHOTO) {
            Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
            starter.startActivityForResult(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple), REQUEST_PICK_PHOTO);
        } else {
            // Item 0 leads to the camera and item 1 to the gallery, reusing the same listener and
            // multiple flag; dismissing the menu reports cancel.
            new AlertDialog.Builder(activity)
                    .setItems(new CharSequence[]{"拍照", "从相册选择"}, (dialog, which) -> choose(listener, multiple,
                            which == 0 ? PhotoChoiceType.TAKE_PHOTO : PhotoChoiceType.PICK_PHOTO))
                    .setOnCancelListener(dialog -> listener.cancel())
                    .show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener == null || (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO)) {
            return;
        }
        // The user backed out, or no intent came back: both count as a cancel, not a failure.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.cancel();
            return;
        }
        // A multi-pick can return its URIs in ClipData with getData null. Each item then goes back
        // through this method in an intent of its own, so three picked images give three separate
        // success or failed calls.
        ClipData clip = requestCode == REQUEST_PICK_PHOTO && data.getData() == null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                onActivityResult(requestCode, resultCode, new Intent().setData(clip.getItemAt(i).getUri()));
            }
            return;
        }
        // The nanoTime in the name keeps successive results, including the items of one
        // multi-pick, from overwriting each other.
        File file = new File(activity.getCacheDir(), "image_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // With no output URI set, the camera returns only a small bitmap in the "data"
                // extra, and that bitmap is what gets saved.
                Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                // JPEG at quality 90; a missing bitmap and a failed compress both report failed.
                if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    listener.failed();
                    return;
                }
            } else {
                Uri uri = data.getData();
                // A null URI gives a null stream, which try-with-resources allows, and
                // openInputStream can also return null; either way the result is failed.
                try (InputStream in = uri != null ? activity.getContentResolver().openInputStream(uri) : null) {
                    if (in == null) {
                        listener.failed();
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while opening, reading or writing is logged and reported as failed, and
            // no path is given.
            Log.INSTANCE.error(e, e.getMessage());
            listener.failed();
            return;
        }
        // This is reached only after a full copy, and the output stream has already been closed by
        // its try block.
        listener.success(file.getAbsolutePath());
    }
}
