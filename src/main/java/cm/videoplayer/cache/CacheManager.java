/*
 * Lazily creates one process-wide HTTP proxy cache server and returns that same instance from
 * every later getProxy call.
 */
package cm.videoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class CacheManager {

    private static HttpProxyCacheServer proxyCache;

    public static HttpProxyCacheServer getProxy(Context context) {
        return (proxyCache == null) ? (proxyCache = createProxy(context)) : proxyCache;
    }

    private static HttpProxyCacheServer createProxy(Context context) {
        // The cap 1024 * 1024 * 512 is 536,870,912 bytes (512 MiB), which fits in an int.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 512)
                .build();
    }
}
