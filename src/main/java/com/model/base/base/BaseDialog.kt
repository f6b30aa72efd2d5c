/*
 * Dialog base that inflates the subclass view binding in onCreate, sets it as content and then
 * calls init, so viewBinding can be used from init onward.
 */
package com.model.base.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cm.lib.view.CMDialog

abstract class BaseDialog<T:ViewBinding>(activity: Activity) : CMDialog(activity) {
abstract fun getViewBinding(layoutInflater: LayoutInflater):T
    abstract fun init()
    protected lateinit var viewBinding:T
    private val mActivity: Activity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding=getViewBinding(layoutInflater)
        setContentView(viewBinding.root)
        init()
    }
}
