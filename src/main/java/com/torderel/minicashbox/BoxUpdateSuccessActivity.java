package com.torderel.minicashbox;

import android.os.Bundle;
import android.view.View;

import com.torderel.commonlib.bus.FlowBus;
import com.torderel.minicashbox.databinding.ActivityBoxUpdateSuccessBinding;
import com.torderel.minicashbox.http.model.UpgradeMyMposResponse;

import kotlin.Unit;

/**
 * Last page of the box firmware upgrade. The intent is BoxUpdateActivity's own, so it carries the
 * upgrade info: a Guowei box shows its own notes, other boxes the two manufacturer panels. Leaving
 * the page closes the other box pages still open (scan, device auth) through the FlowBus key they
 * listen to.
 */
public class BoxUpdateSuccessActivity extends BaseActivity {

    private static final String BUS_KEY_CLOSE = "bus_key_close_activity_for_box_update_success";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBoxUpdateSuccessBinding binding = ActivityBoxUpdateSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UpgradeMyMposResponse.DeviceUpgradeinfo upgradeInfo = (UpgradeMyMposResponse.DeviceUpgradeinfo)
                getIntent().getSerializableExtra(BoxUpdateActivity.BOX_UPGRADE_INFO);
        boolean guowei = upgradeInfo != null && upgradeInfo.isGuoweiBox();
        binding.rlGuowei1.setVisibility(guowei ? View.VISIBLE : View.GONE);
        binding.rlBoxManufacture1.setVisibility(guowei ? View.GONE : View.VISIBLE);
        binding.rlBoxManufacture2.setVisibility(guowei ? View.GONE : View.VISIBLE);
        binding.btnToHome.setVisibility(guowei ? View.GONE : View.VISIBLE);
        binding.btnToHome2.setVisibility(guowei ? View.VISIBLE : View.GONE);
        binding.btnCountdown.setVisibility(View.GONE);
        View.OnClickListener toHome = v -> onBackPressed();
        binding.titlebar.setBackBtnClickListener(toHome);
        binding.btnToHome.setOnClickListener(toHome);
        binding.btnToHome2.setOnClickListener(toHome);
    }

    @Override
    public void onBackPressed() {
        FlowBus.INSTANCE.<Unit>with(BUS_KEY_CLOSE).post(Unit.INSTANCE);
        super.onBackPressed();
    }
}
