/*
 * Callbacks of DownloadTask, all delivered on the main thread; progress is a percentage.
 */
package unnamed;

/**
 * Callbacks for one download task started through DownloadManager.startDownload.
 */
public interface DownloadTaskListener {
    void onStart();

    void onProgress(int progress);

    void onFailure(String error);

    void onFinish();
}
