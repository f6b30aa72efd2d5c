/*
 * Shows call-show videos as ViewPager pages and plays only the selected one through a single
 * LifecycleVideoView that is moved into that page's container. The listener and the first
 * MENG_CHONG request are set up on the first onResume, and results are appended to the adapter.
 * Page selection calls startPlay, which finds the page's holder through the child view's tag.
 * Preloading is paused during scrolls and resumed when the pager is idle, using the current
 * position and scroll direction. The isPause flag, set in onPause and cleared in onResume, gates
 * both starting and pausing playback.
 */
package cm.videoplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import cm.videoplayer.R
import cm.videoplayer.bean.VideoBean
import cm.videoplayer.cache.PlainVideoController
import cm.videoplayer.cache.PreloadManager
import cm.videoplayer.core.VideoPlayerCore
import cm.videoplayer.core.callvideo.CallVideoApi
import cm.videoplayer.core.callvideo.VideoType
import cm.videoplayer.databinding.FragmentListVideoPartBinding
import cm.videoplayer.render.TextureRenderViewFactory
import cm.videoplayer.view.LifecycleVideoView
import com.model.base.base.BaseFragment
import com.model.base.view.StateView
import com.video.callback.VideoCallback
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.util.L

class VideoListPartFragment : BaseFragment<FragmentListVideoPartBinding>() {

