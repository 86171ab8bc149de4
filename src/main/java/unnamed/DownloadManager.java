/*
 * Process-wide singleton that owns a disk cache directory, an OkHttp client whose response cache
 * lives in that directory, and a static map from URL to running DownloadTask. startDownload
 * registers a task under its URL and runs it on the AsyncTask thread pool. cancelTask and
 * cancelAll cancel and unregister tasks, while removeTask only unregisters. Because the client is
 * built once in the private constructor, every caller shares the same client, cache and 15-second
 * timeouts.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 下载管理类
 */

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    /**
     * Created eagerly at class load, so the directory and client exist before the first
     * getInstance call.
     */
    private static DownloadManager instance = new DownloadManager();

    private static final int TIMEOUT_MS = 15 * 1000;
    //文件缓存目录
    private File cacheDir;
    //okHttp客户端
    private OkHttpClient client;
    //下载任务集合
    private static ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    /**
     * Bounds applied by calculateCacheSize: the HTTP cache is never smaller than 5 MiB or larger
     * than 50 MiB.
     */
    private static final int MIN_CACHE_SIZE = 5 * 1024 * 1024;
    private static final int MAX_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int MAX_RETRY = 5;

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Recreates the directory if it was deleted after construction; it is the same directory the
     * client's cache writes to.
     */
    public File getCacheDir() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    private DownloadManager() {
        cacheDir = createCacheDir();
        //创建okHttpClient
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MS , TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS , TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS , TimeUnit.MILLISECONDS)
                .cache(new Cache(cacheDir, calculateCacheSize(cacheDir)))
                .build();
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public static boolean isHttpUrl(final String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    //创建缓存目录
    private File createCacheDir() {
        File dir = new File(StorageUtils.getCacheDirectory());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Takes one fiftieth of the volume's total size and clamps it to the bounds; for example a 16
     * GiB volume gives about 327 MiB, cut to 50 MiB, and a 100 MiB volume gives 2 MiB, raised to 5
     * MiB. If StatFs rejects the path, the minimum is used.
     */
    private long calculateCacheSize(final File targetDir) {
        long minSize = MIN_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(targetDir.getAbsolutePath());
            long blocks = statFs.getBlockCount();
            // blocks is a long, so the product is computed in 64 bits and cannot overflow int on
            // large volumes.
            minSize = blocks * statFs.getBlockSize() / 50;
        } catch (IllegalArgumentException e) {
        }
        return Math.max(Math.min(minSize, MAX_CACHE_SIZE), MIN_CACHE_SIZE);
    }

    //删除队列
    public void removeTask(String key) {
        taskMap.remove(key);
    }

    //停止下载任务
    public void cancelTask(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (taskMap.containsKey(key)) {
                taskMap.get(key).cancel();
                taskMap.remove(key);
            }
        }
    }

    //停止所有下载任务
    public void cancelAll() {
        if (!taskMap.isEmpty()) {
            // Removing entries from a ConcurrentHashMap while iterating its key set does not throw
            // ConcurrentModificationException.
            Set<String> keys = taskMap.keySet();
            for (String key: keys) {
                taskMap.get(key).cancel();
                taskMap.remove(key);
            }
        }
    }

    //启动下载任务
    public void startDownload(final String url,  boolean isResume, DownloadTaskListener listener) {
        DownloadTask task = new DownloadTask(url, listener);
        task.setResume(isResume);
        // Keyed by URL, so a second download of the same URL replaces the earlier map entry.
        taskMap.put(url, task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
