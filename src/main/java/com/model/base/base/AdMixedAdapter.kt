/*
 * Endless adapter that maps each position to a data item or to one ad slot per cycle, and passes
 * the result to a caller-supplied binder.
 */
package com.model.base.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AdMixedAdapter(
    private val itemLayoutRes: Int,
    private val binder: (AdMixedAdapter, BaseHolder, Any?, Int) -> Unit,
    private val itemClickListener: ItemClickListener<Any>?,
) : BaseRVAdapter<BaseHolder, Any>() {

    /**
     * Ad slot index within a cycle; it stays -1 until a bind with non-empty data, then it is
     * recomputed on every bind.
     */
    var adPos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            itemLayoutRes,
            parent,
            false
        )
        return BaseHolder::class.java.getDeclaredConstructor(View::class.java).newInstance(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Empty data binds nothing, although the count stays Int.MAX_VALUE.
        if(datas.size<=0){
            return
        }
        // The list loops endlessly; each round has one extra slot in the middle reserved for an ad.
        adPos = (datas.size + 1) shr 1
        // Example with 4 items: the cycle is 5 long and adPos is 2, so realPos 0 and 1 are items 0
        // and 1, realPos 2 is the ad, and realPos 3 and 4 are items 2 and 3.
        val realPos = position % (datas.size + 1)
        val p = if (realPos > adPos) {
            realPos - 1
        } else {
            realPos
        }
        // The binder gets realPos, not the adapter position, and gets null for the ad slot.
        binder.invoke(this, holder, if (realPos == adPos) null else datas[p], realPos)
        itemClickListener?.let {
            // The ad slot has no data item, so it gets no item click listener.
            holder.itemView.setOnClickListener(if (realPos == adPos) null else ClickListener(it, realPos, this, p))
        }
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    /**
     * Reports realPos to the listener but reads the item by its data index when clicked.
     */
    class ClickListener(
        private val listener: ItemClickListener<Any>,
        private val position: Int,
        private val adapter: AdMixedAdapter,
        private val index: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            listener.onItemClick(position, v, adapter.datas[index])
        }
    }
}
