/*
 * Cycles a list of strings through one inflated TextView, sliding each in from below and out
 * through the top. start clears any earlier state, inflates the child and posts ScrollInRunnable.
 * The end of each scroll-in schedules ScrollOutRunnable after a hold, and the end of each
 * scroll-out runs ScrollInRunnable again with the next string, so the loop feeds itself until
 * reset or stop breaks it. Both runnables and reset share texts, index, running and
 * currentAnimator on the UI thread.
 */
package com.alvaza.module.earning.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/*定时器 循环滚动
 */
class MarqueeLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Strings shown in turn; filled only by addTexts and emptied by reset.
     */
    private val texts = ArrayList<String>()
    /*当前下标*/
    private var index = 0

    /**
     * Held as fields so the same instances can be handed to removeCallbacks in reset.
     */
    private var scrollInTask: Runnable = ScrollInRunnable()
    private var scrollOutTask: Runnable = ScrollOutRunnable()
    /**
     * Latest scroll animator, kept so reset can detach its listeners and cancel it.
     */
    private var currentAnimator: Animator? = null
    /*暂停*/
    private var running = false

    /*间隔时间*/
    var intervalTime: Long = 3000
    /*动画时间*/
    var animTime: Long = 250

    fun start(list: List<String>?, textLayout: Int) {
        // Clears any previous cycle first, so a repeated call does not stack a second child or a
        // second loop.
        reset()

        // True means no non-null string is left; the view then stays empty and nothing is
        // scheduled.
        if (addTexts(list)) {
            return
        }

        // The inflated layout's root must be a TextView; otherwise both runnables skip the
        // animation and the loop ends at once.
        addView(createItemView(textLayout))

        // Posted rather than run directly, so it executes on a later pass of the UI queue; the
        // animation reads height when it runs.
        post(scrollInTask)
    }

    private fun addTexts(list: List<String>?): Boolean {
        if (list != null) {
            // Drops null entries, e.g. ["a", null, "b"] adds "a" and "b".
            val validList = list.filterNotNull()
            texts.addAll(validList)
        }
        if (texts.isEmpty()) {
            return true
        }
        return false
    }

    private fun createItemView(layout: Int): View {
        // Inflated without a parent, so the root's own layout params are not applied; the params
        // set below give it match-parent in both directions.
        val view = LayoutInflater.from(context).inflate(layout, null)
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.layoutParams = layoutParams
        return view
    }

    fun stop() {
        reset()
        // Set after reset because reset clears it; while true both runnables return at entry and
        // the end listeners stop rescheduling.
        running = true
    }

    override fun onDetachedFromWindow() {
        // Stops the loop on detach; the view does not resume by itself, so start must be called
        // again.
        reset()
        super.onDetachedFromWindow()
    }

    private fun reset() {
        removeAllViews()
        texts.clear()
        index = 0
        running = false

        removeCallbacks(scrollInTask)
        removeCallbacks(scrollOutTask)
        // Listeners go first because cancel also fires onAnimationEnd, which would otherwise
        // schedule the next step.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
    }

    inner class ScrollInRunnable : Runnable {

        override fun run() {
            if (running) {
                return
            }

            if (childCount <= 0) {
                return
            }
            val childView = getChildAt(0)

            if (childView is TextView && texts.isNotEmpty()) {
                // Modulo wraps the ever-growing index: with three texts, index 4 shows texts[1].
                val newText = texts[index % texts.size]
                index++
                childView.text = newText
                // Starts the child one full view height below its resting place and slides it to
                // 0.
                val animator = ObjectAnimator
                    .ofFloat(childView, "translationY", height.toFloat(), 0f)
                    .apply {
                        duration = animTime
                        currentAnimator = this
                    }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (!running) {
                            // Holds the text so one cycle lasts intervalTime: with defaults, 250
                            // ms in, 3000 - 500 = 2500 ms wait, 250 ms out.
                            postDelayed(scrollOutTask, intervalTime - animTime * 2)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                animator.start()
            }

        }
    }

    inner class ScrollOutRunnable : Runnable {

        override fun run() {
            if (running) {
                return
            }

            if (childCount <= 0) {
                return
            }
            val childView = getChildAt(0)
            if (childView is TextView && texts.isNotEmpty()) {
                val animator = ObjectAnimator
                    .ofFloat(childView, "translationY", 0f, -height.toFloat())
                    .apply {
                        duration = animTime
                        currentAnimator = this
                    }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (!running) {
                            // Called directly, with no delay, so the next string enters as soon as
                            // the old one leaves; the new animation starts translationY from below
                            // again.
                            scrollInTask.run()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                animator.start()
            }

        }
    }

}
