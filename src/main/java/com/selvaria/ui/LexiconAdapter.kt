/*
 * RecyclerView adapter that inflates one item binding per holder and hands each LexiconBean from
 * the base adapter's datas list to AuthorViewHolder.bind.
 */
package com.selvaria.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvaria.bean.LexiconBean
import com.selvaria.databinding.ItemLexiconAdapterBinding
import com.model.base.base.BaseRVAdapter

class LexiconAdapter : BaseRVAdapter<AuthorViewHolder, LexiconBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val viewBinding: ItemLexiconAdapterBinding = ItemLexiconAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AuthorViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        // A position at or beyond itemCount is skipped, which leaves that holder showing whatever
        // it was bound to before.
        if (position < itemCount) {
            holder.bind(datas[position])
        }
    }

}
