/*
 * Fragment base: onCreateView inflates the subclass binding and returns its root, then
 * onViewCreated runs init, subscribes to font-size change events with the view lifecycle owner and
 * calls fontSizeChange once.
 */
package com.model.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.lib.utils.EventBus
import com.model.base.view.StateView

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var viewBinding: B
        protected set

    abstract fun initViewBinding(layoutInflater: LayoutInflater): B

    /**
     * Built lazily with requireContext, so it must first be used while the fragment is attached.
     */
    protected val stateView by lazy {
        StateView(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = initViewBinding(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        EventBus.subscribe(
            viewLifecycleOwner, "event_change_font_size"
        ) {
            fontSizeChange()
        }
        fontSizeChange()
    }

    open fun fontSizeChange() {
    }

    abstract fun init()
}
