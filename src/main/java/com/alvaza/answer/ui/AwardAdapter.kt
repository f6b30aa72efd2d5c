/*
 * RecyclerView adapter showing one ranking and reward per AwardBean row, with a divider under
 * every row except the last.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.lib.utils.ViewUtils

import com.alvaza.answer.bean.AwardBean
import com.alvaza.answer.databinding.ItemAwardBinding

class AwardAdapter(): BaseRVAdapter<RecyclerView.ViewHolder, AwardBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAwardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WinningListViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Skips binding when position is outside datas, leaving the holder's old content.
        if (datas.size > position) {
            val bean: AwardBean = datas[position]
            if (holder is WinningListViewHolder) {
                // itemCount is passed so the holder can tell whether it is the last row.
                holder.bindingData(bean, itemCount)
            }
        }
    }

    class WinningListViewHolder(viewBinding: ItemAwardBinding) :
        VBViewHolder<ItemAwardBinding>(viewBinding) {
        fun bindingData(data: AwardBean, totalSize: Int) {
            viewBinding.apply {
                // With itemCount 5, only the row at layoutPosition 4 hides cutOffRule; earlier
                // rows show it, which also resets recycled holders.
                if (layoutPosition == totalSize - 1) {
                    ViewUtils.hide(cutOffRule)
                } else {
                    ViewUtils.show(cutOffRule)
                }
                ranking.text = data.user_ranking
                award.text = data.user_reward
            }
        }
    }
}
