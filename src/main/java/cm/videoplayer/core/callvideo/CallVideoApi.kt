/*
 * Contract for the call-video component: listeners register through LifecycleListenable, then
 * request paged video lists per VideoType or save a video's collect state.
 */
package cm.videoplayer.core.callvideo

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable
import com.video.callback.VideoCallback

interface CallVideoApi : Component, LifecycleListenable<VideoCallback> {

    /**
     * 保存视频的收藏状态并通知监听者

     * @param id 视频id
     * @param state 状态值
     */
    fun setCollectState(id: String, state: Int)

    fun requestVideoList(type: VideoType, isRefresh: Boolean, tag: String = "")

    companion object
}
