/*
 * Collects a six-digit payment password from an on-screen number pad inside a bottom-anchored
 * dialog and reports it through dialogCallBack. Each change in the pad's live data does one of two
 * things. Below six characters, it redraws the six input boxes. At six characters, it hands the
 * string to inputPasswordFinish and closes the dialog. The forget-password link also reports to
 * the callback and then closes, while the close icon only closes.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.DialogPayPasswordBinding
import com.torderel.minicashbox.utils.dismissIfAlive
import com.torderel.minicashbox.utils.showIfNotAlive

class PayPasswordDialog(context: Context) {

    companion object {
        /**
         * This is both the number of input boxes and the length at which input counts as complete.
         */
        private const val PASSWORD_MAX_SIZE = 6
    }

    interface CallBack {
        //忘记密码
        fun forgetPassword()

        //输入密码完成
        fun inputPasswordFinish(password: String)
    }

    var dialogCallBack: CallBack? = null

    private val dialog: Dialog

    private val binding: DialogPayPasswordBinding

    /**
     * Background for filled and empty boxes. selectedPasswordDw instead marks the box that will
     * take the next digit.
     */
    private val defaultPasswordDw: Drawable?

    private val selectedPasswordDw: Drawable?

    init {
        dialog = Dialog(context, R.style.BottomDialogStyle)
        binding = DialogPayPasswordBinding.inflate(LayoutInflater.from(context))
        defaultPasswordDw = ContextCompat.getDrawable(context, R.drawable.shape_white_rectangle_10)
        selectedPasswordDw = ContextCompat.getDrawable(context, R.drawable.shape_pay_password_dialog_selected)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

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

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        (context as? AppCompatActivity)?.run {
            // The pad is observed with the activity as lifecycle owner, so this happens only when
            // context is an AppCompatActivity. With any other context, typed digits never reach
            // the callback.
            binding.pnvKeyboard.numberLiveData.observe(this) {
                // For example, on the sixth digit "123456" is passed on and the boxes are not
                // redrawn. A shorter string only updates the boxes.
                if (it.length >= PASSWORD_MAX_SIZE) {
                    dialogCallBack?.inputPasswordFinish(it)
                    dismiss()
                } else {
                    updatePasswordView(it)
                }
            }
        }

        // The callback runs before the dialog is dismissed.
        binding.tvForgetPassword.setOnClickListener {
            dialogCallBack?.forgetPassword()
            dismiss()
        }
    }

    /**
     * Redraws the six boxes from the current input. For "12", boxes 0 and 1 show "*" on the
     * default background, box 2 is empty with the selected background, and boxes 3 to 5 are
     * cleared. For an empty string, box 0 is the selected one.
     */
    private fun updatePasswordView(password: String) {
        val views = listOf(
            binding.tvInputOne,
            binding.tvInputTwo,
            binding.tvInputThree,
            binding.tvInputFour,
            binding.tvInputFive,
            binding.tvInputSix
        )

        // getOrNull keeps a string longer than the box count from throwing. The extra characters
        // simply have no box.
        for (f in 0 until password.length) {
            views.getOrNull(f)
                ?.apply {
                    text = "*"
                    background = defaultPasswordDw
                }
        }

        // 已经选中的
        views.getOrNull(password.length)
            ?.apply {
                text = ""
                background = selectedPasswordDw
            }

        // The range runs to PASSWORD_MAX_SIZE inclusive, one past the last box. getOrNull returns
        // null there, so that step is skipped.
        for (f in password.length + 1..PASSWORD_MAX_SIZE) {
            views.getOrNull(f)
                ?.apply {
                    text = ""
                    background = defaultPasswordDw
                }
        }
    }

    fun show() {
        dialog.showIfNotAlive()
    }

    fun dismiss() {
        dialog.dismissIfAlive()
    }
}
