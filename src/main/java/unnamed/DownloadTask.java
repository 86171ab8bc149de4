/*
 * Downloads one URL to a file on a background thread and reports to a DownloadTaskListener on the
 * main thread: onStart first, onProgress per chunk, then onFinish or onFailure with the text
 * doInBackground returns. The file lives in DownloadManager's cache directory and is fetched with
 * its shared HTTP client. setResume only has an effect if called before execute, because
 * doInBackground reads the flag once.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL into DownloadManager's cache directory (file named after the last path
 * segment), reporting progress in percent. With resume on, an existing partial file is continued
 * with a Range request.
 */
public class DownloadTask extends AsyncTask<Void, Integer, String> {
    private final String url;
    private final DownloadTaskListener listener;
    private boolean resume;

    public DownloadTask(String url, DownloadTaskListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    public void cancel() {
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    /** Returns null on success, else the error text. */
    @Override
    protected String doInBackground(Void... voids) {
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(DownloadManager.getInstance().getCacheDir(), name == null ? "download" : name);
        // With resume on and 1000 bytes already on disk, the request asks for "bytes=1000-";
        // otherwise the download starts from zero.
        long done = resume && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (done > 0) {
            builder.header("Range", "bytes=" + done + "-");
        }
        try (Response response = DownloadManager.getInstance().getClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                return "HTTP " + response.code();
            }
            // Only a 206 reply shows the server honoured the Range header; a plain 200 carries the
            // whole file, so the offset is dropped and the file is overwritten rather than
            // appended to.
            boolean append = done > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            // Counts the bytes on disk plus this reply's length: 1000 on disk and 3000 in the
            // reply give 4000, so after a 1000-byte chunk the progress is 50. An unknown length
            // (-1) with nothing on disk leaves total at -1, and no progress is published.
            long total = done + response.body().contentLength();
            InputStream in = response.body().byteStream();
            try (FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is checked once per chunk, and the partial file stays on disk
                    // for a later resumed run.
                    if (isCancelled()) {
                        return "cancelled";
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return null;
        } catch (IOException e) {
            return e.toString();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            listener.onFinish();
        } else {
            listener.onFailure(error);
        }
    }
}
