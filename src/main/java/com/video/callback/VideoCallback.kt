/*
 * Implementers get a play outcome with source, code and playing flag, and video lists marked by
 * ad, type and load-more.
 */
package com.video.callback

import cm.videoplayer.bean.VideoBean
import cm.videoplayer.core.callvideo.VideoType

// 视频播放结果与视频列表结果的回调接口
interface VideoCallback {
    fun onPlayResult(source: String, code: Int, isPlaying: Boolean)
    fun onVideoListResult(
        isAd: Boolean, list: MutableList<VideoBean>, videoType: VideoType, loadMore: Boolean, typeName: String
    )
}
