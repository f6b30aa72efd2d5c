/*
 * Holds the inflated banner layout shown at row 0 of JokeAdapter; no data is bound to it.
 */
package com.alvaza.joke.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.databinding.ItemJokeListBannerBinding

class JokeItemBannerViewHolder(viewBinding: ItemJokeListBannerBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val viewBinding: ItemJokeListBannerBinding

    init {
        this.viewBinding = viewBinding
    }
}
