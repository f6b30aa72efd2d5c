package com.selvaria.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.model.base.base.BaseFragment
import com.model.base.view.StateView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selvaria.bean.LexiconListBean
import com.selvaria.core.LexiconFactory
import com.selvaria.core.lexicon.LexiconListener
import com.selvaria.core.lexicon.LexiconManager
import com.selvaria.databinding.FragmentLexiconBinding

/**
 * The lexicon tab: the word list, a page at a time (pull to reload, load more at the end); a row
 * opens its detail.
 */
class LexiconFragment : BaseFragment<FragmentLexiconBinding>() {
    private val lexiconMgr = LexiconFactory
        .getInstance()
        .createInstance(LexiconManager::class.java) as LexiconManager
    private val adapter = LexiconAdapter()

    override fun initViewBinding(layoutInflater: LayoutInflater): FragmentLexiconBinding {
        return FragmentLexiconBinding.inflate(layoutInflater)
    }

    override fun init() {
        stateView.attachTo(viewBinding.root) {
            lexiconMgr.loadList(false)
        }
        viewBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recycleView.adapter = adapter
        viewBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                lexiconMgr.loadList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                lexiconMgr.loadList(true)
            }
        })
        lexiconMgr.addListener(viewLifecycleOwner, object : LexiconListener {
            override fun onListLoaded(
                isSuccess: Boolean,
                isLoadMore: Boolean,
                hasMore: Boolean,
                data: LexiconListBean?
            ) {
                if (isSuccess) {
                    val words = data?.list.orEmpty()
                    if (isLoadMore) adapter.addAll(words) else adapter.replaceAll(words)
                }
                if (isLoadMore) {
                    viewBinding.smartRefresh.finishLoadMore(0, isSuccess, !hasMore)
                } else {
                    viewBinding.smartRefresh.finishRefresh(isSuccess)
                    viewBinding.smartRefresh.setNoMoreData(!hasMore)
                }
                // A failed page over an empty list shows the error panel with its retry button.
                stateView.setState(
                    if (isSuccess || adapter.itemCount > 0) StateView.State.STATE_DATA
                    else StateView.State.STATE_ERROR
                )
            }
        })
        stateView.setState(StateView.State.STATE_LOADING)
        lexiconMgr.loadList(false)
    }
}
