/*
 * Lazily created singleton covering two steps of the avatar flow. cropImage copies the picked
 * image from its content Uri into a fixed cache file and launches the crop screen; the caller's
 * onActivityResult receives the result. saveBitmap later writes a bitmap to a time-stamped PNG and
 * returns its path. No state is kept between the calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welvanex.baselibrary.ui.activity.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image steps of the avatar flow: crop a picked/taken image with CropImageActivity (result 102,
 * the cropped bytes under "data") and save the cropped bitmap as a PNG file.
 */
public class ImageHelper {
    private static ImageHelper instance;

    /**
     * Created on first call; it has no fields, so every instance would behave the same.
     */
    public static ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    /** CropImageActivity reads a file path ("from"), so the image is copied to a cache file first. */
    public void cropImage(Activity activity, Uri uri) {
        // The same file name is reused, so each crop overwrites the previous source copy.
        File source = new File(activity.getCacheDir(), "crop_source");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            copy(in, new FileOutputStream(source));
        } catch (IOException e) {
            Logger.logException(e);
            // When the copy fails, the crop screen is not started and the caller gets no result at
            // all.
            return;
        }
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("from", source.getAbsolutePath());
        activity.startActivityForResult(intent, 102);
    }

    /** Writes the bitmap into the image directory and returns the file path (null on failure). */
    public String saveBitmap(Bitmap bitmap) {
        // The millisecond time stamp gives each save a new name, so an earlier avatar file is not
        // overwritten.
        File file = new File(StorageUtils.getImageDirectory(), "portrait_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.logException(e);
            return null;
        }
        return file.getAbsolutePath();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write fails.
            in.close();
            out.close();
        }
    }
}
