// Small working replacement for the SenseTime bank-card OCR screen. There is no OCR engine: it takes a
// photo of the card with the system camera, saves it, and asks the user to type the card number.
// Result: RESULT_OK with "extra_card_number" and "extra_card_result_image", or RESULT_CANCELED.
package com.sensetime.sample.common.bankcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

public class BankCardActivity extends Activity {
    private static final int REQUEST_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
            } catch (Exception e) {
                askNumber(null);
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
        File file = new File(getCacheDir(), "bankcard.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            file = null;
        }
        askNumber(file);
    }

    private void askNumber(File image) {
        EditText number = new EditText(this);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        number.setHint("银行卡号");
        new AlertDialog.Builder(this).setTitle("请输入银行卡号").setView(number)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Intent result = new Intent().putExtra("extra_card_number", number.getText().toString().trim());
                    if (image != null) {
                        result.putExtra("extra_card_result_image", image.getAbsolutePath());
                    }
                    setResult(RESULT_OK, result);
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .setCancelable(false).show();
    }
}
