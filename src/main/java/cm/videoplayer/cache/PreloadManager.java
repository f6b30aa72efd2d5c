package cm.videoplayer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.doikki.videoplayer.util.L;

/**
 * Preloads the head of the feed's videos through the proxy cache, one task per url keyed by the
 * pager position that asked for it. Tasks ahead of the page shown run while the pager is idle and
 * stop while it moves.
 */
public class PreloadManager {

    /** How much of each video is read ahead: enough for the first seconds of playback. */
    private static final int PRELOAD_LENGTH = 512 * 1024;

    /**
     * Created on first use, under the class lock.
     */
    private static PreloadManager sInstance;

    private final HttpProxyCacheServer mCacheServer;
    /**
     * One thread: reads run one at a time, in the order they were queued.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Kept in insertion order, so resumePreload starts pending tasks in the order they were asked
     * for.
     */
    private final Map<String, PreloadTask> mTasks = new LinkedHashMap<>();
    /** Held between pausePreload and resumePreload: no task starts meanwhile. */
    private boolean mPaused;

    private PreloadManager(Context context) {
        // Built on the application context, so the singleton holds no activity.
        mCacheServer = CacheManager.getProxy(context.getApplicationContext());
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            // The first caller's context is used; later contexts are ignored.
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    public synchronized void preload(String url, int position) {
        // A url that is already known is skipped even at a new position; release it first to
        // re-key it.
        if (TextUtils.isEmpty(url) || mTasks.containsKey(url)) return;
        PreloadTask task = new PreloadTask(url, position);
        mTasks.put(url, task);
        // While paused the task is only recorded; resumePreload starts it if it is ahead.
        if (!mPaused) task.start();
    }

    /** Stops and forgets the url's task (its page left the pager). */
    public synchronized void release(String url) {
        if (TextUtils.isEmpty(url)) return;
        PreloadTask task = mTasks.remove(url);
        if (task != null) task.cancel();
    }

    /** Stops and forgets every task. */
    public synchronized void release() {
        for (PreloadTask task : mTasks.values()) task.cancel();
        mTasks.clear();
    }

    /** Starts the tasks ahead of position in the scroll direction that have not finished. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        mPaused = false;
        for (PreloadTask task : mTasks.values()) {
            // At position 5 scrolling forward, tasks at 6 and above start; in reverse, tasks at 4
            // and below.
            boolean ahead = isReverseScroll ? task.position < position : task.position > position;
            if (ahead) task.start();
        }
    }

    /** Stops the running tasks while the pager moves; they start again on resumePreload. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        mPaused = true;
        for (PreloadTask task : mTasks.values()) {
            // Cancel only marks a running read to stop; the task is not done, so it can start
            // again.
            task.cancel();
        }
    }

    /** The url to play: its preload stops (the player reads on from here) and it plays through the proxy. */
    public synchronized String getPlayUrl(String url) {
        PreloadTask task = mTasks.get(url);
        if (task != null) task.cancel();
        return mCacheServer.getProxyUrl(url);
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        /**
         * Set by callers of the manager and read by the executor thread between chunks, without
         * the lock.
         */
        private volatile boolean canceled;
        private boolean running;
        private boolean done;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            synchronized (PreloadManager.this) {
                // A task that is queued, reading or finished is not queued again.
                if (running || done) return;
                running = true;
                // Clears an earlier cancel, so a restarted task reads.
                canceled = false;
            }
            mExecutor.execute(this);
        }

        void cancel() {
            canceled = true;
        }

        @Override
        public void run() {
            try {
                // A url the proxy already caches needs no read.
                if (!canceled && !mCacheServer.isCached(url)) read();
            } finally {
                synchronized (PreloadManager.this) {
                    running = false;
                    // A canceled task stays not done, so a later start reads it again.
                    if (!canceled) done = true;
                }
            }
        }

        private void read() {
            HttpURLConnection connection = null;
            try {
                // Reading through the proxy url makes the proxy store these bytes in its cache.
                connection = (HttpURLConnection) new URL(mCacheServer.getProxyUrl(url)).openConnection();
                // Five-second timeouts keep a stalled connection from holding the only thread for
                // long.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8 * 1024];
                int total = 0;
                int read;
                // Stops on cancel, at end of stream, or past 524,288 bytes. Chunks are 8 KB, so a
                // read can end up to 8,191 bytes over.
                while (!canceled && total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                in.close();
                L.i("preload " + position + ": " + total + " bytes of " + url);
            } catch (Exception e) {
                // Failures are only logged; the task still ends as done unless it was canceled.
                L.i("preload " + position + " failed: " + e.getMessage());
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }
}
