/*
 * Draws a crossword-style pair of idioms, one horizontal and one vertical, as rows of rounded
 * cells that share the cell at each idiom's gap. `setIdioms` stores the pair and links their
 * positions, and `setInputWord` writes the guessed character into both gaps. Each of these calls
 * `computeRects`, which rebuilds the two cell lists and asks for a fresh layout and redraw.
 * `onMeasure` sizes the view from those lists, and `onDraw` paints each cell in a style and colour
 * chosen by whether it is the gap, whether a word has been entered and whether that word equals
 * the keyword.
 */
package com.alvaza.answer.view.idiom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alvaza.answer.R
import com.alvaza.answer.bean.IdiomBean
import com.model.base.utils.FontUtils

class IdiomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object

    /**
     * One paint is shared by every cell and every glyph, so each drawing step sets colour, style
     * and stroke width again before it draws.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
    }
    private val defaultColor = Color.parseColor("#0000ff")
    private val whiteColor = Color.parseColor("#ffffff")
    private val defaultWrongColor = Color.parseColor("#ffffff")

    private var corner = 0F;
    private var rectWidth = 2F;
    private var rectHeight = 2F;
    /**
     * The setter copies the value into the paint, so the assignment in `init` also configures the
     * paint.
     */
    private var strokeWidth = 2F
        set(value) {
            field = value
            paint.strokeWidth = value
        }
    private var space = 20F;
    private var baseTextSize = 16F;
    /**
     * `textSize` holds the scaled value that goes into the paint, while `baseTextSize` keeps the
     * unscaled attribute value.
     */
    private var textSize = 16F
        set(value) {
            field = value
            paint.textSize = value
        }
    private var textStrokeWidth = 0F;
    private var normalStyle = Paint.Style.STROKE;
    private var gapFillingStyle = Paint.Style.FILL;
    private var noInputStrokeColor = defaultColor;
    private var noInputBgColor = defaultColor;
    private var normalBgColor = defaultColor;
    private var rightGapFillingBgColor = whiteColor;
    private var wrongGapFillingBgColor = defaultWrongColor;
    private var normalTextColor = defaultColor;
    private var rightGapFillingTextColor = whiteColor;
    private var wrongGapFillingTextColor = defaultWrongColor;
    private var wrongBitmap: Bitmap? = null;
    private var keyword: String? = null;
    private var inputWord: String? = null;
    /**
     * Nothing is laid out or drawn unless this list holds exactly two idioms.
     */
    private val idioms = mutableListOf<IdiomBean>();

    /**
     * There is one rect per character, in character order, so `drawRects` can index the idiom's
     * proverb by the rect's position in the list.
     */
    private val horizontalRects = mutableListOf<RectF>()
    private val verticalRects = mutableListOf<RectF>()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IdiomView)
        corner = typedArray.getDimension(R.styleable.IdiomView_corner, corner)
        rectWidth = typedArray.getDimension(R.styleable.IdiomView_rectWidth, rectWidth)
        rectHeight = typedArray.getDimension(R.styleable.IdiomView_rectHeight, rectHeight)
        strokeWidth = typedArray.getDimension(R.styleable.IdiomView_strokeWidth, strokeWidth)
        space = typedArray.getDimension(R.styleable.IdiomView_space, space)
        textSize = typedArray.getDimension(R.styleable.IdiomView_textSize, textSize)
        textStrokeWidth = typedArray.getDimension(R.styleable.IdiomView_textStrokeWidth, textStrokeWidth)
        normalStyle = typedArray.getInt(R.styleable.IdiomView_normalStyle, Paint.Style.STROKE.ordinal).toPaintStyle()
        gapFillingStyle = typedArray.getInt(R.styleable.IdiomView_gapFillingStyle, Paint.Style.FILL.ordinal).toPaintStyle()
        noInputStrokeColor = typedArray.getColor(R.styleable.IdiomView_noInputStrokeColor, noInputStrokeColor)
        // Unlike the other colours, the no-input background falls back to white rather than to the
        // field's starting value.
        noInputBgColor = typedArray.getColor(R.styleable.IdiomView_noInputBgColor, whiteColor)
        normalBgColor = typedArray.getColor(R.styleable.IdiomView_normalBgColor, normalBgColor)
        rightGapFillingBgColor = typedArray.getColor(R.styleable.IdiomView_rightGapFillingBgColor, rightGapFillingBgColor)
        wrongGapFillingBgColor = typedArray.getColor(R.styleable.IdiomView_wrongGapFillingBgColor, wrongGapFillingBgColor)
        normalTextColor = typedArray.getColor(R.styleable.IdiomView_normalTextColor, normalTextColor)
        rightGapFillingTextColor = typedArray.getColor(R.styleable.IdiomView_rightGapFillingTextColor, rightGapFillingTextColor)
        wrongGapFillingTextColor = typedArray.getColor(R.styleable.IdiomView_wrongGapFillingTextColor, wrongGapFillingTextColor)
        // The drawable is rasterised once at the cell size read just above, and `drawRects` later
        // stretches this bitmap into each target rect.
        if (R.styleable.IdiomView_wrongSrc != 0) {
            val drawable = typedArray.getDrawable(R.styleable.IdiomView_wrongSrc)
            if (drawable != null) {
                wrongBitmap = Bitmap.createBitmap(rectWidth.toInt(), rectHeight.toInt(), Bitmap.Config.ARGB_8888)
                val canvas2 = Canvas(wrongBitmap!!);
                drawable.setBounds(0, 0, rectWidth.toInt(), rectHeight.toInt())
                drawable.draw(canvas2)
            }
        }
        typedArray.recycle()

        // The font scale is applied once, at construction, to the unscaled size.
        baseTextSize = textSize
        val fontScale = FontUtils.getFontScale()
        textSize = baseTextSize * fontScale
    }

    /**
     * Maps an enum-attribute integer by `Paint.Style` ordinal, and any value other than FILL or
     * STROKE becomes FILL_AND_STROKE.
     */
    private fun Int.toPaintStyle() = when (this) {
        Paint.Style.FILL.ordinal -> Paint.Style.FILL
        Paint.Style.STROKE.ordinal -> Paint.Style.STROKE
        else -> Paint.Style.FILL_AND_STROKE
    }

    /**
     * Any list that is not exactly two long is ignored without a change. Each idiom's
     * `coordinatesIndex` takes the other idiom's gap position. For example, if idiom 0 is
     * horizontal with gap 1 and idiom 1 is vertical with gap 2, the row is placed at coordinate 2
     * and the column at coordinate 1, so they meet at row char 1 and column char 2. Any earlier
     * input is cleared. Returns this view so calls can be chained.
     */
    fun setIdioms(idioms: List<IdiomBean>, keyword: String): IdiomView {
        if (isPairCount(idioms.size)) {
            this.inputWord = null
            this.keyword = keyword
            this.idioms.clear()
            idioms[0].coordinatesIndex = idioms[1].position
            idioms[1].coordinatesIndex = idioms[0].position
            this.idioms.addAll(idioms)
            computeRects()
        }
        return this
    }

    /**
     * The word is written into the gap slot of both idioms' proverb lists, mutating the beans
     * passed to `setIdioms`. This only happens when that slot lies inside the list.
     */
    fun setInputWord(word: String) {
        this.inputWord = word
        if (isPairCount()) {
            idioms.forEach {
                if (it.proverb?.size ?: 0 > it.position ?: 0) {
                    it.proverb?.set(it.position ?: 0, word)
                }
            }
            computeRects()
        }
    }

    /**
     * For each character, the cell's main-axis offset is `charIndex * size` plus an accumulated
     * `space` per earlier cell. The cross-axis offset is `coordinatesIndex * (size + space)`. The
     * start is inset by half the stroke width so the outline is not clipped at the padding edge.
     */
    private fun computeRects() {
        horizontalRects.clear()
        verticalRects.clear()
        if (isPairCount()) {
            idioms.forEach {
                it.proverb?.let { charArr ->
                    var startX = paddingLeft.toFloat() + strokeWidth / 2
                    var startY = paddingTop.toFloat() + strokeWidth / 2
                    var charIndex = 0
                    charArr.forEach { _ ->
                        val nextIndex = charIndex + 1
                        // coordinatesIndex places the idiom on the other axis so both cross at the gap
                        val coordinate = it.coordinatesIndex ?: 0
                        val nextCoordinate = coordinate + 1
                        if (it.isVertical()) {
                            verticalRects.add(RectF((space + rectWidth) * coordinate + startX,
                                charIndex * rectHeight + startY,
                                rectWidth * nextCoordinate + startX + space * coordinate,
                                rectHeight * nextIndex + startY))
                            // `startY` grows by one `space` per cell. With `rectHeight` 40 and
                            // `space` 20, cell 2 starts at 2 * 40 + 2 * 20 = 120 below the first.
                            startY += space
                        } else {
                            horizontalRects.add(RectF(charIndex * rectWidth + startX,
                                (space + rectHeight) * coordinate + startY,
                                rectWidth * nextIndex + startX,
                                rectHeight * nextCoordinate + startY + space * coordinate))
                            startX += space
                        }
                        charIndex = nextIndex
                    }
                }
            }
        }
        requestLayout()
        invalidate()
    }

    /**
     * The size is forced to fit all cells exactly. For 4 horizontal cells of width 40 with `space`
     * 20 and stroke 2, the width is 160 + 60 + 2 = 222 plus the horizontal padding. The height
     * uses the vertical list the same way.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isPairCount()) {
            val targetWidth = (horizontalRects.size.times(rectWidth).plus(horizontalRects.size.minus(1).times(space)).plus(
                strokeWidth).plus(paddingLeft).plus(paddingRight)).toInt()
            val targetHeight = (verticalRects.size.times(rectHeight).plus(verticalRects.size.minus(1).times(space)).plus(strokeWidth)
                .plus(paddingTop).plus(paddingBottom)).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Rects depend on padding and stroke, so they are rebuilt whenever the view is resized.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        computeRects()
    }

    /**
     * The horizontal idiom is drawn first and the vertical one second, so the vertical idiom's
     * copy of the shared cell ends up on top.
     */
    override fun onDraw(canvas: Canvas) {
        if (isPairCount()) {
            val horizontalIdiomBean: IdiomBean
            val verticalIdiomBean: IdiomBean
            if (idioms[0].isVertical()) {
                horizontalIdiomBean = idioms[1]
                verticalIdiomBean = idioms[0]
            } else {
                horizontalIdiomBean = idioms[0]
                verticalIdiomBean = idioms[1]
            }
            drawRects(horizontalRects, horizontalIdiomBean, canvas)
            drawRects(verticalRects, verticalIdiomBean, canvas)
        }
    }

    private fun drawRects(rects: List<RectF>, idiom: IdiomBean, canvas: Canvas) {
        var i = 0
        val inputIndex = idiom.position
        // `top` is negative and `bottom` positive, so subtracting their mean from the cell's
        // vertical centre puts the glyph's middle at the centre.
        val baseTextOffset: Float = (paint.fontMetrics.bottom.plus(paint.fontMetrics.top)).div(2)
        rects.forEach {
            val charIndex = i++
            paint.strokeWidth = strokeWidth
            // An empty gap is filled and then outlined, using two colours, instead of using the
            // single style that other cells get.
            if (isPositionMatch(charIndex, inputIndex) && !hasInput()) {
                paint.color = noInputBgColor
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(it, corner, corner, paint);

                paint.color = noInputStrokeColor
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(it, corner, corner, paint);
            } else {
                paint.color = bgColorFor(charIndex, inputIndex)
                paint.style = styleFor(charIndex, inputIndex)
                canvas.drawRoundRect(it, corner, corner, paint);
            }
            // Cells whose proverb entry is null or empty get a background but no text.
            val text = idiom.proverb?.get(charIndex)
            if (!text.isNullOrEmpty()) {
                paint.color = textColorFor(charIndex, inputIndex)
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.strokeWidth = textStrokeWidth
                canvas.drawText(text, it.left.plus(it.width().div(2)), it.bottom.minus(it.height().div(2)).minus(baseTextOffset),
                    paint)
            }
            // The wrong-answer bitmap is laid over the gap cell, after its text, only when an
            // input exists and differs from the keyword.
            wrongBitmap?.let { wb ->
                if (isPositionMatch(charIndex, inputIndex) && hasInput() && !isInputCorrect()) {
                    paint.style = Paint.Style.FILL
                    canvas.drawBitmap(wb, null, it, paint)
                }
            }
        }
    }

    /**
     * A null gap position never matches, so every cell then uses the normal style and colours.
     */
    private fun isPositionMatch(position: Int, inputIndex: Int?) = inputIndex != null && position == inputIndex

    /**
     * Only the gap cell switches to the gap-filling style, and only once a word has been entered.
     */
    private fun styleFor(position: Int, inputIndex: Int?): Paint.Style {
        return if (isPositionMatch(position, inputIndex)) {
            if (hasInput()) gapFillingStyle else normalStyle
        } else normalStyle
    }

    /**
     * At the gap with input, the background is the right or wrong colour depending on
     * `isInputCorrect`; everywhere else it is the normal background.
     */
    private fun bgColorFor(position: Int, inputIndex: Int?): Int {
        return if (isPositionMatch(position, inputIndex)) {
            if (hasInput()) {
                return if (isInputCorrect()) rightGapFillingBgColor else wrongGapFillingBgColor
            } else normalBgColor
        } else normalBgColor
    }

    /**
     * Text colour follows the same choice as the background colour.
     */
    private fun textColorFor(position: Int, inputIndex: Int?): Int {
        return if (isPositionMatch(position, inputIndex)) {
            if (hasInput()) {
                return if (isInputCorrect()) rightGapFillingTextColor else wrongGapFillingTextColor
            } else normalTextColor
        } else normalTextColor
    }

    private fun hasInput() = inputWord != null

    /**
     * This is a null-safe comparison, so it is false while the keyword is set and no word has been
     * entered.
     */
    private fun isInputCorrect() = keyword.equals(inputWord)

    private fun isPairCount(count: Int = idioms.size) = count == 2

}
