/*
 * Activity base that sets the subclass view binding as content, runs init, then subscribes to
 * font-size change events and calls fontSizeChange once directly.
 */
package com.model.base.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cm.lib.tool.CMBaseActivity
import app.lib.utils.EventBus
import com.model.base.view.StateView

abstract class BaseActivity<B: ViewBinding> : CMBaseActivity(){
    abstract fun initViewBinding(layoutInflater: LayoutInflater):B
    protected lateinit var viewBinding:B
    protected val stateView by lazy {
        StateView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before init so that subclasses can read the lateinit binding there.
        viewBinding=initViewBinding(layoutInflater)
        setContentView(viewBinding.root)
        init()
        EventBus.subscribe(this, "event_change_font_size") {
            fontSizeChange()
        }
        fontSizeChange()
    }

    open fun fontSizeChange() {
    }

    open fun init() {

    }
}
