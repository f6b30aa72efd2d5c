/*
 * Adapts a list of SignInBean items into item_hundred_sign rows, giving every view holder the same
 * optional click callback.
 */
package com.alvaza.module.earning.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvaza.module.earning.bean.SignInBean
import com.alvaza.module.earningActivity.databinding.ItemHundredSignBinding
import com.model.base.base.BaseRVAdapter

class SignInAdapter(private val signInClick: (() -> Unit)? = null) :
    BaseRVAdapter<SignInViewHolder, SignInBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        val binding =
            ItemHundredSignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignInViewHolder(binding, signInClick)
    }

    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        // Binds only positions inside itemCount, so an out-of-range position leaves the holder
        // unbound.
        if (position < itemCount) {
            holder.bind(datas[position])
        }
    }
}
