/*
 * Shows a three-step font size picker (small, mid, big) whose labels, bottom markers and progress
 * bar mirror the level stored through FontUtils. A touch on linText maps its x position to a level
 * by thirds of the width taken in onMeasure. It then stores that level through FontService, posts
 * its name on EventBus and redraws the views. The button and the background only forward to a
 * FontSizeListener that the host sets, so those taps do nothing until setListener is called.
 */
package com.alvaza.joke.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.lib.utils.EventBus
import app.lib.utils.ResourceUtils
import app.lib.utils.setOnceClickListener
import com.alvaza.joke.R
import com.alvaza.joke.core.CoreManager
import com.alvaza.joke.core.font.FontService
import com.alvaza.joke.databinding.PopFontSizeLayoutBinding
import com.model.base.utils.FontLevel
import com.model.base.utils.FontUtils

class SetFontSizeView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    /**
     * Inflated with attachToParent true, so the layout's views are already children of this
     * LinearLayout when init runs.
     */
    private val binding = PopFontSizeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setListener; a later call replaces the earlier listener.
     */
    private var listener: FontSizeListener? = null

    /**
     * Split points for the touch mapping. They stay 0 until the first onMeasure, and while both
     * thresholds are 0 every touch falls into the big branch.
     */
    private var measuredWidth: Int = 0
    private var thirdWidth = 0
    private var twoThirdsWidth = 0

    init {
        // Draws the stored level at once, so the picker matches it before any touch.
        updateFontLevelViews()
        initListeners()
    }

    fun setListener(listener: FontSizeListener) {
        this.listener = listener
    }

    private fun initListeners() {
        binding.tvBtn.setOnClickListener {
            listener?.onButtonClick()
        }

        binding.conBg.setOnceClickListener {
            listener?.onBackgroundClick()
        }

        // The touch position across the width picks the small, mid or big font level
        binding.linText.setOnTouchListener { v, event ->
            val touchX = event.x
            // Because the listener returns true, down, move and up events all run this mapping.
            // Dragging therefore switches the level as it goes, and the last position wins.
            val core = CoreManager.getInstanceStatic().createInstance(FontService::class.java)
            when {
                touchX < thirdWidth -> {
                    core.setFontLevel(FontLevel.FONT_LEVEL_SMALL)
                    // Each branch stores the level before redrawing, because updateFontLevelViews
                    // reads the level back from FontUtils rather than using the touched one.
                    EventBus.post(
                        "event_change_font_size",
                        FontLevel.FONT_LEVEL_SMALL.levelName
                    )
                    updateFontLevelViews()
                }

                touchX >= thirdWidth && touchX < twoThirdsWidth -> {
                    core.setFontLevel(FontLevel.FONT_LEVEL_MID)
                    EventBus.post(
                        "event_change_font_size",
                        FontLevel.FONT_LEVEL_MID.levelName
                    )
                    updateFontLevelViews()
                }

                touchX >= twoThirdsWidth -> {
                    core.setFontLevel(
                        FontLevel.FONT_LEVEL_BIG)
                    EventBus.post(
                        "event_change_font_size",
                        FontLevel.FONT_LEVEL_BIG.levelName
                    )
                    updateFontLevelViews()
                }
            }
            // Consuming every event keeps move and up events coming here, and linText's own
            // onTouchEvent never receives them.
            return@setOnTouchListener true
        }
    }

    /**
     * The active label gets the red color and red marker, and the other two get gray; progress
     * goes to 0, 50 or 100. A level outside these three leaves colors, markers and progress
     * unchanged.
     */
    private fun updateFontLevelViews() {
        val redDrawable = resources.getDrawable(R.drawable.icon_pop_red, null)
        val grayDrawable = resources.getDrawable(R.drawable.icon_pop_gray, null)

        when (FontUtils.getFontLevel()) {
            FontLevel.FONT_LEVEL_SMALL -> {
                binding.progressBar.progress = 0
                binding.tvPopSmall.setTextColor(ResourceUtils.getColor(R.color.color_pop_red))
                binding.tvPopMid.setTextColor(ResourceUtils.getColor(R.color.color_pop_gray))
                binding.tvPopBig.setTextColor(ResourceUtils.getColor(R.color.color_pop_gray))
                // The fourth argument is the bottom slot, so the marker sits under the label text.
                binding.tvPopSmall.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    redDrawable
                )
                binding.tvPopMid.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    grayDrawable
                )
                binding.tvPopBig.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    grayDrawable
                )
            }

            FontLevel.FONT_LEVEL_MID    -> {
                binding.progressBar.progress = 50
                binding.tvPopSmall.setTextColor(ResourceUtils.getColor(R.color.color_pop_gray))
                binding.tvPopMid.setTextColor(ResourceUtils.getColor(R.color.color_pop_red))
                binding.tvPopBig.setTextColor(ResourceUtils.getColor(R.color.color_pop_gray))
                binding.tvPopSmall.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    grayDrawable
                )
                binding.tvPopMid.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    redDrawable
                )
                binding.tvPopBig.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    grayDrawable
                )
            }

            FontLevel.FONT_LEVEL_BIG    -> {
                binding.progressBar.progress = 100
                binding.tvPopSmall.setTextColor(ResourceUtils.getColor(R.color.color_pop_gray))
                binding.tvPopMid.setTextColor(ResourceUtils.getColor(R.color.color_pop_gray))
                binding.tvPopBig.setTextColor(ResourceUtils.getColor(R.color.color_pop_red))
                binding.tvPopSmall.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    grayDrawable
                )
                binding.tvPopMid.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    grayDrawable
                )
                binding.tvPopBig.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    redDrawable
                )
            }

            else -> {}
        }
        // Text size is reapplied to all three labels on every refresh, whichever branch ran.
        FontUtils.setTextSizeRes(binding.tvPopBig, R.dimen.text_size_pop_text)
        FontUtils.setTextSizeRes(binding.tvPopMid, R.dimen.text_size_pop_text)
        FontUtils.setTextSizeRes(binding.tvPopSmall, R.dimen.text_size_pop_text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width comes from the incoming spec, not from what super settled on. Integer division
        // drops the remainder: 1000 gives thirdWidth 333 and twoThirdsWidth 666, so x 200 is
        // small, 500 mid and 800 big. event.x is measured in linText's coordinates.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        thirdWidth = measuredWidth / 3
        twoThirdsWidth = thirdWidth * 2
    }

    /**
     * Only taps on tvBtn and conBg are reported here; font level changes go out through EventBus
     * instead.
     */
    interface FontSizeListener {
        fun onButtonClick()
        fun onBackgroundClick()
    }
}
