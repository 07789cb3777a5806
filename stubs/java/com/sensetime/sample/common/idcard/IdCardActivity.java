// Small working replacement for the SenseTime ID-card OCR screen. There is no OCR engine: the user types
// the name and ID number. Result: RESULT_OK with "extra_name" and "extra_number", or RESULT_CANCELED.
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

public class IdCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint("姓名");
        EditText number = new EditText(this);
        number.setHint("身份证号");
        form.addView(name);
        form.addView(number);
        new AlertDialog.Builder(this).setTitle("请输入身份证信息").setView(form)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    setResult(RESULT_OK, new Intent().putExtra("extra_name", name.getText().toString().trim())
                            .putExtra("extra_number", number.getText().toString().trim()));
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .setCancelable(false).show();
    }
}
