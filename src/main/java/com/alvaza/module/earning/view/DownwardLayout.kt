/*
 * Runs a timed tap game in which items inflated from one layout fall in randomly chosen columns.
 * Each tap raises a click count, reported as a reward through onGameRewardChanged. start() resets
 * state, then after one post it measures a hidden copy of the item to size the columns, starts the
 * CounterApi timer and begins the drop loop. The timer listener calls endGame, which fires
 * onGameEnd once. stop() halts new drops and pauses running falls without calling the timer's
 * stop().
 */
package com.alvaza.module.earning.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.lib.utils.ScreenUtils
import app.lib.utils.ViewUtils
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earningActivity.R
import java.util.Random

/**
 * 自由落体容器
 */
class DownwardLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var stopped = false
    private var resId = 0
    private var finished = false
    /**
     * This value is never changed in this class, so endGame runs when the counter reports a count
     * of 0.
     */
    private var currentTick: Long = 0
    private var clickCount = 0
    var onGameEnd: (() -> Unit)? = null
    var onGameRewardChanged: ((String) -> Unit)? = null
    private val itemRect = Rect(0, 0, 0, 0)
    private var columnCount = 1
    private var lastIndex = -1
    private var dropper: ItemDropper? = null
    private val countDownTimer: CounterApi = EarningModule.instance.createInstance(CounterApi::class.java)

    private fun setClickCount(count: Int) {
        clickCount = count
        // Reports the total reward as text. For example, 3 clicks with rewardBase 1000 gives
        // "3000".
        onGameRewardChanged?.invoke("" + clickCount * rewardBase)
    }

    /**
     * 设置game奖励base
     */
    var rewardBase = 1000

    /**
     * 设置左右边距
     */
    var marginSpace = ScreenUtils.dpToPx(context, 12f)

    /**
     * 设置items间距
     */
    var itemSpace = ScreenUtils.dpToPx(context, 5f)

    /**
     * 设置盒子掉落的间隔
     */
    var animatorInterval = 200L

    /**
     * 设置游戏倒计时时间（单位为秒）
     */
    var countDownCount = 8L

    /**
     * 设置掉落动画持续时间
     */
    var animatorDuration = 4000L

    /**
     * 设置点击消失的动画时间
     */
    var alphaAnimatorDuration = 500L

    private val countDownListener = object : CounterListener {

        override fun onCountChanged(count: Long) {
            if (count == currentTick) {
                endGame()
            }
        }
    }


    fun start(resId: Int) {
        reset()
        this.resId = resId

        measureItemSize()
    }

    /**
     * 测量item的大小
     */
    private fun measureItemSize() {
        // The copy is added invisibly so that it gets laid out. The posted block runs after
        // layout, when its width and height are known, and then removes it.
        val view = inflateItem(resId)
        view.visibility = INVISIBLE
        post {
            // Sets the rect to (0, -h, w, 0), so width() and height() return the item's measured
            // size.
            itemRect[0, -view.height, view.width] = 0
            removeView(view)

            val contentWidth = width - marginSpace * 2
            // 计算view能容纳多少列
            columnCount = contentWidth / (itemRect.width() + itemSpace)

            // 重新计算每个view之间的间隔 (one column has no gap to share out)
            if (columnCount > 1) {
                // Spreads the leftover width evenly. Example: content 1008 px, item 200, space 15
                // gives 1008 / 215 = 4 columns and a gap of (1008 - 800) / 3 = 69. The new
                // itemSpace is kept, so a later start() divides by it.
                itemSpace = (contentWidth - columnCount * itemRect.width()) / (columnCount - 1)
            }
            countDownTimer.start(1000, 1000, countDownCount)
            countDownTimer.addListener(countDownListener)
            scheduleNextDrop()
        }
    }

    /**
     * 游戏结束
     */
    private fun endGame() {
        // Makes onGameEnd fire at most once per start(), and never after stop().
        if (!stopped && !finished) {
            countDownTimer.stop()
            finished = true
            onGameEnd?.invoke()
        }
    }

    private fun scheduleNextDrop() {
        if (stopped) {
            return
        }
        // Only the first drop is posted here; each ItemDropper reposts itself every
        // animatorInterval ms until stopped. A loop left from an earlier start() is removed first,
        // so one loop runs.
        removeCallbacks(dropper)
        dropper = ItemDropper()
        post(dropper)
    }

    inner class ItemDropper : Runnable {

        override fun run() {
            val index = randomIndex()
            val view = inflateItem(resId)
            val hPadding = marginSpace
            // Column x offset. With the numbers above and a 36 px margin, index 2 sits at 36 +
            // (200 + 69) * 2 = 574 px.
            view.translationX = (hPadding + (itemRect.width() + itemSpace) * index).toFloat()

            // The item travels from one item height above the top to one item height below the
            // bottom, so it enters and leaves fully out of sight before onAnimationEnd removes it.
            val animator = ObjectAnimator.ofFloat(
                view, "translationY",
                -itemRect.height().toFloat(), (height + itemRect.height()).toFloat()
            )
            animator.duration = animatorDuration
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener {
                // After stop(), each running fall freezes at its next frame instead of finishing.
                if (stopped) {
                    animator.pause()
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    removeView(view)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
            view.setOnClickListener {
                // A tapped item stops falling, so its own end listener never removes it. Removal
                // comes only from the fade in showRewardFor.
                animator.pause()
                showRewardFor(view)
            }
            // Reposting itself gives one drop every animatorInterval ms. Once stopped, the loop
            // ends here.
            if (!stopped) {
                lastIndex = index
                postDelayed(this, animatorInterval)
            }
        }

        private fun randomIndex(): Int {
            var index = 0
            // When the item is wider than the content area, columnCount is 0 and the index stays
            // 0.
            if (columnCount > 0) {
                // Avoids dropping two items in a row in the same column, unless there is only one.
                do {
                    index = Random().nextInt(columnCount)
                } while (index == lastIndex && columnCount > 1)
            }
            return index
        }
    }

    private fun inflateItem(layoutRes: Int): View {
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(layoutRes, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(view)
        return view
    }

    fun stop() {
        stopped = true
        countDownTimer.removeListener(countDownListener)
    }

    private fun reset() {
        removeAllViews()
        itemRect[0, 0, 0] = 0
        finished = false
        stopped = false
        columnCount = 1
        lastIndex = -1
        // The listener is detached before the new round, so the previous round's timer no longer
        // reaches countDownListener.
        countDownTimer.removeListener(countDownListener)
        countDownTimer.stop()
        setClickCount(0)
    }

    private fun showRewardFor(view: View) {
        // A disabled view gets no further clicks, so each item counts once.
        view.isEnabled = false
        setClickCount(clickCount + 1)
        val textView = view.findViewById<TextView>(R.id.text)
        textView?.let { tv ->
            tv.translationX = ScreenUtils.dpToPx(context, (Random().nextInt(20)).toFloat()).toFloat()
            tv.translationY = ScreenUtils.dpToPx(context, (Random().nextInt(40)).toFloat()).toFloat()
            ViewUtils.setVisibleOrGone(tv, true)
            tv.text = "+$rewardBase"
        }
        val imageView: View? = view.findViewById<View>(R.id.image)
        // Only items that contain an image view fade out and get removed. Others stay paused where
        // they were tapped.
        if (imageView != null) {
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f)
            animator.duration = alphaAnimatorDuration
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    removeView(view)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
        }
    }
}
