/*
 * Base for dialogs built on CMDialog and a view binding: onCreate asks the subclass for its
 * binding and sets its root as content, so viewBinding can only be read once onCreate has run. A
 * dismiss listener fixed at construction runs onDialogDismiss first, then any caller's listener.
 */
package com.alvaza.answer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import cm.lib.view.CMDialog

abstract class BaseDialog<T : ViewBinding>(val activity: AppCompatActivity) :
    CMDialog(activity) {

    lateinit var viewBinding: T
    private var outDismissListener: DialogInterface.OnDismissListener? = null
    private val dismissListener =
        DialogInterface.OnDismissListener { dialog ->
            onDialogDismiss()
            outDismissListener?.onDismiss(dialog)
        }

    abstract fun initViewBinding(inflater: LayoutInflater): T

    open fun onDialogDismiss() {

    }

    init {
        super.setOnDismissListener(dismissListener)
    }

    /**
     * Stores the caller's listener instead of replacing the internal one, so the subclass hook
     * still runs.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.outDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = initViewBinding(layoutInflater)
        setContentView(viewBinding.root)
    }
}
