/*
 * Builds a non-cancelable, centered update prompt from R.layout.dialog_app_update, with a title, a
 * version line, body text, a confirm label and a close icon. The constructor inflates and attaches
 * the layout and sizes the window. After that the setters only change views that were already
 * found, so they can be called before or after show(). Back presses and outside taps are ignored,
 * so the listeners given to setPositiveButton and setNegativeButton decide how the dialog closes.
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

/**
 * @Description: 应用更新
 */
class AppUpdateDialog(
    context: Context,
    private val marginLeft: Int = DensityUtils.dp2px(context, 40f),
    private val marginRight: Int = DensityUtils.dp2px(context, 40f),
    @StyleRes style: Int = R.style.PositiveNegativeDialogStyle
) :
    Dialog(context, style) {

    private val titleTv: TextView
    private val versionTv: TextView
    private val contentTv: TextView
    private val positiveTv: TextView
    private val closeIv: ImageView

    init {
        with(layoutInflater.inflate(R.layout.dialog_app_update, null)) {
            titleTv = findViewById(R.id.title_tv)
            versionTv = findViewById(R.id.version_tv)
            contentTv = findViewById(R.id.content_tv)
            positiveTv = findViewById(R.id.positive_tv)
            closeIv = findViewById(R.id.close_iv)
            setContentView(this)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The root was inflated with no parent and only gets layout params when
                // setContentView attaches it, so this step must come after that call. The safe
                // cast skips the margins if there are no margin params. Writing the params back
                // makes the view lay out again with the new side margins.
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

    fun setTitle(text: String? = null, textColor: Int? = null) {
        with(titleTv) {
            this.text = text ?: ""
            textColor?.also { setTextColor(it) }
        }
    }

    /**
     * Unlike setTitle, a null text is passed straight to the view instead of being replaced here;
     * a null textColor keeps the current color.
     */
    fun setVersion(text: String? = null, textColor: Int? = null) {
        with(versionTv) {
            this.text = text
            textColor?.let { setTextColor(it) }
        }
    }

    fun setContent(
        text: String? = null, textColor: Int? = null,
        movementMethod: MovementMethod? = null
    ) {
        contentTv.text = text ?: ""
        setContent(textColor, movementMethod)
    }

    /**
     * Callers must pass a typed text, because a bare null, or a call with no text, matches both
     * this overload and the String one.
     */
    fun setContent(
        text: Spannable? = null, textColor: Int? = null,
        movementMethod: MovementMethod? = null
    ) {
        contentTv.text = text ?: ""
        setContent(textColor, movementMethod)
    }

    private fun setContent(textColor: Int? = null, movementMethod: MovementMethod? = null) {
        textColor?.let {
            contentTv.setTextColor(it)
        }
        movementMethod?.let {
            contentTv.movementMethod = it
        }
    }

    fun setNegativeButton(
        onClickListener: View.OnClickListener? = null,
        visible: Boolean? = true
    ) {
        closeIv.setOnClickListener(onClickListener)
        // A null visible leaves the visibility as it is; false uses INVISIBLE, so the icon still
        // takes up its space.
        visible?.also {
            closeIv.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setPositiveButton(
        onClickListener: View.OnClickListener? = null
    ) {
        positiveTv.setOnClickListener(onClickListener)
    }
}
