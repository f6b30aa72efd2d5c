/*
 * Lays a full-size loading or error panel over a content ViewGroup. attachTo must run before use;
 * setState then shows one panel, or hides the overlay for STATE_DATA.
 */
package com.model.base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.lib.utils.ViewUtils
import com.model.base.databinding.LayoutNetErrorBinding

class StateView(context: Context) : FrameLayout(context) {

    private val binding = LayoutNetErrorBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun attachTo(contentView: ViewGroup, onRefreshCallback: () -> Unit) {
        contentView.addView(this)
        // Reassigning the params after addView, which has already given the view its params, makes
        // it fill the parent.
        layoutParams = layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.tvRefresh.setOnClickListener {
            // Switches to loading before onRefreshCallback runs; the callback decides the next
            // state.
            setState(com.model.base.view.StateView.State.STATE_LOADING)
            onRefreshCallback()
        }
        // 拦截点击，避免传递到下层视图
        binding.root.setOnClickListener { }
    }

    enum class State {
        STATE_LOADING, STATE_ERROR, STATE_DATA
    }

    fun setState(state: State) {
        // Each call first resets the panels, so afterwards exactly one panel is visible, or none
        // for STATE_DATA, where the root is hidden.
        ViewUtils.show(binding.root)
        ViewUtils.hide(binding.llError)
        ViewUtils.hide(binding.llLoading)
        when (state) {
            State.STATE_LOADING -> {
                ViewUtils.show(binding.llLoading)
            }

            State.STATE_ERROR -> {
                ViewUtils.show(binding.llError)
            }

            State.STATE_DATA -> {
                ViewUtils.hide(binding.root)
            }
        }
    }
}
