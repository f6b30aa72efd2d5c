/*
 * Keeps a size-capped cache of files in the SDK cache directory and evicts the least recently used
 * files first. The constructor registers one cache for that directory, with a limit derived from
 * the volume size. It lists the existing files oldest-modified first and queues a trim on the
 * executor. Each later onFileAccessed call moves the file to the newest end of its cache's list
 * and trims again on the calling thread. The path list is shared between callers and the
 * executor's task.
 */
package com.tencent.klevin.cache;

import android.os.Build;
import android.os.StatFs;

import com.b.a.a.j;
import com.tencent.klevin.KlevinEnv;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.core.download.CacheListener;
import com.tencent.klevin.utils.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class CacheManager implements CacheListener {

    private final Map<String, FileCache> cacheMap = new HashMap<String, FileCache>(1);
    private final ExecutorService executor = j.c("\u200bcom.tencent.klevin.f.a");

    public CacheManager(){
        initCaches();
    }

    private void initCaches() {
        File videoCacheDir = KlevinEnv.getInstance().getCacheDir();
        // Keys use the absolute path so that onFileAccessed can match a file by its parent path
        // string.
        cacheMap.put(videoCacheDir.getAbsolutePath(),
                new DefaultFileCache(videoCacheDir.getAbsolutePath(),
                        calculateCacheSize(videoCacheDir, 209715200L,
                                52428800L, 700)));
        for (Map.Entry<String, FileCache> cacheInfo : cacheMap.entrySet()) {
            cacheInfo.getValue().loadAndTrim();
        }
    }

    @Override
    public void onFileAccessed(File file) {
        if (!(file != null && file.exists())) return;
        String parent = file.getParent();
        // The lookup is by exact path string, so a file named by a relative path or kept outside
        // the registered directory finds no cache and is skipped.
        FileCache cache = cacheMap.get(parent);
        if (cache != null) {
            cache.addFile(file);
        }
    }

    /**
     * Divides the volume's total bytes by the percentage argument and clamps the result between
     * minCacheSize and maxSize. For example, a 64 GiB volume gives 68719476736 / 700 = 98170681
     * bytes, which lies inside both bounds and is returned as is.
     */
    private long calculateCacheSize(File dir, long maxSize, long minCacheSize, int percentage) {
        long size = 0L;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Below API 18 only the int getters exist, and their values are widened to long before
            // the multiply.
            long total = Build.VERSION.SDK_INT < 18 ? (long) statFs.getBlockCount()
                    : statFs.getBlockCountLong();
            long available = Build.VERSION.SDK_INT < 18 ? (long) statFs.getBlockSize()
                    : statFs.getBlockSizeLong();
            size = (total * available) / percentage;
        } catch (IllegalArgumentException ex) {
            size = minCacheSize;
        }
        return Math.max(Math.min(size, maxSize), minCacheSize);
    }

    private abstract class FileCache {

        abstract long getMaxSize();

        abstract long getMinFreeSpace();

        protected String dir;
        /**
         * Ordered oldest first: the head is evicted first and the tail holds the most recently
         * added or accessed path.
         */
        protected LinkedList<String> files = new LinkedList<String>();
        protected long maxSize;

        public FileCache(String path, long maxSize) {
            this.maxSize = maxSize;
            dir = path;
        }

        public void addFile(File file) {
            if (!(file != null && file.exists())) return;
            String path = file.getAbsolutePath();
            // Removing the path first keeps each path in the list only once and moves a
            // re-accessed file to the newest end.
            if (files.contains(path)) files.remove(path);
            files.add(path);
            trimCache(file.getParent());
        }

        public void loadAndTrim() {
            try {
                // listFiles returns null for a missing or unreadable directory, and the resulting
                // exception is caught below, so nothing is loaded or trimmed.
                for (File file : new File(dir).listFiles()) {
                    files.add(file.getAbsolutePath());
                }
                Collections.sort(files, new Comparator<String>() {
                    private int compareByModified(String path1, String path2) {
                        File file1 = new File(path1);
                        File file2 = new File(path2);
                        if (file1.lastModified() < file2.lastModified()) {
                            return -1;
                        } else if (file1.lastModified() > file2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }

                    @Override
                    public int compare(String path1, String path2) {
                        return compareByModified(path1, path2);
                    }
                });

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            trimCache(dir);
                        } catch (Throwable throwable) {
                            KlevinManager.reportException(throwable);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Deletes the oldest files first while both limits are exceeded
        public void trimCache(String path) {
            LinkedList<String> files = this.files;
            File directory = new File(path);
            try {
                // The size test covers every file in the directory, including files not in the
                // list. Because getMinFreeSpace is 0 here, the free-space test only stops the loop
                // when the volume is full.
                while ((FileUtils.getSize(directory) > getMaxSize()) && (FileUtils.getFreeSpace(directory) > getMinFreeSpace())) {
                    // Once the list is empty, removeFirst throws NoSuchElementException, and the
                    // catch below ends the trim.
                    String toBeDeleted = files.removeFirst();
                    if (toBeDeleted != null) {
                        File toBeDeletedFile = new File(toBeDeleted);
                        FileUtils.delete(toBeDeletedFile);
                    } else {
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private class DefaultFileCache extends FileCache {

        public DefaultFileCache(String path, long maxSize) {
            super(path, maxSize);
        }

        @Override
        public long getMaxSize() {
            return this.maxSize;
        }

        @Override
        public long getMinFreeSpace() {
            return 0L;
        }
    }
}
