/*
 * Shows a refreshable, paged list of jokes. init installs the adapter, wires the font-size,
 * settings and pull-to-refresh controls, asks JokeService for a refresh and then registers
 * mJokeListener. The service reports back through that listener. Refreshed lists replace the
 * adapter's contents, appended lists are added to them, and each callback stops the matching
 * spinner. The adapter is only reached through JokeAdapterAbstract casts, so whatever the
 * reflection call builds must extend it.
 */
package com.alvaza.joke.ui

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.utils.EventBus
import app.lib.utils.RouteNavigator
import app.lib.utils.ViewUtils
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.core.CoreManager
import com.alvaza.joke.core.joke.JokeListener
import com.alvaza.joke.core.joke.JokeService
import com.alvaza.joke.databinding.FragmentJokeBinding
import com.model.base.base.BaseFragment
import com.model.base.utils.FontUtils
import com.model.base.utils.ReflectUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class JokeFragment : BaseFragment<FragmentJokeBinding>() {
    /**
     * Obtained from CoreManager when the fragment object is constructed, before any view exists.
     */
    val mIJokeMgr: JokeService =
        CoreManager.getInstanceStatic().createInstance(JokeService::class.java)
    /**
     * Built on first access, which happens in init when it is passed to addListener. Its callbacks
     * use viewBinding, so they must only fire while the view is alive.
     */
    val mJokeListener: JokeListener by lazy {
        object : JokeListener() {
            override fun onDataChanged() {
                super.onDataChanged()
                viewBinding.smartRefresh.finishRefresh()
                viewBinding.smartRefresh.finishLoadMore()
            }

            override fun onDataAppended(list: MutableList<JokeBean>) {
                super.onDataAppended(list)
                // An empty page leaves the rows unchanged, but the load-more spinner is still
                // stopped below.
                if (list.isNotEmpty()) {
                    (viewBinding.recycleView.adapter as JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>).addData(
                        list as MutableList<JokeBean>
                    )
                }
                viewBinding.smartRefresh.finishLoadMore()
            }

            override fun onDataRefreshed(list: MutableList<JokeBean>) {
                super.onDataRefreshed(list)
                // An empty refresh keeps the old rows rather than clearing them.
                if (list.isNotEmpty()) {
                    (viewBinding.recycleView.adapter as JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>).refreshData(
                        list as MutableList<JokeBean>
                    )
                }
                viewBinding.smartRefresh.finishRefresh()
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentJokeBinding {
        val viewBinding = FragmentJokeBinding.inflate(inflater)
        return viewBinding
    }

    override fun init() {
        initView()
        initListener()
        mIJokeMgr.refresh()
        mIJokeMgr.addListener(this, mJokeListener)
    }

    private fun initListener() {
        // The font-size button appears only when FontUtils reports zoomed text as enabled.
        ViewUtils.setVisibleOrGone(
            viewBinding.tvFontSize,
            FontUtils.isZoomedTextEnabled()
        )
        ViewUtils.setThrottledClickListener(viewBinding.tvFontSize) {
            EventBus.post("event_type_show_font_size_dialog")
            val activity: AppCompatActivity = requireActivity() as AppCompatActivity
            SetFontSizeDialog(activity).show(true, true)
        }
        ViewUtils.setThrottledClickListener(viewBinding.ivSetting) {
            RouteNavigator.navigate("/app/SettingActivity")
        }
        viewBinding.smartRefresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mIJokeMgr.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more calls the service's onDataChanged. The spinner stops in whichever
                // callback follows, because onDataChanged and onDataAppended both call
                // finishLoadMore.
                mIJokeMgr.onDataChanged()
            }
        })
    }

    private fun initView() {
        val recycleView: RecyclerView = viewBinding.recycleView

        // Built through ReflectUtils from the application and the JokeAdapter class. The result is
        // cast so the listener callbacks can call refreshData and addData.
        val jaa = ReflectUtils.instantiate(
            CoreManager.getApplication(),
            JokeAdapter::class.java, "JokeAdapter"
        ) as JokeAdapterAbstract<RecyclerView.ViewHolder, JokeBean>
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        recycleView.adapter = jaa
    }

    override fun fontSizeChange() {
        // Rebinding every row makes each JokeItemViewHolder reapply its text size in showInfo.
        viewBinding.recycleView.adapter?.notifyDataSetChanged()
    }
}
