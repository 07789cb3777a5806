/*
 * A confirm dialog with a title, a content text and up to two text buttons. The caller sets texts
 * and listeners through the setters, then calls show(). show() hides any button whose text is
 * blank and shows the line view only when both buttons have text. Layout, text and style changes
 * all act on the views found once in initView().
 */
package com.torderel.commonlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.torderel.commonlib.R;

public class PositiveNegativeDialog extends Dialog {
	private TextView mTitleTv;
	private TextView mPositiveTv;
	private TextView mNegativeTv;
	private TextView mContentTv;
	private Context mContext;
	/**
	 * Visible only while both button texts are non-blank after trimming; updateLineViewVisible()
	 * decides this.
	 */
	private View mLineView;

	public PositiveNegativeDialog(@NonNull Context context) {
		this(context, R.style.PositiveNegativeDialogStyle);
	}

	/**
	 * Both flags are false, so neither the back key nor a touch outside closes the dialog. Nothing
	 * in this class calls dismiss(), so the listeners passed to the button setters have to close
	 * it.
	 */
	public PositiveNegativeDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		mContext = context;
		initView();
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void initView() {
		// The view lookups must run before any setter, because every setter writes straight to
		// these fields.
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_ok_cancel, null);
		mTitleTv = contentView.findViewById(R.id.title_tv);
		mPositiveTv = contentView.findViewById(R.id.positive_tv);
		mNegativeTv = contentView.findViewById(R.id.negative_tv);
		mLineView = contentView.findViewById(R.id.positive_negative_line_view);
		mContentTv = contentView.findViewById(R.id.content_tv);

		setContentView(contentView);

	}

	private void updateLineViewVisible() {
		// Trimming makes whitespace-only text count as missing. For example, with the texts "OK"
		// and "  ", the line is set to GONE.
		if (TextUtils.isEmpty(mPositiveTv.getText().toString().trim()) || TextUtils.isEmpty(mNegativeTv.getText().toString().trim())) {
			mLineView.setVisibility(View.GONE);
		} else {
			mLineView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs just before the dialog appears. For example, setPositiveButton("  ", l) first makes the
	 * button visible with blank text. This step then sees an empty trimmed text and hides it
	 * through setPositiveButton(null, null).
	 */
	private void updatePositiveNegativeView() {
		if (TextUtils.isEmpty(mPositiveTv.getText().toString().trim())) {
			setPositiveButton(null, null);
		}
		if (TextUtils.isEmpty(mNegativeTv.getText().toString().trim())) {
			setNegativeButton(null, null);
		}

		updateLineViewVisible();
	}

	public void setContentGravity(int gravity){
		mContentTv.setGravity(gravity);
	}

	public void setContentText(String contentText) {
		mContentTv.setText(contentText);
	}

	public void setContentText(SpannableString contentText) {
		mContentTv.setText(contentText);
	}

	public void setNegativeBold() {
		mNegativeTv.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * Empty or null text only sets the view to GONE. Any earlier text and listener stay on the
	 * view.
	 */
	public void setNegativeButton(String text, View.OnClickListener clickListener) {
		if (TextUtils.isEmpty(text)) {
			mNegativeTv.setVisibility(View.GONE);
		} else {
			mNegativeTv.setVisibility(View.VISIBLE);
			mNegativeTv.setText(text);
			mNegativeTv.setOnClickListener(clickListener);
		}
	}

	public void setNegativeTextColor(int textColor) {
		mNegativeTv.setTextColor(textColor);
	}

	public void setPositiveBold() {
		mPositiveTv.setTypeface(Typeface.DEFAULT_BOLD);
	}

	public void setPositiveButton(String text, View.OnClickListener clickListener) {
		if (TextUtils.isEmpty(text)) {
			mPositiveTv.setVisibility(View.GONE);
		} else {
			mPositiveTv.setVisibility(View.VISIBLE);
			mPositiveTv.setText(text);
			mPositiveTv.setOnClickListener(clickListener);
		}
	}

	public void setPositiveTextColor(int textColor) {
		mPositiveTv.setTextColor(textColor);
	}

	public void setTitleBold() {
		mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * The text is set even when it is empty, and the title view is then hidden. A null title is
	 * treated the same as "".
	 */
	public void setTitleText(String title) {
		mTitleTv.setText(title);
		if (TextUtils.isEmpty(title)) {
			mTitleTv.setVisibility(View.GONE);
		} else {
			mTitleTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show() {
		updatePositiveNegativeView();
		super.show();
	}
}
