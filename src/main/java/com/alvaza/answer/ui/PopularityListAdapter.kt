/*
 * Binds popularity-ranking rows into a RecyclerView. onCreateViewHolder inflates one item layout
 * per row, and onBindViewHolder passes the bean at that position to the holder, which fills in
 * rank, alias, avatar and popularity. First place is drawn as a badge image instead of a number.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvaza.answer.R
import com.alvaza.answer.bean.PopularityRankingBean
import com.alvaza.answer.databinding.ItemPopularityListBinding

/**
 * 人气榜
 */
class PopularityListAdapter : BaseRVAdapter<RecyclerView.ViewHolder, PopularityRankingBean>() {

    companion object {
        /**
         * The rank that gets the badge image in place of the numeric label.
         */
        private const val TOP_ONE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
            ItemPopularityListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularityListViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond the data size are left unbound instead of throwing.
        if (datas.size <= position) return
        val data = datas[position] as PopularityRankingBean
        if (holder is PopularityListViewHolder) {
            holder.bindingData(data)
        }
    }

    class PopularityListViewHolder(viewBinding: ItemPopularityListBinding) :
        VBViewHolder<ItemPopularityListBinding>(viewBinding) {

        fun bindingData(data: PopularityRankingBean) {
            viewBinding.apply {
                val userRanking = data.user_ranking
                // Any rank other than 1, including a missing one, shows the number as text and
                // hides the badge: rank 3 shows "3", and rank 1 shows only the badge. Both
                // branches set both visibilities because a recycled holder keeps the state of its
                // last row.
                if (userRanking == null || userRanking != TOP_ONE) {
                    imageRanking.visibility = View.GONE
                    rankingDescribe.visibility = View.VISIBLE
                    rankingDescribe.text = data.user_ranking.toString()
                } else {
                    imageRanking.visibility = View.VISIBLE
                    rankingDescribe.visibility = View.GONE
                    imageRanking.setBackgroundResource(R.drawable.ic_popularity_ranking_top)
                }

                usrName.text = data.user_alias

                // Crops the avatar to a circle, and shows the same round image while loading and
                // on failure.
                Glide.with(userAvatar)
                    .load(data.user_photo)
                    .circleCrop()
                    .placeholder(R.drawable.ic_replace_image_circle)
                    .error(R.drawable.ic_replace_image_circle)
                    .into(userAvatar)

                popularity.text = data.user_popularity.toString()
            }
        }
    }
}
