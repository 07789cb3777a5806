/*
 * Shows the result of an operation. startActivity packs the title, message, icon resource and app
 * code into Intent extras. onCreate inflates the layout, looks up the views, then fills them from
 * those extras. When a message is present it is rendered as HTML; otherwise a fixed success string
 * is picked by app code. The title bar's back button goes back.
 */
package com.torderel.minicashbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.utils.StringUtil;

/**
 * 通用结果界面：显示图标、结果文字和标题
 */
public class NormalResultActivity extends BaseActivity{

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_MSG = "key_msg";
    public static final String KEY_ICON_ID = "icon_id";
    public static final String KEY_APP_CODE = "appCode";
    
    private TitleBar mTitlebar;
    private ImageView mResultIconIv;
    private TextView mResultTv;

    /**
     * title and msg may be null; initData then keeps the layout's title and picks the text by
     * appCode instead.
     */
    public static void startActivity(String title, String msg, int iconId, Context context,
                                     String appCode) {
        Intent intent = new Intent(context, NormalResultActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MSG, msg);
        intent.putExtra(KEY_ICON_ID, iconId);
        intent.putExtra(KEY_APP_CODE, appCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_result);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        mTitlebar = findViewById(R.id.titlebar);
        mResultIconIv = findViewById(R.id.iv_result_icon);
        mResultTv = findViewById(R.id.tv_result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // Without an icon extra, the bg_material_auditing drawable is shown.
        int iconId = getIntent().getIntExtra(KEY_ICON_ID, R.drawable.bg_material_auditing);
        String msg = getIntent().getStringExtra(KEY_MSG);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String appCode = getIntent().getStringExtra(KEY_APP_CODE);
        //结果内容
        mResultIconIv.setImageResource(iconId);
        if (StringUtil.checkString(msg)) {
            // The message is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            mResultTv.setText(Html.fromHtml(msg));
        } else {
            // Only three codes set text here; any other code leaves tv_result as the layout
            // defines it. The constant is on the left, so a null appCode falls through without an
            // exception.
            if ("1001055".equals(appCode)) {
                mResultTv.setText(R.string.super_transaction_suc);
            } else if ("1001002".equals(appCode)) {
                mResultTv.setText(R.string.phone_recharge_suc);
            } else if ("1001003".equals(appCode)) {
                mResultTv.setText(R.string.credit_card_repayment_suc);
            }
        }

        if (StringUtil.checkString(title)) {
            // If checkString rejects the title, the title bar keeps its own title.
            mTitlebar.setTitle(title);
        }
        //回退
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so the title-bar button acts like the system back
                // key.
                NormalResultActivity.this.onBackPressed();
            }
        };
        mTitlebar.setBackBtnClickListener(listener);
    }
}
