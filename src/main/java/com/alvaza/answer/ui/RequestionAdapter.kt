/*
 * Lists question strings as tappable rows. Each tap goes to the block given at construction,
 * together with the adapter, the row binding and the row position. The data lives in a private
 * string list that refreshData replaces as a whole. Holders are inflated from the row layout and
 * bound from that list by position.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alvaza.answer.R
import com.alvaza.answer.bean.RequestionDayBean
import com.alvaza.answer.databinding.ItemQuestionContenBinding
import com.model.base.utils.FontUtils

class RequestionAdapter(
    val block: (adapter: RequestionAdapter, binding: ItemQuestionContenBinding, position: Int) -> Unit
) : BaseRVAdapter<RequestionAdapter.QuestionViewHolder, RequestionDayBean>() {
    private val mResourceListData: MutableList<String> = mutableListOf()
    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * don't alter the rows, then redraws every row.
     */
    fun refreshData(mList: List<String>) {
        mResourceListData.clear()
        this.mResourceListData.addAll(mList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val contentBinding = ItemQuestionContenBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return QuestionViewHolder(contentBinding)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bindingData(mResourceListData[position], position)
    }

    override fun getItemCount(): Int {
        return mResourceListData.size
    }

    inner class QuestionViewHolder(
        viewBinding: ItemQuestionContenBinding
    ) : VBViewHolder<ItemQuestionContenBinding>(viewBinding) {

        /**
         * Hint, background and text color are reset on every bind because a recycled row may still
         * carry styling the block applied through the binding. The click captures the position as
         * it was at bind time.
         */
        fun bindingData(content: String, position: Int) {
            viewBinding.ivHint.visibility = View.INVISIBLE
            viewBinding.itemRoot.setBackgroundResource(R.drawable.bg_question_contetn_gray)
            viewBinding.tvQuestionTitle.setTextColor(
                ContextCompat.getColor(
                    viewBinding.tvQuestionTitle.context,
                    R.color.black33
                )
            )
            viewBinding.tvQuestionTitle.text = content
            viewBinding.itemRoot.setOnClickListener {
                block.invoke(this@RequestionAdapter, viewBinding, position)
            }

            FontUtils.setTextSizeRes(viewBinding.tvQuestionTitle, R.dimen.text_size_17dp)
        }
    }
}
