/*
 * Draws a wheel of equal slices, one per DrawBean, each with a background color, an icon and a
 * title, and spins the whole view through its rotation property. setDrawList fills drawBeans and
 * derives sweepAngle and startAngle, which onDraw uses together with radius from onSizeChanged.
 * startSpin repeats full turns until prepareAward sets isStopAnim. The turn that then ends hands
 * off to rotateToAward, which turns the wheel so the first slice matching awardType sits at the
 * top and calls onAnimStop.
 */
package com.alvaza.module.earning.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.lib.utils.ScreenUtils
import com.alvaza.module.earning.bean.DrawBean
import com.alvaza.module.earning.bean.LotteryAwardType
import com.alvaza.module.earning.util.BitmapUtils
import com.alvaza.module.earningActivity.R

/*设置奖励背景：setAwardBgColors
设置奖励字体颜色：setAwardTextColor
设置奖励字体大小：setAwardTextSize
 */
class TurntableView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * One Paint shared by all drawing; its color is overwritten before each circle, slice and
     * text, and center alignment centers text on x = 0.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Duration of one full turn; the final partial turn is scaled from it.
     */
    private val animDuration = 500L

    private var drawBeans: MutableList<DrawBean> = mutableListOf()

    private val arcRect = RectF()
    /**
     * Angle where slice 0 begins; -90 is the top in canvas degrees, where 0 points right and
     * positive is clockwise.
     */
    private var startAngle = -90f
    private var sweepAngle = 0f
    private var radius = 0f

    /**
     * Each styling setter calls invalidate so the change is redrawn.
     */
    var circleColor = resources.getColor(R.color.color_lottery_turntable_award_deep_bg)
        set(value) {
            field = value
            invalidate()
        }
    var awardBgColors: List<Int> = listOf(
        resources.getColor(R.color.color_lottery_turntable_award_light_bg),
        resources.getColor(R.color.color_lottery_turntable_award_deep_bg))
        set(value) {
            field = value
            invalidate()
        }
    var awardTextColor = resources.getColor(R.color.color_lottery_turntable_award_text)
        set(value) {
            field = value
            invalidate()
        }
    var awardTextSize = ScreenUtils.dpToPx(context, 15f).toFloat()
        set(value) {
            field = value
            paint.textSize = value
            invalidate()
        }
    /**
     * Distances from the center, as fractions of radius, at which the text baseline and the image
     * top are placed.
     */
    var proportionOfTextToCenterPoint = 0.82f
    var awardImageWidth: Int = ScreenUtils.dpToPx(context, 31f)
    var proportionOfImageToCenterPoint = 0.78f

    /**
     * Award to land on; null makes rotateToAward do nothing, so onAnimStop is not called.
     */
    var awardType: Int? = null

    var onAnimStop: (() -> Unit)? = null
    /**
     * True when idle or once a stop has been asked; starts true so the first startSpin runs.
     */
    var isStopAnim: Boolean = true

    init {
        // Property initializers skip custom setters, so the paint gets the initial text size here.
        paint.textSize = awardTextSize
    }

    fun setDrawList(drawList: List<DrawBean>) {
        reset()
        val tempList = drawList.ifEmpty {
            if (drawList.size % awardBgColors.size != 0) {
                val count = drawList.size / awardBgColors.size
                drawList.subList(0, count * awardBgColors.size + 1)
            } else {
                drawList
            }
        }
        drawBeans.addAll(tempList)
        // Each slice gets an equal share, e.g. 6 beans give 60°; startAngle moves back half a
        // slice so slice 0 spans -120° to -60°, centered on the top.
        sweepAngle = 360f / drawBeans.size
        startAngle = -90f - sweepAngle / 2
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Radius comes from width alone; the arc rectangle is centered on the origin because
        // onDraw moves the origin to (radius, radius).
        radius = width / 2f
        arcRect.set(-radius, -radius, radius, radius)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate(radius, radius)
        paint.color = circleColor
        canvas.drawCircle(0f, 0f, radius, paint)

        // With no beans only the background circle is drawn.
        if (drawBeans.isEmpty()) {
            return
        }
        drawBeans.forEachIndexed { index, drawBean ->
            val save = canvas.save()
            try {
                // Rotating the canvas instead of the angles lets every slice reuse startAngle and
                // the same upward offsets: slice i ends up centered i*sweepAngle clockwise from
                // the top.
                canvas.rotate(sweepAngle * index)
                //画扇形
                paint.color = awardBgColors[index % awardBgColors.size]
                canvas.drawArc(arcRect, startAngle, sweepAngle, true, paint)

                //画图片
                val iconRes = getAwardIconRes(drawBean.type)
                // Decoded for each slice on each draw, scaled to awardImageWidth; a null result
                // skips the icon.
                val bitmap = BitmapUtils.decodeScaledBitmap(resources, iconRes, awardImageWidth)
                // Negative y places the image above the center, horizontally centered on x = 0.
                bitmap?.let { canvas.drawBitmap(it, -it.width / 2f, -radius * proportionOfImageToCenterPoint, paint) }
                //画文字
                drawBean.title?.let {
                    if (it.isNotEmpty()) {
                        paint.color = awardTextColor
                        canvas.drawText(it, 0f, -radius * proportionOfTextToCenterPoint, paint)
                    }
                }
            } finally {
                // Restores the rotation so the next slice starts from the unrotated canvas, even
                // if drawing throws.
                canvas.restoreToCount(save)
            }
        }
    }

    /**
     * Unknown types fall back to the gift icon.
     */
    private fun getAwardIconRes(type: Int): Int {
        return when (type) {
            LotteryAwardType.RED_PACKET.value -> {
                R.drawable.ic_lottery_turntable_award_red_packet
            }
            LotteryAwardType.PHYSICAL_POWER.value -> {
                R.drawable.ic_lottery_turntable_award_physical_power
            }
            else -> {
                R.drawable.ic_lottery_turntable_award_gift
            }
        }
    }

    fun startSpin() {
        // Ignored while a spin loop is running, so repeated calls don't start parallel animators.
        if (this.isStopAnim) {
            isStopAnim = false
            spin()
        }
    }

    fun prepareAward(type: Int?) {
        // Does not stop at once: the current full turn completes, and its end listener then calls
        // rotateToAward.
        isStopAnim = true
        awardType = type
    }

    private fun spin() {
        // Goes from 0 to 360 each time; since 360° equals 0°, chained turns join without a jump.
        val a1 = createRotationAnimator(0f, 360f)
        a1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                if (isStopAnim) {
                    //到此已经转完一圈了，需要拿到中奖项，然后在spin基础上旋转到相应位置
                    rotateToAward()
                } else {
                    // Chains another full turn until prepareAward or reset sets isStopAnim.
                    spin()
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        a1.start()
    }

    private fun rotateToAward() {
        awardType?.let {
            val awardAngle = getAwardAngle(it)
            if (awardAngle > 0) {
                // Begins at 0, where the last full turn left the wheel visually, with time scaled
                // to the angle: 6 slices and an award at index 2 give 360 - 120 = 240°, lasting
                // 500 * 240 / 360 ≈ 333 ms.
                val a2 = createRotationAnimator(0f, awardAngle)
                a2.duration = (animDuration * (awardAngle / 360f)).toLong()
                a2.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        onAnimStop?.invoke()
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationStart(animator: Animator) {

                    }

                })
                a2.start()
            } else {
                // An award at index 0, already at the top, or one not found: finish without extra
                // rotation.
                onAnimStop?.invoke()
            }
        }
    }

    private fun getAwardAngle(type: Int): Float {
        if (drawBeans.isEmpty()) {
            return 0f
        }
        // Only the first slice with a matching type counts.
        val index = drawBeans.indexOfFirst { type == it.type }
        return if (index > 0) {
            // Turning the view clockwise by 360 - index*sweepAngle brings that slice, which sits
            // index*sweepAngle clockwise from the top, round to the top.
            360f - index * sweepAngle
        } else {
            0f
        }
    }

    private fun createRotationAnimator(start: Float, end: Float): Animator {
        val animator = ObjectAnimator.ofFloat(this, "rotation", start, end)
        animator.duration = animDuration
        // Linear timing keeps the speed constant across chained turns.
        animator.interpolator = LinearInterpolator()
        return animator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the data but cancels no running animator; with isStopAnim true and awardType
        // null, a pending turn ends in rotateToAward doing nothing.
        reset()
    }

    private fun reset() {
        drawBeans.clear()
        isStopAnim = true
        awardType = null
    }
}
