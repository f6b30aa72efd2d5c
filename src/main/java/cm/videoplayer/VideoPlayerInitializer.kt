/*
 * Runs the video library's setup: records the server host used for URL building, gives
 * VideoPlayerCore the Application before registering it with JsonUtils, and installs a global
 * VideoView config that uses the Ijk player factory with logging off.
 */
package cm.videoplayer

import android.app.Application
import app.lib.utils.JsonUtils
import cm.videoplayer.core.VideoPlayerCore
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 视频播放库初始化入口
 */
object VideoPlayerInitializer {
    /**
     * 初始化视频播放库
     *
     * @param application Application 实例
     * @param server domain
     */
    fun init(
        application: Application,
        server: String
    ) {
        // An empty string here makes buildUrl fall back to ServerConfig.serverHost.
        VideoServerConfig.serverHost = server
        // 注册 JsonUtils 接口实现
        VideoPlayerCore.instance.application = application
        JsonUtils.register(VideoPlayerCore.instance)
        // VideoView 全局配置
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())
                .build())
    }
}
