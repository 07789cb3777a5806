/*
 * Wraps a plain Dialog as a bottom sheet holding a text field with cancel and OK labels, and
 * forwards their clicks to an EditSheetListener. The constructor reads the default display and
 * builds the dialog at once. Callers then set a listener and text, call show, and call dismiss
 * themselves, since neither click closes the sheet.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.minicashbox.R;

public class EditSheetDialog {
 private Context mContext;
 private EditSheetListener mListener;
 private Dialog mDialog;

 private TextView mOkTv;
 private TextView mCancelTv;
 private EditText mWriteEt;
 private Display mDisplay;
 /**
  * Touching outside the sheet or pressing back cancels the dialog without reaching this listener,
  * so clickCancel fires only for the cancel label.
  */
 private View.OnClickListener mCancalListener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   if (mListener != null)
    mListener.clickCancel();
  }
 };
 private View.OnClickListener mOkListener = new View.OnClickListener() {

  @Override
  public void onClick(View v) {
   if (mListener != null) {
    // The field is read at click time; the text may be empty and is passed on as typed, with no
    // trimming.
    String content = mWriteEt.getText().toString();
    mListener.clickOk(content);
   }
  }
 };

 public EditSheetDialog(Context context) {
  this.mContext = context;
  WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  if (windowManager != null)
   mDisplay = windowManager.getDefaultDisplay();
  init();
 }

 private EditSheetDialog init() {
  LayoutInflater inflater = LayoutInflater.from(mContext);
  View view = inflater.inflate(R.layout.view_edit_sheet, null);
  // The minimum width equals the display width, so together with the bottom-left gravity set
  // below, the sheet spans the full width at the bottom of the screen.
  view.setMinimumWidth(mDisplay.getWidth());
  mCancelTv = view.findViewById(R.id.tv_cancel);
  mOkTv = view.findViewById(R.id.tv_ok);
  mWriteEt = view.findViewById(R.id.et_write);
  mCancelTv.setOnClickListener(mCancalListener);
  mOkTv.setOnClickListener(mOkListener);
  mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
  mDialog.setContentView(view);
  Window dialogWindow = mDialog.getWindow();
  if (dialogWindow != null) {
   dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
   WindowManager.LayoutParams lp = dialogWindow.getAttributes();
   lp.x = 0;
   lp.y = 0;
   dialogWindow.setAttributes(lp);
  }
  mDialog.setCancelable(true);
  mDialog.setCanceledOnTouchOutside(true);
  return this;
 }

 /**
  * Does nothing when the dialog is hidden or was never shown, so it can be called more than once.
  */
 public void dismiss() {
  if (mDialog != null && mDialog.isShowing()) {
   mDialog.dismiss();
  }
 }

 public void setEditSheetListener(EditSheetListener listener) {
  this.mListener = listener;
 }

 public void setText(String text) {
  mWriteEt.setText(text);
 }

 public void show() {
  mDialog.show();
 }

 public interface EditSheetListener {
  public void clickCancel();

  public void clickOk(String text);
 }

}
