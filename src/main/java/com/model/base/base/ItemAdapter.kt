/*
 * Binds every item with one layout through a caller-supplied binder, and builds each holder
 * reflectively as a plain BaseHolder.
 */
package com.model.base.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Single-layout adapter; the click listener resolves the holder's position at click time.
 */
class ItemAdapter(
    private val itemLayoutRes: Int,
    private val binder: (ItemAdapter, BaseHolder, Any?, Int) -> Unit,
    private val itemClickListener: ItemClickListener<Any>?,
) : BaseRVAdapter<BaseHolder, Any>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            itemLayoutRes,
            parent,
            false
        )
        // Reflection needs BaseHolder's constructor that takes one View; no subclass holder is
        // ever made here.
        return BaseHolder::class.java.getDeclaredConstructor(View::class.java).newInstance(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        binder.invoke(this, holder, datas[position], position)
        itemClickListener?.let {
            holder.itemView.setOnClickListener { v ->
                val pos = holder.adapterPosition
                if (pos >= 0 && pos < datas.size) ClickListener(it, pos, this).onClick(v)
            }
        }
    }

    /**
     * Reads the item from datas at click time, using the position it is given.
     */
    class ClickListener(
        private val listener: ItemClickListener<Any>,
        private val position: Int,
        private val adapter: ItemAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            listener.onItemClick(position, v, adapter.datas[position])
        }
    }
}
