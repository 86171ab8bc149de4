/*
 * Measures and empties the app's cache directories, and supplies the path of the image directory.
 * getCacheSize and clearCache walk the same pair from cacheDirs, the internal cache and the
 * external cache, through the recursive helpers sizeOf and delete, so what is counted is what is
 * cleared. getImageDirectory lies outside that pair, so images survive a clear.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's storage places: the cache directories (size and clearing, as the settings screen
 * shows them) and the directory for the user's own images.
 */
public class StorageUtils {
    private static StorageUtils instance;

    public static StorageUtils getInstance() {
        if (instance == null) {
            instance = new StorageUtils();
        }
        return instance;
    }

    /** Internal cache dir, plus the external one when it is mounted. */
    private static File[] cacheDirs(Context context) {
        // The external entry can be null when there is no external storage; sizeOf and clearCache
        // both skip null entries.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /** Size of all cache directories, formatted for display (e.g. "1.25 MB"). */
    public String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            // A missing or null directory adds 0, so an empty cache formats as the zero size.
            size += sizeOf(dir);
        }
        return Formatter.formatFileSize(context, size);
    }

    /** Deletes the contents of every cache directory; the directories themselves stay. */
    public void clearCache() {
        // Uses the application context, so it can run without an activity.
        for (File dir : cacheDirs(AppContext.getContext())) {
            if (dir != null && dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        delete(child);
                    }
                }
            }
        }
    }

    /** Path of the app's cache directory. */
    public static String getCacheDirectory() {
        return AppContext.getContext().getCacheDir().getAbsolutePath();
    }

    /** Directory for the user's images (not cleared with the cache), ending with a separator. */
    public static String getImageDirectory() {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when the external pictures directory is unavailable,
            // which returns null.
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, e.g. directory +
        // "a.jpg".
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A file counts its length and a directory the sum over its children. Null, missing or
     * unreadable entries (listFiles returns null) count as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children are deleted before the file itself because File.delete does not remove a directory
     * that still has entries. On a plain file listFiles returns null, so only the delete runs.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
