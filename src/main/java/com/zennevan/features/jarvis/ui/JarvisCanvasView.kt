/*
 * A touch drawing surface where the stroke in progress lives in currentPath and is drawn over an
 * offscreen bitmap. When the finger lifts, the path is burned into that bitmap through drawCanvas.
 * drawBitmap and drawCanvas stay null until onSizeChanged runs, so strokes finished before then
 * are lost. The colour and brush setters write straight into the shared paint, so they change the
 * stroke in progress as well as later ones. exportBase64Png turns the bitmap into a PNG string,
 * and clear wipes it.
 */
package com.zennevan.features.jarvis.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import java.io.ByteArrayOutputStream

class JarvisCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var drawBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null
    private var currentPath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = DEFAULT_BRUSH_SIZE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set only on ACTION_MOVE, so a tap with no movement leaves it false and export returns null.
     */
    private var hasContent = false

    var currentColor: Int = Color.WHITE
        set(value) {
            field = value
            paint.color = value
        }

    var brushSize: Float = DEFAULT_BRUSH_SIZE
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    /**
     * A new bitmap is made at every size change and the previous one is copied at its top-left
     * corner. Existing strokes therefore survive a resize but are cropped when the view shrinks.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val old = drawBitmap
        drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawCanvas = Canvas(drawBitmap!!).apply {
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            old?.let { drawBitmap(it, 0f, 0f, null) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Committed strokes are drawn first, then the live path on top of them.
        drawBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(currentPath, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path()
                currentPath.moveTo(x, y)
                lastX = x
                lastY = y
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Smoothing uses the previous point as the control and the midpoint as the end.
                // For example, a last point of (10,10) and a new point of (30,20) end the curve at
                // (20,15).
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
                hasContent = true
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Closes the gap from the last midpoint to the lift point before the path is
                // committed to the bitmap and reset.
                currentPath.lineTo(x, y)
                drawCanvas?.drawPath(currentPath, paint)
                currentPath = Path()
                invalidate()
            }
        }
        // Returning true keeps the rest of the gesture coming after ACTION_DOWN.
        return true
    }

    fun clear() {
        // CLEAR mode zeroes every pixel, alpha included, leaving the bitmap fully transparent.
        drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        currentPath = Path()
        hasContent = false
        invalidate()
    }

    fun hasContent(): Boolean = hasContent

    fun exportBase64Png(): String? {
        val bmp = drawBitmap ?: return null
        if (!hasContent) return null
        return try {
            val out = ByteArrayOutputStream()
            // Composite on black background
            val composite = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(composite)
            c.drawColor(Color.BLACK)
            c.drawBitmap(bmp, 0f, 0f, null)
            // PNG is lossless, so the quality value 90 has no effect; NO_WRAP keeps the Base64
            // output on a single line.
            composite.compress(Bitmap.CompressFormat.PNG, 90, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure while encoding gives null, the same result as an empty canvas.
            null
        }
    }

    companion object {
        const val DEFAULT_BRUSH_SIZE = 8f
    }
}
