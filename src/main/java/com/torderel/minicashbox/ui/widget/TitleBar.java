/*
 * The title bar view holds a single view binding, and every method reads or changes one of its
 * views. The back area and the right text button each take a click listener from the caller. The
 * title can be set from a string resource or from a string.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torderel.minicashbox.databinding.LayoutTitlebarBinding;

/**
 * The screens' title bar (layout_titlebar): a back button on the left, the title, and an optional
 * text button on the right, hidden until setRightBtn or setRightBtnVisible shows it.
 */
public class TitleBar extends FrameLayout {
    private final LayoutTitlebarBinding binding;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate adds the layout's children straight into this FrameLayout.
        binding = LayoutTitlebarBinding.inflate(LayoutInflater.from(context), this);
        binding.btnTitlebarRight.setVisibility(View.GONE);
        // Both right-hand views start gone. None of the methods below shows ivTitlebarRight.
        binding.ivTitlebarRight.setVisibility(View.GONE);
    }

    public void setTitle(int resId) {
        binding.tvTitlebarName.setText(resId);
    }

    public void setTitle(String title) {
        binding.tvTitlebarName.setText(title);
    }

    public String getTitle() {
        // toString() turns the CharSequence into plain text, so any spans are dropped.
        return binding.tvTitlebarName.getText().toString();
    }

    public View getBackView() {
        return binding.layoutTitlebarLeft;
    }

    public void setBackBtnClickListener(View.OnClickListener listener) {
        binding.layoutTitlebarLeft.setOnClickListener(listener);
    }

    public void hideBackView() {
        // INVISIBLE rather than GONE, so the left area still takes up its space in layout.
        binding.layoutTitlebarLeft.setVisibility(View.INVISIBLE);
    }

    public TextView getRightBtnView() {
        return binding.btnTitlebarRight;
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightBtnVisible(int visibility) {
        binding.btnTitlebarRight.setVisibility(visibility);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        binding.btnTitlebarRight.setText(text);
        binding.btnTitlebarRight.setOnClickListener(listener);
        // Shows the button on every call, even after setRightBtnVisible has hidden it.
        binding.btnTitlebarRight.setVisibility(View.VISIBLE);
    }
}
