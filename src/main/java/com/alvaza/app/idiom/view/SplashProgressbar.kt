package com.alvaza.app.idiom.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ZalneRix.UnityIdiom.databinding.ViewSplashProgressBinding

/**
 * The splash's loading bar: start() fills it over a few seconds and then runs the finish callback;
 * finish() fills it at once and stops it, without the callback.
 */
class SplashProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = ViewSplashProgressBinding.inflate(LayoutInflater.from(context), this, true)
    private var onFinish: (() -> Unit)? = null
    private var animator: ValueAnimator? = null

    init {
        binding.pb.max = 100
    }

    fun setOnFinish(onFinish: () -> Unit) {
        this.onFinish = onFinish
    }

    fun setText(text: String) {
        binding.tvProgress.text = text
    }

    fun start() {
        animator?.cancel()
        animator = ValueAnimator.ofInt(binding.pb.progress, 100).apply {
            duration = DURATION_MS
            addUpdateListener { binding.pb.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (binding.pb.progress >= 100) onFinish?.invoke()
                }
            })
            start()
        }
    }

    fun finish() {
        animator?.removeAllListeners()
        animator?.cancel()
        binding.pb.progress = 100
    }

    companion object {
        private const val DURATION_MS = 3000L
    }
}