    private val mCallVideoMgr: CallVideoApi = VideoPlayerCore.instance.createInstance(CallVideoApi::class.java)
    /**
     * Makes initData run only once even though onResume runs many times.
     */
    private var mInit: Boolean = false
    private var mVideoView: LifecycleVideoView? = null
    private var mController: PlainVideoController? = null
    /**
     * Index of the page now playing; -1 means nothing has started, and startPlay skips a request
     * for this same index.
     */
    private var mCurPos = -1
    private var mSaveTime: Long = 0
    /**
     * Starts true, so startPlay does nothing before the first onResume.
     */
    private var isPause = true
    private val mPreloadManager by lazy {
        PreloadManager.getInstance(requireContext())
    }
    private val mTiktok2Adapter = TiktokPartAdapter().apply {
        setVideoClickListener(object : TiktokPartAdapter.VideoCallback {
            override fun onItemClick(view: View?, bean: VideoBean) {
                when (view?.id) {
                    R.id.iv_item_back -> {
                        activity?.onBackPressed()
                    }
                    R.id.ll_praise -> {
                        togglePraise(false, bean)
                    }
                }
            }

            override fun onLike(bean: VideoBean) {
                togglePraise(true, bean)
            }

            // Loading more asks for VideoType.ALL, while the first load and retries ask for
            // MENG_CHONG; every result is appended to the same adapter.
            override fun onLoadMore() {
                mCallVideoMgr.requestVideoList(VideoType.ALL, false)
            }
        })
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentListVideoPartBinding {
        return FragmentListVideoPartBinding.inflate(inflater)
    }

    override fun init() {
        // The state view's retry action repeats the initial MENG_CHONG request.
        stateView.attachTo(viewBinding.root) {
            mCallVideoMgr.requestVideoList(VideoType.MENG_CHONG, false)
        }
        initViewPager()
        initVideoView()
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        mSaveTime = System.currentTimeMillis()
        // Tries the first page when nothing has played; if no page view exists yet this finds no
        // holder and mCurPos stays -1.
        if (mCurPos == -1) {
            startPlay(0)
        }
        if (mInit) return
        mInit = true
        initData()
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        // The delayed call checks isPause again, so a resume within 500 ms keeps the video
        // playing.
        viewBinding.root.postDelayed({ pauseVideo() }, 500)
    }

    /**
     * Sends 1 when the flag is 0 and 0 otherwise, including null. With ignorePraised set (the like
     * gesture), a video whose flag is already 1 is left as is.
     */
    private fun togglePraise(ignorePraised: Boolean = false, bean: VideoBean) {
        val state = bean.isCollect
        if (!ignorePraised || state == null || state != 1) {
            bean.id?.apply {
                mCallVideoMgr.setCollectState(this, if (state == 0) 1 else 0)
            }
        }
    }

    private fun initData() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed; type,
        // refresh and tag are ignored here.
        mCallVideoMgr.addListener(viewLifecycleOwner, object : VideoCallback {
            override fun onVideoListResult(
                    isOk: Boolean,
                    videoList: MutableList<VideoBean>,
                    type: VideoType,
                    refresh: Boolean,
                    tag: String
            ) {
                mTiktok2Adapter.addData(videoList.toMutableList())
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Posted so the pager has laid out the newly added pages before startPlay
                    // looks for the selected page's holder.
                    viewBinding.viewPager.post { startPlay(viewBinding.viewPager.currentItem) }
                }
                if (isOk) {
                    stateView.setState(StateView.State.STATE_DATA)
                } else {
                    stateView.setState(StateView.State.STATE_ERROR)
                }
            }

            override fun onPlayResult(id: String, type: Int, isCollect: Boolean) {
                if (isCollect) {
                    // type 1 marks the item as praised; any other value clears it.
                    mTiktok2Adapter.setPraiseState(id, type == 1, viewBinding.viewPager)
                }
            }

        })
        mCallVideoMgr.requestVideoList(VideoType.MENG_CHONG, false)
    }

    private fun initVideoView() {
        // Without a context the player and controller are never created, and later calls on them
        // do nothing through the safe calls.
        val ctx = context ?: return
        mVideoView = LifecycleVideoView(ctx, viewLifecycleOwner).apply {
            this.setLooping(true)
            setRenderViewFactory(TextureRenderViewFactory.create())
            addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayStateChanged(playState: Int) {
                    // Keep the player paused while the page is in the background
                    when (playState) {
                        // For play states 1, 2, 3, 6 and 7 this calls pauseVideo, which only
                        // pauses while the fragment is paused.
                        1, 2, 3, 6, 7 -> {
                            pauseVideo()
                        }
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {

                }
            })
        }
        mController = PlainVideoController(ctx)

        mVideoView?.setVideoController(mController)
    }

    private fun pauseVideo() {
        if (isPause) mVideoView?.pause()
    }

    private fun initViewPager() {
        viewBinding.viewPager.also { viewPager ->
            viewPager.offscreenPageLimit = 4
            viewPager.adapter = mTiktok2Adapter
            viewPager.overScrollMode = View.OVER_SCROLL_NEVER
            viewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                private var mIsReverseScroll = false
                private var mCurItem = 0
                private var num = 0
                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // mCurItem is the page that was current when the drag began; a scroll position
                    // below it marks a backward swipe.
                    if (position == mCurItem) return
                    mIsReverseScroll = position < mCurItem
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position > mCurPos) {
                        num++
                    }
                    startPlay(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        mCurItem = viewPager.currentItem
                    }
                    // The preload manager gets the playing index and direction: it resumes only
                    // when scrolling has stopped.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        mPreloadManager.resumePreload(mCurPos, mIsReverseScroll)
                    } else {
                        mPreloadManager.pausePreload(mCurPos, mIsReverseScroll)
                    }
                }
            })
        }
    }

    /**
     * Needs every pager child's tag to be a TiktokPartAdapter.ItemHolder, or the cast throws. The
     * shared player is released and detached before the bean's URL is checked, so a page with no
     * templateSource leaves nothing playing and mCurPos unchanged. The URL goes through the
     * preload manager, and the player is added at index 0, below the holder's other views.
     */
    private fun startPlay(position: Int) {
        if (isPause) {
            return
        }
        if (position == mCurPos) return
        val childCount = viewBinding.viewPager.childCount
        for (i in 0 until childCount) {
            val itemView: View = viewBinding.viewPager.getChildAt(i)
            val tag = itemView.tag
            val holder: TiktokPartAdapter.ItemHolder = tag as TiktokPartAdapter.ItemHolder
            if (holder.position != position) continue
            mVideoView?.release()
            removeViewFromParent(mVideoView)
            val bean = mTiktok2Adapter.getData(position)
            val url = bean.templateSource ?: break
            val playUrl: String = mPreloadManager.getPlayUrl(url)
            L.i("startPlay: position: $position  url: $playUrl")
            mVideoView?.setUrl(playUrl)
            mController?.addControlComponent(holder.tikTokView, true)
            holder.container.addView(mVideoView, 0)
            mVideoView?.start()
            mCurPos = position
            break
        }
    }

    /**
     * A view with no parent makes the cast throw, and the catch turns that into a no-op.
     */
    fun removeViewFromParent(view: View?) {
        try {
            (view?.parent as ViewGroup).removeView(view)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy, not when the view is destroyed, so the manager is kept across
        // view recreation.
        mPreloadManager.release()
    }

}
