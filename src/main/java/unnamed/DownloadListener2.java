package unnamed;

/**
 * Callbacks for one download task started through DownloadManager.startDownload.
 */
public interface DownloadListener2 {
    void onStart();

    void onProgress(int progress);

    void onFailure(String error);

    void onFinish();
}
