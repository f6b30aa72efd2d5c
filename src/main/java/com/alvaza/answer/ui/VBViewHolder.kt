/*
 * A RecyclerView holder that keeps its view binding and uses the binding root as the row view.
 */
package com.alvaza.answer.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class VBViewHolder<VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root)
