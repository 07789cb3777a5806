/*
 * Shows download progress for an app update in a non-cancelable, centered dialog built from
 * R.layout.dialog_app_update_progress. The constructor inflates and attaches the layout and
 * applies side margins. After that, updateSize is called again and again to refresh the size label
 * and the progress bar. Back presses and outside taps are ignored, so only the close icon's
 * listener, if one is set, can react.
 */
package com.torderel.minicashbox.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StyleRes
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.R
import java.math.BigDecimal
import com.torderel.minicashbox.utils.DensityUtils

/**
 * @Description: 应用更新
 */
class AppUpdateProgressDialog(
    context: Context,
    private val marginLeft: Int = DensityUtils.dp2px(context, 40f),
    private val marginRight: Int = DensityUtils.dp2px(context, 40f),
    @StyleRes style: Int = R.style.PositiveNegativeDialogStyle
) :
    Dialog(context, style) {

    private val titleTv: TextView
    private val versionTv: TextView
    private val progressPb: ProgressBar
    private val downloadSizeTv: TextView
    private val closeIv: ImageView

    init {
        with(layoutInflater.inflate(R.layout.dialog_app_update_progress, null)) {
            titleTv = findViewById(R.id.title_tv)
            versionTv = findViewById(R.id.version_tv)
            progressPb = findViewById(R.id.progress_pb)
            downloadSizeTv = findViewById(R.id.download_size_tv)
            closeIv = findViewById(R.id.close_iv)
            setContentView(this)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Margins need the layout params that setContentView gives the parent-less root,
                // so this runs after that call. Writing the params back triggers a relayout.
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

    fun setVersion(text: String? = null, textColor: Int? = null) {
        with(versionTv) {
            this.text = text
            textColor?.let { setTextColor(it) }
        }
    }

    fun setNegativeButton(
        onClickListener: View.OnClickListener? = null,
        visible: Boolean? = true
    ) {
        closeIv.setOnClickListener(onClickListener)
        visible?.also {
            closeIv.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSize(currentSize: Long?, fileSize: Long?) {
        val currentSizeString =
            currentSize?.let {
                "${BigDecimal((it * 1.0 / 1024.0 / 1024.0).toString()).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toDouble()}M"
            } ?: ""
        val fileSizeString =
            fileSize?.let {
                "${BigDecimal((it * 1.0 / 1024.0 / 1024.0).toString()).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toDouble()}M"
            } ?: ""
        // A failure while setting the label is logged instead of thrown, so the progress update
        // below still runs.
        runCatching {
            downloadSizeTv.text = "$currentSizeString/$fileSizeString"
        }.onFailure {
            Log.error(it, it.message)
        }
        // The bar changes only when both sizes are known, and the percentage is truncated: 1572864
        // of 5000000 is 31.45, which becomes 31. A zero fileSize yields Infinity, or NaN when
        // currentSize is also zero, and toInt turns these into Int.MAX_VALUE or 0.
        if (currentSize != null && fileSize != null) {
            progressPb.progress = (currentSize * 100.0 / fileSize).toInt()
        }
    }
}
