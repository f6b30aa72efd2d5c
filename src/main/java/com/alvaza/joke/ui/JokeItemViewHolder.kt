/*
 * Binds one JokeBean to a joke row. The text is set, and the text size is reapplied through
 * FontUtils on every bind, so a full rebind picks up font-size changes. The label arrow is chosen
 * from the bean's label.
 */
package com.alvaza.joke.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.R
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.databinding.ItemJokeListBinding
import com.model.base.utils.FontUtils

class JokeItemViewHolder(viewBinding: ItemJokeListBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val viewBinding: ItemJokeListBinding

    init {
        this.viewBinding = viewBinding
    }

    fun showInfo(jokeBean: JokeBean, viewBinding: ItemJokeListBinding, clickBtn: () -> Unit) {
        viewBinding.tvContent.text = jokeBean.content
        FontUtils.setTextSizeRes(viewBinding.tvContent, R.dimen.common_text_size_14)
        // Label 1 shows the blue arrow and 2 the red. Any other value sets no image, so the row
        // keeps whatever the layout or an earlier bind left there.
        if (jokeBean.label == 1) {
            viewBinding.ivLabel.setImageResource(R.drawable.joke_itme_arrow_blue)
        }
        if (jokeBean.label == 2) {
            viewBinding.ivLabel.setImageResource(R.drawable.joke_itme_arrow_red)
        }
    }
}
