/*
 * Shows a bottom-anchored dialog as wide as the default display, with a RecyclerView that lists
 * menu entries separated by vertical dividers. The caller passes the entries to initMenuList,
 * which hands them to the adapter, and opens the dialog with show. The adapter is attached during
 * construction, so the entries may be submitted before or after showing.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.DialogListMenuBinding
import com.torderel.minicashbox.ui.paymentcode.dialog.adapter.ListMenuBottomDialogAdapter
import com.torderel.minicashbox.utils.dismissIfAlive
import com.torderel.minicashbox.utils.showIfNotAlive

class ListMenuBottomDialog(context: Context) {

    private val dialog: Dialog

    private val binding: DialogListMenuBinding

    private val menuAdapter: ListMenuBottomDialogAdapter

    init {
        dialog = Dialog(context, R.style.BottomDialogStyle)
        binding = DialogListMenuBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // Tapping outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true)

        menuAdapter = ListMenuBottomDialogAdapter()

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            val layoutParams = dialogWindow.attributes
            if (layoutParams != null) {
                layoutParams.width =
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
                layoutParams.height =
                    WindowManager.LayoutParams.WRAP_CONTENT// 根据内容大小改变高度
                layoutParams.gravity = Gravity.BOTTOM
                dialog.window!!.attributes = layoutParams
            }
        }

        binding.rvMenuList.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )

            // No click handling is set up in this class, so any reaction to tapping an entry has
            // to come from the adapter or the items.
            adapter = menuAdapter
        }
    }

    fun dismiss() {
        dialog.dismissIfAlive()
    }

    /**
     * Each call submits a new list to the adapter, so it can be called again to change the entries
     * of an open dialog.
     */
    fun initMenuList(menuList: List<MenuItem>) {
        menuAdapter.submitList(menuList)
    }

    fun show() {
        dialog.showIfNotAlive()
    }
}
