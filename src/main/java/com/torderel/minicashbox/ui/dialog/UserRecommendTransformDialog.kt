/*
 * A confirmation dialog with a title, body text, two optional buttons, a close icon and an
 * optional background image. Callers set the public properties and then call show(), which copies
 * them into the inflated views, so changes made after show() appear only on the next show(). The
 * init block makes the window full width and centred, and blocks back-press and outside-tap
 * cancel. As a result, only the close icon, the two buttons or an outside dismiss call can close
 * it.
 */
package com.torderel.minicashbox.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.DialogUserRecommendTransformBinding
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.DensityUtils
import com.torderel.minicashbox.utils.DialogHelper

/**
 * The left and right margins default to 40dp converted to pixels, and init applies them to the
 * root view.
 */
open class UserRecommendTransformDialog(
    context: Context,
    private val marginLeft: Int = DensityUtils.dp2px(context, 40.0F),
    private val marginRight: Int = DensityUtils.dp2px(context, 40.0F),
    @StyleRes style: Int = R.style.PositiveNegativeDialogStyle
) : Dialog(context, style) {
    var title: String? = null
    var content: String? = null
    var positiveClickCallBack: (() -> Unit)? = null
    var positiveText: String? = null
    var negativeClickCallBack: (() -> Unit)? = null
    var negativeText: String? = null
    var closeClickCallBack: (() -> Unit)? = null
    var bgResId: Int? = null
    private val binding = DialogUserRecommendTransformBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        val window = window
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        val layoutParams = binding.root.layoutParams
        // Margins apply only when the root's params support them.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(marginLeft, 0, marginRight, 0)
            binding.root.layoutParams = layoutParams
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Each handler dismisses the dialog before running its callback, so a callback that opens
        // another dialog runs after this one has closed.
        binding.ivClose.setOnClickListener {
            DialogHelper.dismiss(this)
            closeClickCallBack?.invoke()
        }
        binding.btCancel.setOnClickListener {
            DialogHelper.dismiss(this)
            negativeClickCallBack?.invoke()
        }
        binding.btConfirm.setOnClickListener {
            DialogHelper.dismiss(this)
            positiveClickCallBack?.invoke()
        }
    }

    override fun show() {
        super.show()
        // The background loads only when bgResId is set; otherwise ivBg is left as it is.
        if (bgResId != null) {
            ImageUrlUtils.loadNetUrlToView(binding.ivBg, null, destResId = bgResId)
        }
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btCancel.text = negativeText
        // A null or empty text hides the button; for example, negativeText = null leaves only the
        // confirm button.
        binding.btCancel.visibility = if(!negativeText.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.btConfirm.text = positiveText
        binding.btConfirm.visibility = if(!positiveText.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
