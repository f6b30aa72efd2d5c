/*
 * Feeds a RecyclerView a fixed banner row at position 0, followed by one row per JokeBean kept in
 * a private list. getItemViewType sends position 0 to the banner type and every other position to
 * the joke type. onCreateViewHolder inflates the matching binding, and onBindViewHolder shifts the
 * position down by one to index the list. refreshData replaces the list and addData appends to it;
 * each then redraws every row, the banner included.
 */
package com.alvaza.joke.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.databinding.ItemJokeListBannerBinding
import com.alvaza.joke.databinding.ItemJokeListBinding

class JokeAdapter : JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>() {
    private val VALUE_INT_TYPE_1: Int = 1
    private val VALUE_INT_TYPE_2: Int = 2
    /**
     * Holds only jokes, not the banner, so list index = adapter position - 1.
     */
    private val mResourceListData: MutableList<JokeBean> = ArrayList()

    override fun refreshData(mListData: List<JokeBean>) {
        mResourceListData.clear()
        mResourceListData.addAll(mListData)
        // Full redraw, since the old and new lists may differ in length and content.
        notifyDataSetChanged()
    }

    override fun addData(mListData: List<JokeBean>) {
        mResourceListData.addAll(mListData)
        // Also a full redraw: no inserted range is reported, so every row, including the banner,
        // rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VALUE_INT_TYPE_1) {
            val viewBinding: ItemJokeListBannerBinding = ItemJokeListBannerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return JokeItemBannerViewHolder(viewBinding)
        }
        val viewBinding: ItemJokeListBinding = ItemJokeListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return JokeItemViewHolder(viewBinding)
    }

    // One extra slot for the banner shown at position 0
    override fun getItemCount(): Int {
        return mResourceListData.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VALUE_INT_TYPE_1) {
            // The banner row gets no data; the cast only checks that the holder type matches.
            val holderBanner: JokeItemBannerViewHolder = holder as JokeItemBannerViewHolder
        } else {
            val holderItem: JokeItemViewHolder = holder as JokeItemViewHolder
            // The banner offset is removed here: position 1 binds list index 0, and position 3
            // binds index 2. The callback asks for a rebind of this row with payload 0.
            holderItem.showInfo(mResourceListData.get(position - 1), holderItem.viewBinding) {
                notifyItemChanged(
                    position,
                    0
                )
            }
        }
    }

    /**
     * Returns 1 for the banner slot and 2 for every joke, and onCreateViewHolder and
     * onBindViewHolder both branch on it.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VALUE_INT_TYPE_1
        } else {
            return VALUE_INT_TYPE_2
        }
    }
}
