/*
 * Dialog that shows a loading animation with an optional message. Its layout is inflated once in
 * the constructor, so setMessage works whether it is called before or after the dialog is shown.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.LoadingView;

public class TextAnimDialog extends Dialog {

    private View mToastView;

    public TextAnimDialog(Context context) {
        super(context, R.style.custom_dialog_whitebg);
        LayoutInflater inflater = LayoutInflater.from(context);
        mToastView = inflater.inflate(R.layout.dialog_auth_anim_layout, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mToastView);
    }

    public void setMessage(int text) {
        ((TextView) mToastView.findViewById(R.id.tv_authAnimDialog_message)).setText(text);
        mToastView.findViewById(R.id.tv_authAnimDialog_message).setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // The animation starts only after super.show, so it runs again each time the dialog is
        // displayed.
        super.show();
        ((LoadingView) mToastView.findViewById(R.id.iv_anim_text_dialog)).startAnimation();
    }
}
