/*
 * Shows why a transaction cannot be repealed or refunded. Text passed in TRADE_RESULT_TEXT is
 * shown as is when StringUtil.checkString accepts it; otherwise the TRADE_RESULT code picks a
 * fixed message. The screen closes with RESULT_OK when the action_close_pay_page local broadcast
 * arrives.
 */
package com.torderel.minicashbox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torderel.minicashbox.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionNotRepealTipsActivity extends BaseActivity {
    public static final String TRADE_RESULT = "trade_result";
    public static final String TRADE_RESULT_TEXT = "trade_result_text";
    public static final int REPEALED = 1; // 该笔交易已经退货完成
    public static final int TRADE_FAIL = 2; // 交易失败不能退货
    public static final int TRADE_TZERO = 3; // T0交易不能退货
    public static final int INQUIRY = 4; // 对不起，该卡此交易不允许退货
    public static final int TRADE_WECHAT = 5; // 微信交易不支持退货
    public static final int OTHER_STATUS = 6; // 不能撤销不能退货的其他情况


    private TextView mTipsTv;

    private int mTradeResult = OTHER_STATUS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_not_repeal_tips);


        findViews();

        initViews();
    }

    private void findViews() {
        mTipsTv = findViewById(R.id.tv_result);
    }

    private void initViews() {
        // A missing extra gives OTHER_STATUS. For example, TRADE_RESULT 3 with no text shows
        // not_repeal_trade_tzero, while 0 or 7 falls to not_repeal_other_result.
        mTradeResult = getIntent().getIntExtra(TRADE_RESULT, OTHER_STATUS);
        String resultTxt = getIntent().getStringExtra(TRADE_RESULT_TEXT);
        // Caller-supplied text takes precedence and skips the code switch entirely.
        if (StringUtil.checkString(resultTxt)){
            mTipsTv.setText(resultTxt);
            return;
        }
        switch (mTradeResult) {
            case REPEALED:
                mTipsTv.setText(R.string.not_repeal_repealed);
                break;
            case TRADE_FAIL:
                mTipsTv.setText(R.string.not_repeal_trade_fail);
                break;
            case TRADE_TZERO:
                mTipsTv.setText(R.string.not_repeal_trade_tzero);
                break;
            case INQUIRY:
                mTipsTv.setText(R.string.not_repeal_inquiry);
                break;
            case TRADE_WECHAT:
                mTipsTv.setText(R.string.not_repeal_trade_wecaht);
                break;
            default:
                mTipsTv.setText(R.string.not_repeal_other_result);
                break;
        }

    }

    @Override
    public void onLocalReceiveForActivity(String action) {
        super.onLocalReceiveForActivity(action);
        // The match ignores letter case. The empty Intent carries only RESULT_OK back to the
        // caller.
        if ("action_close_pay_page".equalsIgnoreCase(action)){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public List<String> registerLocalBroadcastActionList() {
        List<String> broadcastActions = new ArrayList<>();
        broadcastActions.add("action_close_pay_page");
        return broadcastActions;
    }
}
