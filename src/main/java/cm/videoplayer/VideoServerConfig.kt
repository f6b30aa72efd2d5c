package cm.videoplayer

import cm.videoplayer.core.VideoPlayerCore
import com.alvaza.config.ServerConfig

/**
 * 域名配置，请通过 [VideoPlayerInitializer.init] 方法初始化
 */
object VideoServerConfig {
    //domain
    internal var serverHost: String = ""

    /**
     * 以 [serverHost] 拼接完整地址
     */
    internal fun buildUrl(path: String): String =
        "http://" + serverHost.ifEmpty { ServerConfig.serverHost } + path + "/" + VideoPlayerCore.getApplication().packageName
}
