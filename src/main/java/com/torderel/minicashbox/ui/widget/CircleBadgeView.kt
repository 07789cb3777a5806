/*
 * Draws a filled circle centred in the view, optionally with one line of text centred on it, with
 * colours, text and size read from XML attributes at construction; updateTextState later swaps the
 * text and its visibility and schedules a redraw.
 */
package com.torderel.minicashbox.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.torderel.minicashbox.R

class CircleBadgeView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val circlePaint: Paint = Paint().apply { isAntiAlias = true }
    private val textPaint: Paint
    // Volatile because updateTextState may write these off the UI thread while onDraw reads them.
    @Volatile private var textVisible: Boolean = false
    @Volatile private var text: String? = null

    init {
        textPaint = Paint()
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true

        // Styleable indices: 0 text, 1 text color, 2 text size, 3 text visible, 4 circle color
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleBadgeView)
        circlePaint.color = array.getColor(4, Color.RED)
        textVisible = array.getBoolean(3, false)
        textPaint.color = array.getColor(1, Color.WHITE)
        textPaint.textSize = array.getDimension(2, 0f)
        text = array.getString(0)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Holds the shorter side, halved below, so the circle fits; a 100x60 view gets radius 30
        // at (50, 30).
        val radius = Math.min(width, height)
        canvas.drawCircle(width / 2f, height / 2f, radius / 2f, circlePaint)

        // Local copy keeps the null check and the draw on the same value.
        val currentText = text
        if (textVisible && currentText != null) {
            val textWidth = textPaint.measureText(currentText)
            val startX = (width / 2).toFloat() - textWidth / 2
            // Shifting by minus the mean of top and bottom centres the glyph box; top -20, bottom
            // 5 lowers the baseline 7.5 px.
            val baseLine = (height / 2).toFloat() - (textPaint.fontMetrics.top + textPaint.fontMetrics.bottom) / 2
            canvas.drawText(currentText, startX, baseLine, textPaint)
        }
    }

    // Calling with no arguments clears the text and hides it; postInvalidate allows calls from any
    // thread.
    fun updateTextState(text: String? = null, textVisible: Boolean = false) {
        this.text = text
        this.textVisible = textVisible
        postInvalidate()
    }
}
