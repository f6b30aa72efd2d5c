/*
 * Holder that keeps its ViewBinding and uses the binding root as its item view.
 */
package com.model.base.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class VBViewHolder<out VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root)
