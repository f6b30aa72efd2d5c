/*
 * A progress bar that steps through whole seconds. refreshProgress resets the bar to full and runs
 * an integer animator from startNum to endNum, one second per step, and each animated value is
 * written into the bar. startNum, endNum and two drawables come from XML attributes; the full
 * drawable is shown at the start and is swapped for the half drawable once the value reaches half
 * the span.
 */
package com.alvaza.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alvaza.answer.R
import com.alvaza.answer.databinding.ViewCountDownProgressBinding
import kotlin.math.abs
import kotlin.math.max

class CountDownProgressView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var binding: ViewCountDownProgressBinding? =
        ViewCountDownProgressBinding.inflate(LayoutInflater.from(context), this, false)

    private var startNum = 10
    private var endNum = 0

    private var maxProgressBackground: Drawable? = null
    private var halfProgressBackground: Drawable? = null

    private var valueAnimator: ValueAnimator? = null


    init {
        addView(binding!!.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownProgressView)
        startNum = typedArray.getInt(R.styleable.CountDownProgressView_startNum, 10)
        endNum = typedArray.getInt(R.styleable.CountDownProgressView_endNum, 0)
        maxProgressBackground =
            typedArray.getDrawable(R.styleable.CountDownProgressView_maxProgressBackground)
        halfProgressBackground =
            typedArray.getDrawable(R.styleable.CountDownProgressView_halfProgressBackground)
        typedArray.recycle()
        binding?.progressBar?.progressDrawable = maxProgressBackground
    }

    fun refreshProgress() {
        binding?.progressBar?.let { progressBar ->
            progressBar.max = max(abs(startNum), abs(endNum))
            progressBar.progress = progressBar.max
            progressBar.progressDrawable = maxProgressBackground
        }
        // A running animator is cancelled and its listeners are removed, so that its late updates
        // cannot overwrite the freshly reset bar.
        if (valueAnimator?.isStarted == true) {
            valueAnimator?.cancel()
            valueAnimator?.removeAllUpdateListeners()
        }
        valueAnimator = ValueAnimator.ofInt(startNum, endNum).apply {
            duration = abs(startNum - endNum) * 1000L
            addUpdateListener {
                updateProgress(it)
            }
            start()
        }
    }

    private fun updateProgress(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        // With startNum 10 and endNum 0, whereProcess is 5, so from the value 5 downward the half
        // drawable is set on every update.
        val whereProcess = abs(startNum - endNum)/2
        if (animatedValue <= whereProcess) {
            binding?.progressBar?.progressDrawable = halfProgressBackground
        }
        binding?.progressBar?.progress = animatedValue
    }

}
