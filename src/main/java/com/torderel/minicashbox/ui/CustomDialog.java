/*
 * Builds a dialog whose content is an inflated custom layout holding a title, a message text, a
 * slot for extra views, a progress bar, an extra info line and two buttons. Each constructor
 * inflates the layout and looks up the views at once, so the setters work before the dialog is
 * shown. onCreate then installs that view and stretches the left button when it is the only one
 * visible. The positive setters drive the left button and the negative setters drive the right
 * one. The title area stays hidden until a title is set.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderel.minicashbox.R;

@SuppressWarnings("unused")
public class CustomDialog extends Dialog {
    /**
     * Side codes for setContent(int, int, int); TOP and BOTTOM are private, so outside callers
     * only get named constants for LEFT and RIGHT.
     */
    private static final int TOP = 3;
    private static final int BOTTOM = 4;
    public static final int RIGHT = 2;
    public static final int LEFT = 1;

    private LinearLayout mCustomViewLil;
    private ProgressBar mPbProgress;
    private TextView mForceUgradeInfo;
    private View mTitleArea;
    private TextView mTitle;
    private TextView mContent;
    private Button mRightBtn;
    private Button mLeftBtn;
    private Context mContext;
    private View mDialogView;

    /**
     * Both this and the cancelable constructor run initView, so the view fields are assigned
     * before any setter can be called.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initView();
    }

    public CustomDialog(Context context) {
        this(context, R.style.cusdom_dialog);
    }

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    /**
     * The view is inflated without a parent and is only attached in onCreate. The title area is
     * hidden here so a dialog on which setTitle is never called shows no empty header.
     */
    public void initView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_layout, null);
        mContent = mDialogView.findViewById(R.id.tv_dialog_message);
        mLeftBtn = mDialogView.findViewById(R.id.btn_dialog_left);
        mRightBtn = mDialogView.findViewById(R.id.btn_dialog_right);
        mTitle = mDialogView.findViewById(R.id.tv_dialog_title);
        mCustomViewLil = mDialogView.findViewById(R.id.ll_custom_view);
        mTitleArea = mDialogView.findViewById(R.id.lv_dialog_title_area);
        mForceUgradeInfo = mDialogView.findViewById(R.id.tv_dialog_force_upgrade_info);
        mPbProgress = mDialogView.findViewById(R.id.pb_progress);
        showTitle(false);
    }

    public TextView getContent() {
        return mContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDialogView);
        // This check runs only when the dialog is first created. A dialog with just a positive
        // button then gets the long background, but visibility changes made after that first
        // creation do not run it again.
        if (mLeftBtn.getVisibility() == View.VISIBLE && mRightBtn.getVisibility() == View.GONE) {
            setPositiveButtonCenter();
        }

    }

    public void setContent(SpannableString content) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(content);
    }

    /**
     * 设置内容的字体颜色
     */
    public void setContentColor(int color) {
        mContent.setTextColor(color);
    }

    public void setContentGravity(int gravity) {
        mContent.setGravity(gravity);
    }

    /**
     * Each call appends to the container, so repeated calls stack views. The text message is
     * hidden, but any later setContent call makes it visible again alongside them.
     */
    public void setCustomView(View v) {
        mCustomViewLil.addView(v);
        mContent.setVisibility(View.GONE);
    }

    /**
     * Negative actions are bound to the right-hand button.
     */
    public void setNegativeButton(android.view.View.OnClickListener listener) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setOnClickListener(listener);
    }

    /**
     * 控制设置按钮的隐藏和显示
     *
     * @param visibility 显示还是隐藏
     *                   View.VISIBLE---显示
     *                   View.INVISIBLE---隐藏
     *                   View.GONE---不显示
     */
    public void setNegativeButtonVisibility(int visibility) {
        mRightBtn.setVisibility(visibility);
    }

    /**
     * Positive actions are bound to the left-hand button, which onCreate may widen when it is the
     * only one visible.
     */
    public void setPositiveButton(android.view.View.OnClickListener listener) {
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setOnClickListener(listener);
    }

    /**
     * Hides the right button outright, so calling it also removes any negative action already set
     * from view.
     */
    public void setPositiveButtonCenter() {
        mRightBtn.setVisibility(View.GONE);
        mLeftBtn.setBackgroundResource(R.drawable.btn_dialog_long_selector);
    }

    /**
     * 控制确定按钮是否可点击
     *
     * @param enabled 可以还是不可点击
     */
    public void setPositiveEnabled(boolean enabled) {
        mLeftBtn.setEnabled(enabled);
    }

    public void setPositiveText(int resid) {
        mLeftBtn.setText(resid);
    }

    /**
     * Shows the bar on each call; the value is read against the bar's maximum from the layout.
     */
    public void setProgress(int progress) {
        mPbProgress.setVisibility(View.VISIBLE);
        mPbProgress.setProgress(progress);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(mContext.getString(titleId));
    }

    /**
     * 设置标题的字体颜色
     */
    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    public void showForceUpgradeInfo(boolean show) {
        mForceUgradeInfo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTitle(boolean show) {
        if (show)
            mTitleArea.setVisibility(View.VISIBLE);
        else
            mTitleArea.setVisibility(View.GONE);
    }

    public void setTitle(String text) {
        showTitle(true);
        mTitle.setText(text);
    }

    public void setContent(CharSequence text) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(text);
    }

    public void setNegativeButton(int textId, android.view.View.OnClickListener listener) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(mContext.getString(textId));
        mRightBtn.setOnClickListener(listener);
    }

    public void setPositiveButton(int textId, android.view.View.OnClickListener listener) {
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setText(mContext.getString(textId));
        mLeftBtn.setOnClickListener(listener);
    }

    /**
     * The given background replaces the default one. If onCreate later centres this button, it
     * switches to the long selector again.
     */
    public void setPositiveButton(android.view.View.OnClickListener listener, int bgresid) {
        setPositiveButton(listener);
        mLeftBtn.setBackgroundResource(bgresid);
    }

    /**
     * Sets the text first, then attaches the drawable on one side. The value of where must be LEFT
     * (1), RIGHT (2), TOP (3) or BOTTOM (4); any other value leaves the text's drawables
     * unchanged.
     */
    public void setContent(int textId, int drawableId, int where) {
        setContent(textId);
        Resources resources = mContext.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        // A drawable with empty bounds draws nothing under setCompoundDrawables, so its bounds are
        // set to its intrinsic size; a 48x48 icon gets bounds 0,0,48,48.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        switch (where) {
            case LEFT:
                // Each branch passes null for the other three sides, which clears any drawables
                // set by an earlier call.
                mContent.setCompoundDrawables(drawable, null, null, null);
                break;
            case RIGHT:
                mContent.setCompoundDrawables(null, null, drawable, null);
                break;
            case TOP:
                mContent.setCompoundDrawables(null, drawable, null, null);
                break;
            case BOTTOM:
                mContent.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                break;
        }
    }

    public void setContent(int textId) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(textId);
    }

    public void setContent(String text) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(text);
    }

}
