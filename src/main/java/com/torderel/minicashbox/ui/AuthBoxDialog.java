/*
 * A styled dialog whose content view is inflated in the constructor, so callers can set its title,
 * icon, message or bottom image before or after it is shown. onCreate only attaches that view. The
 * message text and the bottom image share one slot: setMessage hides the bottom image and
 * setBottomImage hides the message.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;

public class AuthBoxDialog extends Dialog {

    private View mToastView;

    public AuthBoxDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog_whitebg);
        mToastView = LayoutInflater.from(context).inflate(R.layout.dialog_auth_layout, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mToastView);
    }

    public void setBottomImage(int iconResId) {
        final ImageView imageView = mToastView.findViewById(R.id.iv_authDialog_bottomIcon);
        mToastView.findViewById(R.id.tv_authDialog_message).setVisibility(View.GONE);
        imageView.setImageResource(iconResId);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setImage(int iconResId) {
        final ImageView imageView = mToastView.findViewById(R.id.iv_authDialog_icon);
        imageView.setImageResource(iconResId);
    }

    public void setImage(Bitmap bitmap) {
        final ImageView imageView = mToastView.findViewById(R.id.iv_authDialog_icon);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * The frame animation starts 50 ms later through a Handler bound to the calling thread's
     * Looper. This must therefore be called on a thread that has a Looper, normally the main
     * thread.
     */
    public void setImageLoading(int iconResId) {
        final ImageView imageView = mToastView.findViewById(R.id.iv_authDialog_icon);
        imageView.setImageResource(iconResId);
        //延时启动帧动画。
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // If the resource is not an AnimationDrawable, the cast throws ClassCastException. It
            // is caught and logged, leaving a static image.
            try {
                ((AnimationDrawable) imageView.getDrawable()).start();
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }, 50L);
    }

    public void setMessage(int messageResId) {
        final TextView textView = mToastView.findViewById(R.id.tv_authDialog_message);
        textView.setText(messageResId);
        mToastView.findViewById(R.id.tv_authDialog_message).setVisibility(View.VISIBLE);
        mToastView.findViewById(R.id.iv_authDialog_bottomIcon).setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int titleResId) {
        final TextView textView = mToastView.findViewById(R.id.tv_authDialog_title);
        textView.setText(titleResId);
    }
}
