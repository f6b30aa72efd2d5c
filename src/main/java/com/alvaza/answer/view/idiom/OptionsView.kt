/*
 * Shows answer choices as one horizontal row of rounded cells and reports a tap on a cell to an
 * `OnOptionClickListener`. `setOptions` replaces the choices, finds the keyword's index and
 * rebuilds the cell rects. A relayout is requested only when the number of options changes. Taps
 * are handled on ACTION_DOWN, are throttled by `clickInterval` and can be blocked by
 * `interceptTouchEvent`. A hit records the clicked index and reveals the result. Once the result
 * is shown, the correct option is also highlighted if the user picked a different one or none at
 * all.
 */
package com.alvaza.answer.view.idiom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alvaza.answer.R
import com.model.base.utils.FontUtils

class OptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object

    interface OnOptionClickListener {
        fun onOptionClick(view: View, index: Int, text: String)
    }

    private var lastClickTime = 0L
    private var showResult: Boolean = false
    /**
     * While this is true, every touch goes straight to the default View handling and no option can
     * be picked.
     */
    var interceptTouchEvent: Boolean = false
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
    }
    private val defaultColor = Color.parseColor("#0000ff")
    private val blackColor = Color.parseColor("#000000")

    private var corner: Float = 0F
    private var rectWidth: Float = 2F
    private var rectHeight: Float = 2F
    private var strokeWidth: Float = 2F
        set(value) {
            field = value
            paint.strokeWidth = value
        }
    private var space = 20F

    private var baseTextSize = 16F;
    /**
     * `textSize` is the scaled value pushed into the paint, and `baseTextSize` keeps the attribute
     * value before the font scale is applied.
     */
    private var textSize = 16F
        set(value) {
            field = value
            paint.textSize = value
        }
    private var textStrokeWidth: Float = 0F
    private var selectedStyle = Paint.Style.FILL
    private var unselectedStyle = Paint.Style.STROKE
    private var selectedBgColor: Int = defaultColor
    private var unselectedBgColor: Int = blackColor
    private var selectedTextColor: Int = defaultColor
    private var unselectedTextColor: Int = blackColor
    /**
     * Background used to reveal the correct option when it was not the one clicked.
     */
    private var rightBgColor: Int = blackColor

    private var listener: OnOptionClickListener? = null

    private val options = mutableListOf<String>()

    private val optionRects = mutableListOf<RectF>()

    private var keyword: String? = null
    /**
     * Holds the first index of the keyword in `options`, or -1 when it is absent, in which case no
     * cell is ever revealed as correct.
     */
    private var keywordIndex: Int = -1

    /**
     * Starts at -1 so the first `computeRects` always requests a layout.
     */
    private var optionCount = -1

    /**
     * Minimum gap in milliseconds between two accepted ACTION_DOWN events.
     */
    var clickInterval = 1000

    /**
     * A value of -1 means no option has been clicked.
     */
    private var clickedIndex = -1

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptionsView)
        corner = typedArray.getDimension(R.styleable.OptionsView_corner, corner)
        rectWidth = typedArray.getDimension(R.styleable.OptionsView_rectWidth, rectWidth)
        rectHeight = typedArray.getDimension(R.styleable.OptionsView_rectHeight, rectHeight)
        strokeWidth = typedArray.getDimension(R.styleable.OptionsView_strokeWidth, strokeWidth)
        space = typedArray.getDimension(R.styleable.OptionsView_space, space)
        textSize = typedArray.getDimension(R.styleable.OptionsView_textSize, textSize)
        textStrokeWidth = typedArray.getDimension(R.styleable.OptionsView_textStrokeWidth, textStrokeWidth)
        selectedStyle = typedArray.getInt(R.styleable.OptionsView_selectedStyle, Paint.Style.FILL.ordinal).toPaintStyle()
        unselectedStyle = typedArray.getInt(R.styleable.OptionsView_unselectedStyle, Paint.Style.STROKE.ordinal).toPaintStyle()
        selectedBgColor = typedArray.getColor(R.styleable.OptionsView_selectedBgColor, selectedBgColor)
        unselectedBgColor = typedArray.getColor(R.styleable.OptionsView_unselectedBgColor, unselectedBgColor)
        selectedTextColor = typedArray.getColor(R.styleable.OptionsView_selectedTextColor, selectedTextColor)
        unselectedTextColor = typedArray.getColor(R.styleable.OptionsView_unselectedTextColor, unselectedTextColor)
        rightBgColor = typedArray.getColor(R.styleable.OptionsView_rightBgColor, rightBgColor)
        typedArray.recycle()

        baseTextSize = textSize
        val fontScale = FontUtils.getFontScale()
        textSize = fontScale * baseTextSize
    }

    private fun Int.toPaintStyle() = when (this) {
        Paint.Style.FILL.ordinal -> Paint.Style.FILL
        Paint.Style.STROKE.ordinal -> Paint.Style.STROKE
        else -> Paint.Style.FILL_AND_STROKE
    }

    fun setOnOptionClickListener(listener: OnOptionClickListener): OptionsView {
        this.listener = listener
        return this
    }

    /**
     * Resets the clicked and result state before storing the new options. It returns this view so
     * calls can be chained.
     */
    fun setOptions(options: List<String>, keyword: String): OptionsView {
        this.showResult = false
        this.clickedIndex = -1
        this.options.clear()
        this.options.addAll(options)
        this.keyword = keyword
        this.keywordIndex = this.options.indexOf(keyword)
        computeRects()
        return this
    }

    /** 清空选项（答题超时） */
    fun clearOptions() {
        setOptions(emptyList(), "")
    }

    /**
     * Can reveal the correct option without any click, because `clickedIndex` stays -1 and so
     * never equals the keyword index.
     */
    fun showResult() {
        this.showResult = true
        invalidate()
    }

    /**
     * Cell i starts at `i * rectWidth + i * space` past the half-stroke inset. With width 40 and
     * `space` 20, cell 2 starts 120 in.
     */
    private fun computeRects() {
        optionRects.clear()
        if (options.size > 0) {
            var i = 0
            var startX = paddingLeft.toFloat() + strokeWidth / 2
            val startY = paddingTop.toFloat() + strokeWidth / 2
            options.forEach {
                val charIndex = i++
                optionRects.add(RectF(charIndex * rectWidth + startX, startY, rectWidth * (charIndex + 1) + startX,
                    rectHeight + startY))
                startX += space
            }
        }
        // Same-length option lists keep the current size, so only a redraw is needed.
        if (optionCount != options.size) {
            optionCount = options.size
            requestLayout()
        }
        invalidate()
    }

    /**
     * The width is `n` cells plus `n - 1` gaps plus stroke and horizontal padding. For 3 cells of
     * width 40 with `space` 20 and stroke 2, that is 120 + 40 + 2 = 162 plus padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (optionRects.size > 0) {
            val targetWidth = (optionRects.size.times(rectWidth).plus(optionRects.size.minus(1).times(space)).plus(
                strokeWidth).plus(paddingLeft).plus(paddingRight)).toInt()
            val targetHeight = (rectHeight.plus(strokeWidth).plus(paddingTop).plus(paddingBottom)).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        computeRects()
    }

    override fun onDraw(canvas: Canvas) {
        if (optionRects.size > 0) {
            var i = 0
            // `top` is negative and `bottom` positive, so subtracting their mean from each cell's
            // centre line centres the glyph vertically.
            val baseTextOffset: Float = (paint.fontMetrics.bottom.plus(paint.fontMetrics.top)).div(2)
            optionRects.forEach {
                val charIndex = i++
                paint.color = bgColorFor(charIndex)
                paint.style = styleFor(charIndex)
                paint.strokeWidth = strokeWidth
                canvas.drawRoundRect(it, corner, corner, paint);
                val t = options[charIndex]
                if (t.isNotEmpty()) {
                    paint.color = textColorFor(charIndex)
                    paint.style = Paint.Style.FILL_AND_STROKE
                    paint.strokeWidth = textStrokeWidth
                    canvas.drawText(t, it.left.plus(it.width().div(2)), it.bottom.minus(it.height().div(2)).minus(baseTextOffset),
                        paint)
                }
            }
        }
    }

    private fun isKeywordIndex(index: Int) = index == keywordIndex

    private fun isClickedIndex(index: Int) = index == clickedIndex

    /**
     * The correct option is shown selected only after the result is revealed and when the click
     * missed it. Otherwise only the clicked cell is selected.
     */
    private fun styleFor(index: Int): Paint.Style {
        return if (!isKeywordIndex(clickedIndex) && isKeywordIndex(index) && showResult) {
            selectedStyle
        } else if (isClickedIndex(index)) {
            selectedStyle
        } else {
            unselectedStyle
        }
    }

    /**
     * Example: with options A, B, C, D and keyword C (index 2), tapping B gives B
     * `selectedBgColor` and C `rightBgColor`. Tapping C gives C `selectedBgColor` through the
     * second branch.
     */
    private fun bgColorFor(index: Int): Int {
        return if (!isKeywordIndex(clickedIndex) && isKeywordIndex(index) && showResult) {
            rightBgColor
        } else if (isClickedIndex(index)) {
            selectedBgColor
        } else {
            unselectedBgColor
        }
    }

    /**
     * The revealed correct option uses the same text colour as a clicked one.
     */
    private fun textColorFor(index: Int): Int {
        return if (!isKeywordIndex(clickedIndex) && isKeywordIndex(index) && showResult) {
            selectedTextColor
        } else if (isClickedIndex(index)) {
            selectedTextColor
        } else {
            unselectedTextColor
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (options.size > 0 && !interceptTouchEvent && event.action == MotionEvent.ACTION_DOWN) {
            // `lastClickTime` is updated even when the touch misses every cell, so a miss also
            // starts a new throttle window.
            if (System.currentTimeMillis() - lastClickTime > clickInterval) {
                lastClickTime = System.currentTimeMillis()
                // The first rect containing the point wins. Its index is reported to the listener
                // with its text, the result is revealed and the event is consumed.
                optionRects.forEachIndexed { index, it ->
                    if (it.contains(event.x, event.y)) {
                        clickedIndex = index
                        listener?.onOptionClick(this, index, options[index])
                        showResult = true
                        invalidate()
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
