/*
 * Draws a fading seek-feedback overlay made of a translucent circle, three arrow triangles and a
 * signed seconds label. These sit at 82% of the width for forward seeks and 18% for backward ones.
 * animateSeek stores the direction and amount, then restarts a 650 ms animator whose updates write
 * progress and invalidate. onDraw renders everything from progress and draws nothing at 0 or 1, so
 * the view is blank before the first seek and after the animation ends.
 */
package app.player

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

class SeekIndicatorView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    private var progress = 0f
    private var seconds = 5
    private var forward = true

    fun animateSeek(forward: Boolean, seconds: Int) {
        this.forward = forward
        this.seconds = seconds
        // Cancelling the running animator keeps a rapid second seek from having two animators
        // writing progress at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 650L
            addUpdateListener { updateProgress(it) }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops update callbacks from invalidating the view after it has left the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (progress <= 0f || progress >= 1f) return
        val centerX = width * if (forward) 0.82f else 0.18f
        val centerY = height * 0.5f
        val density = resources.displayMetrics.density
        paint.color = Color.WHITE
        // At progress 0.5 the circle alpha is 32 and its radius is 66 dp, growing from 60 dp
        // toward 72 dp.
        paint.alpha = ((1f - progress) * 65).toInt()
        canvas.drawCircle(centerX, centerY, 60f * density + 12f * density * progress, paint)

        repeat(3) { index ->
            paint.alpha = ((1f - progress) * 255).toInt()
            // Indexes 0, 1 and 2 give offsets of -12, 0 and +12 dp, which spaces the arrows evenly
            // around the center.
            val offset = (index - 1) * 12f * density
            val x = centerX + offset
            val direction = if (forward) 1 else -1
            val arrow = Path().apply {
                // Multiplying by direction mirrors the triangle's tip, so it points right for
                // forward and left for backward.
                moveTo(x - 4f * density * direction, centerY - 10f * density)
                lineTo(x + 4f * density * direction, centerY - 3f * density)
                lineTo(x - 4f * density * direction, centerY + 4f * density)
                close()
            }
            canvas.drawPath(arrow, paint)
        }

        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 14f * density
        canvas.drawText("${if (forward) "+" else "−"}$seconds s", centerX, centerY + 25f * density, paint)
    }

    private fun updateProgress(animator: ValueAnimator) {
        progress = animator.animatedValue as Float
        invalidate()
    }
}
