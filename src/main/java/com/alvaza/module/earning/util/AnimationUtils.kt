/*
 * Builds a pulsing scale effect. playScalePulse joins one pulse animator for scaleX and one for
 * scaleY into an AnimatorSet and gives both the same interpolator and duration. The set is
 * returned without being started, so the caller must call start() and later cancel it, because
 * each child repeats forever.
 */
package com.alvaza.module.earning.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

object AnimationUtils {
    fun playScalePulse(
        view: View,
        animInterpolator: Interpolator = LinearInterpolator(),
        duration: Long = 1000L
    ): Animator {
        return AnimatorSet().apply {
            playTogether(
                createPulseAnimator(view, "scaleX"),
                createPulseAnimator(view, "scaleY")
            )
            interpolator = animInterpolator
            this.duration = duration
        }
    }

    fun createPulseAnimator(view: View, propertyName: String): Animator {
        // Each cycle grows the view to 120% and back. For example, a 1000 ms duration gives one
        // full grow-and-shrink per second.
        return ObjectAnimator.ofFloat(
            view, propertyName,
            1.0f, 1.2f, 1.0f
        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
