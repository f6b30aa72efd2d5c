/*
 * Keeps items in its own mutable datas list; getItemCount and the add, remove and replace methods
 * use datas and notify RecyclerView directly, so the constructor's diff callback only goes to
 * ListAdapter.
 */
package com.model.base.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVAdapter<VH : RecyclerView.ViewHolder, T> : ListAdapter<T, VH> {
    var listener: ItemClickListener<T>? = null

    /**
     * Equality decides both item sameness and content sameness.
     */
    constructor() : super(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return newItem == oldItem
        }
    })

    /**
     * Stores the caller's list itself; items match by equality, but contents match only by
     * reference identity.
     */
    constructor(datas: MutableList<T>) : super(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem === newItem
        }
    }) {
        this.datas = datas

    }

    constructor(datas: MutableList<T>, diffCallback: DiffUtil.ItemCallback<T>) : super(
        diffCallback
    ) {
        this.datas = datas

    }

    var datas: MutableList<T> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(newDatas: List<T>) {
        datas.apply {
            clear()
            addAll(newDatas)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun remove(t: T): Boolean {
        // Removes only the first element equal to t, and returns false when there is none.
        val indexOf = datas.indexOf(t)
        if (indexOf < 0 || indexOf >= itemCount) {
            return false
        }
        datas.removeAt(indexOf)
        notifyItemRemoved(indexOf)
        return true
    }


    fun add(t: T) {
        datas.add(t)
        notifyItemInserted(datas.size - 1)
    }

    fun addAll(list: List<T>?) {
        list?.also {
            // Example: 3 items plus a 2-item list notifies an insert at 3 with count 2; a null
            // list does nothing.
            val start = datas.size
            datas.addAll(it)
            notifyItemRangeInserted(start, it.size)
        }
    }
}
