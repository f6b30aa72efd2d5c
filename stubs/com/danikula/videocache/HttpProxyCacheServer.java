// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not on Maven Central): no local proxy and no cache, so a video plays from its own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    /** The URL to play: the original one, as nothing is proxied. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** Nothing is kept, so no URL is cached. */
    public boolean isCached(String url) {
        return false;
    }

    public static final class Builder {
        /**
         * Unused here; the library puts its cache under it.
         */
        public Builder(Context context) {
        }

        /** Nothing is cached, so the limit bounds nothing. */
        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
