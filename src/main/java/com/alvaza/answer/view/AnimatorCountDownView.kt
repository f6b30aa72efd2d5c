/*
 * A count-down text view that pulses while it counts: a repeating scale animation on both axes
 * starts with the count and is cancelled when the count stops or ends. The base class drives the
 * ticks, and this class only hooks its three overridable steps.
 */
package com.alvaza.answer.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnticipateInterpolator

class AnimatorCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CountDownView(context, attrs) {

    private val animScaleX =
        ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 0.8f, 0.5f).apply {
            duration = 1000
            // A repeatCount of -1 repeats forever, and each one-second cycle matches the base
            // view's one-second tick.
            repeatCount = -1
        }
    private val animScaleY =
        ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 0.8f, 0.5f).apply {
            duration = 1000
            repeatCount = -1
        }

    private val animatorSet by lazy {
        AnimatorSet().apply {
            playTogether(animScaleX, animScaleY)
            interpolator = AnticipateInterpolator()
        }
    }


    override fun startCountDown() {
        super.startCountDown()
        // This must follow super, because the base start first calls stopCountDown, which here
        // cancels the set and would cancel an earlier start at once.
        startAnimator()
    }

    override fun stopCountDown() {
        stopAnimator()
        super.stopCountDown()
    }
    override fun onCountDownEnd() {
        super.onCountDownEnd()
        stopAnimator()
    }

    private fun startAnimator() {
        animatorSet.start()
    }
    private fun stopAnimator() {
        animatorSet.cancel()
    }
}
