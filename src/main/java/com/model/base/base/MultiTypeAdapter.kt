/*
 * Hands holder creation, binding and view-type choice to three caller-supplied functions; the type
 * returned for a position arrives as viewType in viewHolderCreator.
 */
package com.model.base.base

import android.view.LayoutInflater
import android.view.ViewGroup

class MultiTypeAdapter(
    private val viewHolderCreator: (LayoutInflater, ViewGroup, Int) -> BaseHolder,
    private val binder: (MultiTypeAdapter, BaseHolder, Any?, Int) -> Unit,
    private val itemTypeProvider: (Int, Any?) -> Int,
) : BaseRVAdapter<BaseHolder, Any>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return viewHolderCreator.invoke(LayoutInflater.from(parent.context), parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        binder.invoke(this, holder, datas[position], position)
    }

    /**
     * The type depends on both position and item, so equal items can get different types.
     */
    override fun getItemViewType(position: Int): Int {
        return itemTypeProvider.invoke(position, datas[position])
    }
}
