package io.attractions.renvelor.androidLayer.annotation.defaultAnnotation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import androidx.core.graphics.withTranslation
import kotlin.math.ceil

/**
 * TextView extension which adds simple ability to stroke the outline of the text.
 *
 * Inherits all TextView attributes.
 */
class OutlinedTextView protected constructor(context: Context) : TextView(context) {

    // Set while paint and colors are swapped for drawing, so that those changes don't request a redraw
    private var drawingOutline = false

    var outlineColor: ColorStateList = ColorStateList.valueOf(DEFAULT_OUTLINE_COLOR)
        /**
         * Sets the color of the outline stroke of the text
         *
         * @param colorInt The new color for the outline.
         */
        set(colorInt) {
            if(field != colorInt){
                field = colorInt
                invalidate()
            }
        }

    /**
     * While drawingOutline is set, redraw requests are dropped. Otherwise the paint and color
     * swaps inside onDraw would each ask for another draw and keep the view redrawing.
     */
    override fun invalidate() {
        if(drawingOutline) return
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke reaches past the glyph edges. Shifting by half the stroke width keeps the
        // left and top edges from being clipped, e.g. a stroke width of 4 shifts by 2 px.
        val translate = Pair(paint.strokeWidth / 2f, paint.strokeWidth / 2f)
        canvas.withTranslation(translate.first , translate.second){
            drawOutline(this@withTranslation)
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Adds the full stroke width, rounded up, to each dimension, so half a stroke fits on each
        // side. A width of 3.5 adds 4 px.
        val measuredHeight = measuredHeight + ceil(paint.strokeWidth.toDouble()).toInt()
        val measuredWidth =
            measuredWidth + ceil(paint.strokeWidth.toDouble()).toInt()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Draws the text outline first, then the filled text on top of it.
     *
     * @param canvas The canvas on which the text and outline will be drawn.
     */
    private fun drawOutline(canvas: Canvas) {

        // Get current color settings
        val textColor = textColors

        // The stroke pass runs first so the fill is painted over it. The outer finally puts back
        // FILL and the original colors even if the stroke draw throws.
        try {
            drawingOutline = true
            // The flag is cleared in finally, so a throw from setTextColor cannot leave invalidate
            // suppressed for good.
            try {
                paint.style = Paint.Style.STROKE
                setTextColor(outlineColor)
            } finally {
                drawingOutline = false
            }
            super.onDraw(canvas)
        } finally {
            drawingOutline = true
            try {
                paint.style = Paint.Style.FILL
                setTextColor(textColor)
            } finally {
                drawingOutline = false
            }
            super.onDraw(canvas)
        }
    }

    companion object {
        const val DEFAULT_OUTLINE_COLOR = Color.TRANSPARENT
    }
}
