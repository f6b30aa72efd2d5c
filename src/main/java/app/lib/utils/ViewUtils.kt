/*
 * Sets view visibility, puts a drawable on the left of text views, and wraps click listeners so
 * that rapid or re-entrant clicks are dropped. ViewUtils mirrors some of these for Java.
 */
package app.lib.utils

import android.view.View
import android.widget.TextView

fun View.makeInvisible(): Unit {
    visibility = View.INVISIBLE
}

fun View.hide(): Unit {
    visibility = View.GONE
}

fun View.show(): Unit {
    visibility = View.VISIBLE
}

/**
 * This has the same effect as setVisibleOrGone: false gives GONE.
 */
fun View.setShown(shown: Boolean): Unit = if (shown) show() else hide()

fun View.setVisibleOrGone(visible: Boolean): Unit = if (visible) show() else hide()

/**
 * The flag is inverted: true makes the view INVISIBLE and false makes it VISIBLE.
 */
fun View.setVisibleOrInvisible(invisible: Boolean): Unit {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun TextView.setLeftDrawable(drawableRes: Int, drawablePadding: Int) {
    val drawable = resources.getDrawable(drawableRes)
    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
    // minimum size first.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(drawable, null, null, null)
    setCompoundDrawablePadding(drawablePadding)
}

// Ignores clicks that come within one second of the last handled one
fun View.setThrottledClickListener(listener: (View) -> Unit) {
    // This value belongs to each listener separately, and because it starts at 0 the first click
    // always gets through.
    var lastClickTime: Long = 0
    setOnClickListener {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return@setOnClickListener
        }
        listener.invoke(it)
        // The time is stamped after the listener returns, so the one-second window runs from the
        // end of handling. For example, if a click is handled at 5000 ms, a click at 5800 ms is
        // ignored and one at 6000 ms runs.
        lastClickTime = System.currentTimeMillis()
    }
}

fun View.setOnceClickListener(block: (View) -> Unit) {
    setOnClickListener {
        // Clicks that arrive while the block runs are refused, and if the block throws, the view
        // stays unclickable.
        isClickable = false
        block.invoke(it)
        isClickable = true
    }
}

/** The view helpers by class name, for Java and Kotlin callers. */
object ViewUtils {
    @JvmStatic fun show(v: View) = v.show()
    @JvmStatic fun hide(v: View) = v.hide()
    @JvmStatic fun setShown(v: View, shown: Boolean) = v.setShown(shown)
    @JvmStatic fun setVisibleOrGone(v: View, visible: Boolean) = v.setVisibleOrGone(visible)
    @JvmStatic fun setVisibleOrInvisible(v: View, invisible: Boolean) = v.setVisibleOrInvisible(invisible)
    @JvmStatic fun setThrottledClickListener(v: View, listener: (View) -> Unit) = v.setThrottledClickListener(listener)
}
