// Small working replacement for the SenseTime motion-liveness screen. It has no motion check: it takes a
// photo with the system camera and accepts it only when the platform FaceDetector finds exactly one face.
// Results: RESULT_OK with the JPEG in ImageManager and the photo saved as files/liveness_sub_dir/successImage.png;
// RESULT_CANCELED when the user backs out; otherwise RESULT_FIRST_USER with "result_sdk_error_code".
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MotionLivenessActivity extends Activity {
    private static final int REQUEST_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageManager.getInstance().getImageResult().clear();
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("android.intent.extras.CAMERA_FACING", 1);
            try {
                startActivityForResult(capture, REQUEST_PHOTO);
            } catch (Exception e) {
                fail("no_camera");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode != RESULT_OK || photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // FaceDetector wants an RGB_565 bitmap of even width.
        Bitmap face = photo.copy(Bitmap.Config.RGB_565, false);
        if (face.getWidth() % 2 != 0) {
            face = Bitmap.createBitmap(face, 0, 0, face.getWidth() - 1, face.getHeight());
        }
        int found = new FaceDetector(face.getWidth(), face.getHeight(), 2).findFaces(face, new FaceDetector.Face[2]);
        if (found != 1) {
            fail(found == 0 ? "no_face" : "several_faces");
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        ImageManager.getInstance().getImageResult().add(jpeg.toByteArray());
        File dir = new File(getFilesDir(), "liveness_sub_dir");
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, "successImage.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        } catch (IOException e) {
            fail("save_failed");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    private void fail(String code) {
        setResult(RESULT_FIRST_USER, new Intent().putExtra("result_sdk_error_code", code));
        finish();
    }
}
