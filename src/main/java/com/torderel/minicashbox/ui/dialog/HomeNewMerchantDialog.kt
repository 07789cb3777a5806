/*
 * Shows a non-cancelable, centered notice whose title, content, confirm label and optional network
 * image come from public properties. The binding is created and wired during construction, but the
 * properties are copied into the views only inside show(), so they must be set before each show()
 * call. The click listeners read confirmClickCallBack and closeClickCallBack at click time, so the
 * callbacks may be assigned at any point. Neither click dismisses the dialog here.
 */
package com.torderel.minicashbox.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StyleRes
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.DialogHomeNewMerchantBinding
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.DensityUtils

/**
 * @Description: 新商户提示框
 */
class HomeNewMerchantDialog(
    context: Context,
    private val marginLeft: Int = DensityUtils.dp2px(context, 40f),
    private val marginRight: Int = DensityUtils.dp2px(context, 40f),
    @StyleRes style: Int = R.style.PositiveNegativeDialogStyle
) :
    Dialog(context, style) {

    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var confirmText: String? = null
    var confirmClickCallBack: (() -> Unit)? = null
    var closeClickCallBack: (() -> Unit)? = null

    private val binding = DialogHomeNewMerchantBinding.inflate(layoutInflater).apply {
        setContentView(root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(
                marginLeft,
                0,
                marginRight,
                0
            )
            root.layoutParams = this
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ivClose.setOnClickListener {
            closeClickCallBack?.invoke()
        }
        btConfirm.setOnClickListener {
            confirmClickCallBack?.invoke()
        }
    }

    override fun show() {
        super.show()
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btConfirm.text = confirmText
        // A null or empty imageUrl loads nothing, so the image view keeps its layout default or a
        // picture loaded by an earlier show().
        if (!imageUrl.isNullOrEmpty()) {
            ImageUrlUtils.loadNetUrlToView(binding.ivImage, imageUrl, scaleType = ImageView.ScaleType.CENTER_CROP)
        }
    }
}
