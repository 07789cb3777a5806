/*
 * Builds a non-cancelable, centered prompt from R.layout.dialog_positive_negative_small_button,
 * with a title, body text, a styleable confirm button and a close icon. The constructor inflates,
 * attaches and sizes the layout once. After that the setters just change the views that were
 * found. Back presses and outside taps are ignored, so the caller's listeners on the button and
 * the icon decide how the dialog closes.
 */
package com.torderel.minicashbox.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import com.torderel.minicashbox.R
import com.torderel.minicashbox.utils.DensityUtils

class PositiveNegativeSmallButtonDialog(
    context: Context,
    private val marginLeft: Int = DensityUtils.dp2px(context, 40f),
    private val marginRight: Int = DensityUtils.dp2px(context, 40f),
    @StyleRes style: Int = R.style.PositiveNegativeDialogStyle
) :
    Dialog(context, style) {

    private val titleTv: TextView
    private val contentTv: TextView
    private val positiveTv: TextView
    private val closeIv: ImageView

    init {
        with(layoutInflater.inflate(R.layout.dialog_positive_negative_small_button, null)) {
            titleTv = findViewById(R.id.title_tv)
            contentTv = findViewById(R.id.content_tv)
            positiveTv = findViewById(R.id.positive_tv)
            closeIv = findViewById(R.id.close_iv)
            setContentView(this)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Margins need the layout params that setContentView gives the parent-less root,
                // so this step runs after that call. The safe cast skips the margins if the params
                // are not margin params.
                setMargins(
                    marginLeft,
                    0,
                    marginRight,
                    0
                )
                layoutParams = this
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    fun setTitle(
        text: String? = null,
        textColor: Int? = null
    ) {
        with(titleTv) {
            this.text = text ?: ""
            textColor?.also { setTextColor(it) }
        }
    }

    fun setContent(
        text: String? = null, textColor: Int? = null,
        movementMethod: MovementMethod? = null
    ) {
        contentTv.text = text ?: ""
        setContent(textColor, movementMethod)
    }

    fun setContent(
        text: Spannable? = null, textColor: Int? = null,
        movementMethod: MovementMethod? = null
    ) {
        contentTv.text = text ?: ""
        setContent(textColor, movementMethod)
    }

    /**
     * Both public overloads reach this method with positional Int? and MovementMethod? values,
     * which match neither public signature. Null values leave the color and the movement method
     * unchanged.
     */
    private fun setContent(textColor: Int? = null, movementMethod: MovementMethod? = null) {
        textColor?.let {
            contentTv.setTextColor(it)
        }
        movementMethod?.let {
            contentTv.movementMethod = it
        }
    }

    fun setNegativeButton(onClickListener: View.OnClickListener? = null) {
        closeIv.setOnClickListener(onClickListener)
    }

    fun setPositiveButton(
        text: String? = null, textColor: Int? = null,
        backgroundColor: Int? = null,
        onClickListener: View.OnClickListener? = null
    ) {
        // Every argument is applied on each call. A null text clears the label, so setting only a
        // listener also blanks it. A background color replaces a non-color background drawable
        // with a plain color.
        with(positiveTv) {
            this.text = text ?: ""
            textColor?.let { setTextColor(it) }
            backgroundColor?.let { setBackgroundColor(it) }
            setOnClickListener(onClickListener)
        }
    }
}
