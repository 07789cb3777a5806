/*
 * A loading dialog in the LoadingDialog style whose show(message, cancelable) swaps in a centred
 * progress layout and shows an optional message.
 */
package com.torderel.minicashbox.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torderel.minicashbox.R;

public class CashboxProgressDialog extends ProgressDialog {

    public CashboxProgressDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    public void show(String message, boolean cancelable) {
        super.show();
        // The layout is set after super.show() because showing the dialog first creates it and
        // installs ProgressDialog's own content, which would replace an earlier layout.
        setContentView(R.layout.progressbar_content_center);

        if (StringUtil.checkString(message)) {
            TextView tv = (TextView) findViewById(R.id.tv_progressbar_message);
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
        setCancelable(cancelable);
    }
}
