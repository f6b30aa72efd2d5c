/*
 * Declares the replace and append calls JokeFragment makes on its adapter, on top of
 * BaseRVAdapter.
 */
package com.alvaza.joke.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvaza.joke.bean.JokeBean
import com.model.base.base.BaseRVAdapter

abstract class JokeAdapterAbstract<RVH : RecyclerView.ViewHolder, T : Any> :
    BaseRVAdapter<RVH, T>() {
    abstract fun refreshData(mListData: List<JokeBean>)

    abstract fun addData(mListData: List<JokeBean>)
}
