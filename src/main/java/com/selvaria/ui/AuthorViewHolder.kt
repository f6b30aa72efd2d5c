/*
 * Binds one lexicon entry to a list row: it shows the word and, on tap, opens
 * LexiconDetailActivity with the word and id.
 */
package com.selvaria.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.selvaria.bean.LexiconBean
import com.selvaria.databinding.ItemLexiconAdapterBinding

class AuthorViewHolder(val viewBinding: ItemLexiconAdapterBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(data: LexiconBean) {
        with(viewBinding) {
            author.text = data.word
            root.setOnClickListener {
                // The context is cast to Activity, so the row must live inside an Activity, and an
                // entry with a null word opens nothing.
                root.context?.let { context ->
                    data.word?.let { word ->
                        LexiconDetailActivity.start(context as Activity, word, data.id)
                    }
                }
            }
        }
    }
}
