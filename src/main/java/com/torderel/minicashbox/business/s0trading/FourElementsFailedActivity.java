package com.torderel.minicashbox.business.s0trading;

import android.app.Activity;
import android.os.Bundle;

import com.torderel.minicashbox.BaseActivity;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.ActivityFourElementsFailedBinding;

/**
 * 四要素验证失败页. FourElementActivity forwards its caller's result here, so what this page sets
 * goes to SignatureActivity: the back-home button ends the pay flow at home; going back does so
 * too with backType 1 (the check may not be tried again), otherwise it cancels the check.
 */
public class FourElementsFailedActivity extends BaseActivity {

    /**
     * SignatureActivity's RESULT_TO_HOME.
     */
    private static final int RESULT_TO_HOME = 1002;

    private int mBackType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFourElementsFailedBinding binding = ActivityFourElementsFailedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mBackType = getIntent().getIntExtra("backType", 0);
        String errorDesc = getIntent().getStringExtra("errorDesc");
        String errorCode = getIntent().getStringExtra("errorCode");
        binding.tvDescription.setText(getString(R.string.error_code_prompt_text,
                errorDesc == null ? "" : errorDesc, errorCode == null ? "" : errorCode));
        binding.titlebar.setBackBtnClickListener(v -> onBackPressed());
        binding.btnBackHome.setOnClickListener(v -> {
            setResult(RESULT_TO_HOME);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        setResult(mBackType == 1 ? RESULT_TO_HOME : Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
