/*
 * Adapter base that keeps its own mutable list in datas and reports the row count from it, so the
 * count follows that list rather than a list submitted to ListAdapter. The add, addAll, remove and
 * replaceAll helpers edit datas in place and then send the matching notify call, so RecyclerView
 * sees each change without a diff pass. The secondary constructors only supply a default item
 * callback for the ListAdapter parent.
 */
package com.alvaza.answer.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVAdapter<VH : RecyclerView.ViewHolder, T>(
    var datas: MutableList<T>,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Default callback for an empty starting list: items and contents both match by equals.
     */
    constructor() : this(ArrayList(), object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return newItem == oldItem
        }
    });

    /**
     * With a caller's list, contents match only when both refer to the same object, while items
     * still match by equals.
     */
    constructor(datas: MutableList<T>) : this(datas, object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem === newItem
        }
    })

    var listener: GenericMarker<T>? = null

    override fun getItemCount(): Int {
        return datas.size
    }

    fun replaceAll(newDatas: List<T>) {
        datas.clear()
        datas.addAll(newDatas)
        this.notifyDataSetChanged()

    }

    fun remove(t: T): Boolean {
        // indexOf gives -1 when t is absent, which falls outside the range and returns false; with
        // duplicates only the first equal entry is removed.
        val position = datas.indexOf(t)
        return if (position in 0 until itemCount) {
            datas.removeAt(position)
            this.notifyItemRemoved(position)
            true
        } else {
            false
        }
    }

    /**
     * A negative index appends: with 4 items, add(x) inserts at 4 and notifies position 4. A
     * non-negative index past the end is rejected by the list.
     */
    fun add(t: T, index: Int = -1) {
        if (index < 0) {
            datas.add(t)
            this.notifyItemInserted(datas.size - 1)
        } else {
            datas.add(index, t)
            this.notifyItemInserted(index)
        }
    }

    fun addAll(list: MutableList<T>?, insertStart: Boolean = false) {
        // A null list is ignored; an empty one still sends a zero-length range notice.
        if (list == null) {
            return
        }
        if (insertStart) {
            datas.addAll(0, list)
            notifyItemRangeInserted(0, list.size)
        } else {
            datas.addAll(list)
            // The range starts at the old size: 3 items plus a list of 2 gives a size of 5 and
            // notifies positions 3 and 4.
            notifyItemRangeInserted(datas.size - list.size, list.size)
        }
    }
}
