/*
 * Replaces init with lazyInit, which runs once on the first onResume; mHasInit is never reset.
 */
package com.model.base.base

import androidx.viewbinding.ViewBinding

abstract class BaseLazyFragment<B: ViewBinding> : BaseFragment<B>() {
    override fun init() {
    }

    var mHasInit = false
    abstract fun lazyInit()

    override fun onResume() {
        super.onResume()
        if (mHasInit) {
            return
        }
        mHasInit = true
        lazyInit()
    }
}
