/*
 * A text view that counts from startValue to endValue one step per second, upward when startValue
 * is smaller and downward otherwise. Ticks are posted on a LifecycleHandler created by
 * addLifecycleListener, so that call must come before startCountDown. Both that handler and an
 * extra observer stop the count when the owner is destroyed. Each step updates the shared
 * currentNumber, the text when enabled, and the listener; reaching endValue calls onCountDownEnd
 * and then onTimerFinished.
 */
package com.alvaza.answer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alvaza.answer.R
import com.alvaza.answer.utils.LifecycleHandler

open class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var startValue = 3
    var endValue = 1
    var isNeedChangeText = true

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView)
        startValue = typedArray.getInt(R.styleable.CountDownView_startValue, 3)
        endValue = typedArray.getInt(R.styleable.CountDownView_endValue, 1)
        isNeedChangeText = typedArray.getBoolean(R.styleable.CountDownView_isNeedChangeText, true)
        typedArray.recycle()
    }

    private var onTimerChangeListener: OnTimerChangeListener? = null

    private var currentNumber: Int = 0

    private var handler: LifecycleHandler? = null
    private var runnable: Runnable? = null

    private fun setCurrentNumber(currentNumber: Int) {
        this.currentNumber = currentNumber;
        if (isNeedChangeText) {
            text = currentNumber.toString()
        }
        onTimerChangeListener?.onTimerChanged(currentNumber)
    }

    private fun isPositiveSequence(): Boolean {
        return startValue < endValue
    }

    fun setOnTimerChangeListener(onTimerChangeListener: OnTimerChangeListener) {
        this.onTimerChangeListener = onTimerChangeListener
    }

    fun addLifecycleListener(lifecycleOwner: LifecycleOwner) {
        handler = LifecycleHandler(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        stopCountDown()
                    }

                    else -> {}
                }
            }
        })

    }

    open fun startCountDown() {
        // Restarting clears any pending tick first, so repeated calls never leave two tickers
        // running on the handler.
        stopCountDown()
        resetCountDown()
        if (runnable == null) {
            runnable = CountDownTicker()
        }
        // The first change comes one second after the start: counting from 3 to 1 shows 3, then 2
        // at one second, 1 at two seconds, and it finishes at three seconds.
        handler?.postDelayed(runnable!!, 1000)
    }

    private fun resetCountDown() {
        setCurrentNumber(startValue)
    }


    open fun stopCountDown() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * This is a hook for subclasses and runs before the listener's onTimerFinished.
     */
    open fun onCountDownEnd() {}

    inner class CountDownTicker : Runnable {
        /**
         * 倒计时正序 +
         * 倒计时逆序 -
         */
        override fun run() {
            // If startValue already equals endValue, the first tick finishes at once without
            // changing the number.
            if (currentNumber != endValue) {
                if (isPositiveSequence()) {
                    setCurrentNumber(currentNumber + 1)
                } else {
                    setCurrentNumber(currentNumber - 1)
                }
                handler?.postDelayed(this, 1000)
            } else {
                onCountDownEnd()
                onTimerChangeListener?.onTimerFinished()
            }
        }

    }


    interface OnTimerChangeListener {
        /**
         * This has an empty default body, so implementers need to supply only onTimerFinished.
         */
        fun onTimerChanged(currentNumber: Int) {}
        fun onTimerFinished()

    }

}
