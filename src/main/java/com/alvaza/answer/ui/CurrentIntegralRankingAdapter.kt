/*
 * Ranking list adapter that inflates one ItemRankingListBinding per row and fills it from an
 * IntegralRankingBean. It uses the no-argument base constructor, so datas starts as an empty list
 * and rows arrive through the base class helpers. The nested view holder decides how a rank is
 * shown: ranks 1 to 3 get a medal image and other ranks show as text. Name, avatar, score and
 * reward are filled on every bind.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lib.utils.hide
import com.bumptech.glide.Glide
import com.alvaza.answer.R
import com.alvaza.answer.bean.IntegralRankingBean
import com.alvaza.answer.databinding.ItemRankingListBinding

class CurrentIntegralRankingAdapter :
    BaseRVAdapter<RecyclerView.ViewHolder, IntegralRankingBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CurrentIntegralRankingViewHolder(
            ItemRankingListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped for a position past the end of datas, which leaves the row as it was.
        if (datas.size > position) {
            val bean = datas[position]
            if (holder is CurrentIntegralRankingViewHolder) {
                holder.bindingData(bean)
            }
        }
    }


    class CurrentIntegralRankingViewHolder(
        viewBinding: ItemRankingListBinding,
    ) :
        VBViewHolder<ItemRankingListBinding>(viewBinding) {
        fun bindingData(data: IntegralRankingBean) {
            viewBinding.apply {
                awardContainer.hide()
                try {
                    // A null rank counts as 1 and gets the top image; a non-numeric rank makes
                    // toInt throw, and the catch below shows the raw text instead.
                    val rankDigit = data.user_ranking?.toInt() ?: 1
                    if (rankDigit < 4) {
                        // Both views are set in every branch because a recycled row may still
                        // carry the other state.
                        imageRanking.visibility = View.VISIBLE
                        rankingDescribe.visibility = View.GONE
                        // Any value under 4 other than 1 or 2, including 0 or a negative number,
                        // falls to the third-place image.
                        val background = when (rankDigit) {
                            1 -> R.drawable.ic_ranking_list_top
                            2 -> R.drawable.ic_ranking_list_second
                            else -> R.drawable.ic_ranking_list_third
                        }
                        imageRanking.setBackgroundResource(background)
                    } else {
                        // For example "12" parses to 12, so the image is hidden and the text "12"
                        // is shown.
                        imageRanking.visibility = View.GONE
                        rankingDescribe.visibility = View.VISIBLE
                        rankingDescribe.text = data.user_ranking
                    }
                } catch (e: Exception) {
                    imageRanking.visibility = View.GONE
                    rankingDescribe.visibility = View.VISIBLE
                    rankingDescribe.text = data.user_ranking
                }

                usrName.text = data.user_name
                // The same circular drawable is the placeholder while loading and the fallback
                // when the load fails.
                Glide.with(userAvatar)
                    .load(data.user_avatar)
                    .circleCrop()
                    .placeholder(R.drawable.ic_replace_image_circle)
                    .error(R.drawable.ic_replace_image_circle)
                    .into(userAvatar)

                integral.text = data.user_score.toString()
                award.text = data.user_reward.toString()
            }
        }
    }

}
