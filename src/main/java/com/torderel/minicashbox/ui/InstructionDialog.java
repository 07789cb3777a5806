/*
 * Shows a web page in a dialog with agree and disagree buttons, and holds agreement back until the
 * page has loaded and a short countdown ends. Construction inflates the layout, disables the agree
 * button and starts the loading animation; setWebView then loads the page through the inner
 * client. When the page finishes, the client hides the loading image and starts a MyCount timer
 * that writes the remaining seconds on the agree button and enables it at the end. A load error
 * instead dismisses the dialog and reports through WebLoadListener. onCreate sizes the window
 * relative to the screen.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;

public class InstructionDialog extends Dialog {
    private TextView mTransferInstructionTitleTv;
    private LinearLayout mTransferButtonPanelLl;
    private Button mTransferDisagreeBtn;
    private Button mTransferAgreeBtn;
    private WebView mTransferInstructionWb;
    private ImageView mInstructionSplashLoadingIv;
    private Context mContext;
    private View mDialogView;
    private WebLoadListener mWebLoadListener;

    public InstructionDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initView();
    }

    public InstructionDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public InstructionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    /**
     * Agree stays disabled until MyCount finishes. The animation starts 50 ms later on the
     * constructing thread's Looper, and a drawable that is not an AnimationDrawable is only
     * logged.
     */
    public void initView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_instruction, null);
        RelativeLayout transfer_instruction_panel = mDialogView.findViewById(R.id.transfer_instruction_panel);
        mTransferInstructionTitleTv = mDialogView.findViewById(R.id.tv_transfer_instruction_title);
        View mLineView = mDialogView.findViewById(R.id.lineview);
        mTransferButtonPanelLl = mDialogView.findViewById(R.id.ll_transfer_button_panel);
        mTransferDisagreeBtn = mDialogView.findViewById(R.id.btn_transfer_disagree);
        mTransferAgreeBtn = mDialogView.findViewById(R.id.btn_transfer_agree);
        mTransferInstructionWb = mDialogView.findViewById(R.id.wb_transfer_instruction);
        mInstructionSplashLoadingIv = mDialogView.findViewById(R.id.iv_instruction_splash_loading);
        mTransferAgreeBtn.setEnabled(false);
        mInstructionSplashLoadingIv.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AnimationDrawable draw = (AnimationDrawable) mInstructionSplashLoadingIv.getDrawable();
                    draw.start();
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }, 50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDialogView);

        WindowManager manager = (WindowManager) mContext.getSystemService(
                Context.WINDOW_SERVICE);
        // Without a WindowManager or a window, the dialog keeps the theme's default size.
        if (manager == null)
            return;
        Display d = manager.getDefaultDisplay();
        int screenwidth = d.getWidth();
        int screenheight = d.getHeight();
        // The window gets 97% of the screen's width and 90% of its height, truncated to whole
        // pixels; a 1080x1920 display gives 1047x1728.
        int dialogwidth = (int) (screenwidth * 0.97);
        int dialogheight = (int) (screenheight * 0.9);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialogWindow == null)
            return;
        // Copies the current attributes so only width and height change and the theme's other
        // window settings stay.
        lp.copyFrom(dialogWindow.getAttributes());

        lp.width = dialogwidth;
        lp.height = dialogheight;
        dialogWindow.setAttributes(lp);

    }

    private void progressDialogDismiss() {
    }

    public void setDialogTitle(int resid) {
        mTransferInstructionTitleTv.setText(resid);
    }

    /**
     * Hides both buttons together.
     */
    public void hideTransferButtonPanelLl() {
        mTransferButtonPanelLl.setVisibility(View.GONE);

    }

    public void setNegativeButton(android.view.View.OnClickListener listener) {
        mTransferDisagreeBtn.setVisibility(View.VISIBLE);
        mTransferDisagreeBtn.setOnClickListener(listener);

    }

    public void setPositiveButton(android.view.View.OnClickListener listener) {
        mTransferAgreeBtn.setVisibility(View.VISIBLE);
        mTransferAgreeBtn.setOnClickListener(listener);
    }

    public void setWebLoadListener(WebLoadListener listener) {
        this.mWebLoadListener = listener;
    }

    /**
     * Pages are fetched with caching off each time this is called. The load listener must be set
     * first, because an error calls it through the client.
     */
    public void setWebView(String path) {
        mTransferInstructionWb.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = mTransferInstructionWb.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mTransferInstructionWb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mTransferInstructionWb.setWebViewClient(new WebViewClient());
        mTransferInstructionWb.loadUrl(path);

    }

    public void setNegativeButton(int textId, android.view.View.OnClickListener listener) {
        mTransferDisagreeBtn.setVisibility(View.VISIBLE);
        mTransferDisagreeBtn.setText(mContext.getString(textId));
        mTransferDisagreeBtn.setOnClickListener(listener);

    }

    public void setPositiveButton(int textId, android.view.View.OnClickListener listener) {
        mTransferAgreeBtn.setVisibility(View.VISIBLE);
        mTransferAgreeBtn.setText(mContext.getString(textId));
        mTransferAgreeBtn.setOnClickListener(listener);
    }

    public interface WebLoadListener {
        void loadfail();
    }

    /**
     * Counts down on the agree button; the caller in this file starts it with 5200 ms and 1000 ms
     * steps.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the plain label after the last countdown text and lets the user agree.
            mTransferAgreeBtn.setEnabled(true);
            mTransferAgreeBtn.setText(R.string.agree);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Ticks at or above 5200 ms leave the label alone. Below that the seconds are floored
            // by integer division, so 3950 ms left shows the agree text with (3).
            if (millisUntilFinished < 5200) {
                mTransferAgreeBtn.setText(mContext.getString(R.string.agree) + "(" + millisUntilFinished / 1000 + ")");
            }

        }
    }

    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                mInstructionSplashLoadingIv.setVisibility(View.GONE);
                // Each finished page starts a new timer, and the agree button is enabled only when
                // a timer runs out.
                new MyCount(5200, 1000).start();
                progressDialogDismiss();
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Calls dismiss before reporting, so the listener is notified after the dialog has
            // been closed.
            dismiss();
            mWebLoadListener.loadfail();
        }

    }
}
