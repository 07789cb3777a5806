/*
 * Builds a dialog in ActionSheetDialogStyle from an inflated layout, stretched to the screen width
 * and anchored to the bottom-left corner. Each addSheetItem call then adds one TextView row to it.
 * The add and set calls return the same instance, so they chain before show. Rows and the cancel
 * line leave closing to their listeners, which can call dismiss; a back press or a touch outside
 * also closes it.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.ViewActionsheetBinding;

/**
 * Bottom sheet listing one line per added item and a cancel line. A click hands the item's index
 * to its listener; neither an item nor cancel closes the sheet by itself.
 */
public class ActionSheetDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private final ViewActionsheetBinding binding;

    /**
     * Its string is a colour for Color.parseColor; getName returns that colour, not the constant's
     * enum name.
     */
    public enum SheetItemColor {
        GRAY("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        mContext = context;
        binding = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        // The minimum width is the display width in pixels, so the sheet spans the screen even
        // when its content is narrow.
        binding.getRoot().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        binding.tvTitle.setVisibility(View.GONE);
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(binding.getRoot());
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // With gravity left and bottom, x and y of 0 pin the window to the bottom edge with no
            // offset.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // The row's index is the child count before the row is added. Rows get 0, 1, 2 in add
        // order as long as the content layout starts empty.
        final int index = binding.layoutContent.getChildCount();
        TextView textView = new TextView(mContext);
        textView.setText(strItem);
        textView.setGravity(Gravity.CENTER);
        // This is 12 dp of vertical padding in pixels: at density 3.0 it is 36 px, and the cast
        // truncates any fraction.
        int padding = (int) (mContext.getResources().getDisplayMetrics().density * 12);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(Color.parseColor(color.getName()));
        textView.setOnClickListener(v -> listener.onClick(index));
        binding.layoutContent.addView(textView);
        return this;
    }

    public ActionSheetDialog setOnCancelClickListener(View.OnClickListener listener) {
        binding.tvCancel.setOnClickListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
